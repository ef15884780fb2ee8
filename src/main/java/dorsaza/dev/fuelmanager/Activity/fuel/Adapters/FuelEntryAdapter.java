/*
 * Turns a list of fills into one text row each and reports taps, by position, to the
 * SelectionListener. setEntries sets the list from outside and keeps it by reference, so the owner
 * may sort it in place and then set it again. Every bind reads the list as it is at that moment.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Interfaces.SelectionListener;
import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.CustomTextView;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DateHelper;
import dorsaza.dev.fuelmanager.R;

/**
 * Rows of a vehicle's fills: date, start reading and fuel filled, then the distance and mileage of a
 * completed fill or "Running". A tap on a row goes to the listener.
 */
public class FuelEntryAdapter extends RecyclerView.Adapter<FuelEntryAdapter.ViewHolder>
{
    private final Context context;
    private final SelectionListener listener;
    /**
     * Empty until setEntries is called, so the item count is 0 before any data arrives.
     */
    private List<FuelEntry> entries = new ArrayList<>();

    public FuelEntryAdapter(Context context, SelectionListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    public void setEntries(List<FuelEntry> entries)
    {
        // Keeps the caller's list itself; later changes to it show only after the next notify.
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        CustomTextView row = new CustomTextView(context);
        // setPadding takes pixels, not dp.
        row.setPadding(16, 16, 16, 16);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        FuelEntry entry = entries.get(position);
        // A fill without a date shows an empty date.
        String date = entry.getDate() == null ? "" : DateHelper.getInstance().formatDate(entry.getDate());
        String text = context.getString(R.string.fill_row, date, entry.getMeterReading(), entry.getDistanceUnit(), entry.getFuelFilled(), entry.getFuelUnit()) + "\n";
        // Only status 1 shows distance and mileage; every other status shows running.
        if (entry.getStatus() == 1)
            text += context.getString(R.string.fill_done, entry.getDistance(), entry.getDistanceUnit(), entry.getMileage(), entry.getFuelUnit());
        else
            text += context.getString(R.string.running);
        holder.row.setText(text);
        holder.row.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read at tap time, so a row that moved after it was bound reports
                // where it is now.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return entries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder
    {
        private final CustomTextView row;

        ViewHolder(CustomTextView row)
        {
            super(row);
            this.row = row;
        }
    }
}
