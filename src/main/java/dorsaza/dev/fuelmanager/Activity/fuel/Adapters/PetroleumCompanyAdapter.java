package dorsaza.dev.fuelmanager.Activity.fuel.Adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import dorsaza.dev.fuelmanager.R;

/**
 * Spinner rows of the petroleum companies; a fill stores the chosen row's index. The mode is the
 * caller's; the rows are the same for every one.
 */
public class PetroleumCompanyAdapter extends ArrayAdapter<String>
{
    public PetroleumCompanyAdapter(Context context, int mode)
    {
        super(context, android.R.layout.simple_spinner_item, context.getResources().getStringArray(R.array.petroleum_companies));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
