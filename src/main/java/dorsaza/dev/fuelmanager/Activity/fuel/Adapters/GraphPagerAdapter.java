package dorsaza.dev.fuelmanager.Activity.fuel.Adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import dorsaza.dev.fuelmanager.Activity.fuel.Fragments.GraphFragment;

/**
 * One graph page per quantity of the fills: mileage, fuel filled and amount paid. The pages exist
 * from the start, so a page can be told to load before the pager shows it.
 */
public class GraphPagerAdapter extends FragmentPagerAdapter
{
    private static final String[] TITLES = {"Mileage", "Fuel filled", "Amount paid"};
    private final GraphFragment[] graphFragments = {new GraphFragment(), new GraphFragment(), new GraphFragment()};
    private String vehicleId; // whose fills are drawn

    public GraphPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    public void setVehicleId(String vehicleId)
    {
        this.vehicleId = vehicleId;
    }

    public GraphFragment getGraphFragment(int position)
    {
        return graphFragments[position];
    }

    @Override
    public Fragment getItem(int position)
    {
        graphFragments[position].loadGraph(position, vehicleId);
        return graphFragments[position];
    }

    @Override
    public int getCount()
    {
        return graphFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return TITLES[position];
    }
}
