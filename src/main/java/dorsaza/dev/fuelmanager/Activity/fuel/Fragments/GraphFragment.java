package dorsaza.dev.fuelmanager.Activity.fuel.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.List;

import dorsaza.dev.fuelmanager.Activity.fuel.Models.FuelEntry;
import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.DatabaseHelper;

/**
 * One graph page: each of the vehicle's fills is a point, its mileage on page 0, its fuel filled on
 * page 1 and its amount paid on page 2. A load before the page has a view is kept and drawn when
 * the view is made.
 */
public class GraphFragment extends Fragment
{
    private DatabaseHelper database;
    private GraphView graphView;
    private int page;
    private String vehicleId;

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        database = new DatabaseHelper(context, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        graphView = new GraphView(getActivity());
        drawGraph();
        return graphView;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        graphView = null;
    }

    public void loadGraph(int page, String vehicleId)
    {
        this.page = page;
        this.vehicleId = vehicleId;
        if (graphView != null)
            drawGraph();
    }

    private void drawGraph()
    {
        List<FuelEntry> entries = database.getFuelEntries(vehicleId);
        DataPoint[] points = new DataPoint[entries.size()];
        for (int i = 0; i < points.length; i++)
        {
            FuelEntry entry = entries.get(i);
            float value = page == 0 ? entry.getMileage() : page == 1 ? entry.getFuelFilled() : entry.getAmount();
            points[i] = new DataPoint(i + 1, value);
        }
        graphView.removeAllSeries();
        graphView.addSeries(new LineGraphSeries<>(points));
    }
}
