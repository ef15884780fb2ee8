/*
 * Adapts a list of AppItem for a RecyclerView. Each row is a centred CustomTextView built in code,
 * not inflated, and is bound to the item's name. Its click starts a view intent for a market
 * details URI made from the item's package. The list is held by reference, so setItems swaps it
 * and asks for a full rebind.
 */
package dorsaza.dev.fuelmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import dorsaza.dev.fuelmanager.Activity.fuel.Utilities.CustomTextView;
import dorsaza.dev.fuelmanager.parser.AppItem;

/**
 * The more-apps list: each app shows its name, and a tap opens its store page.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<AppItem> items;

    /**
     * The context builds the rows and later starts the store page, so it should be one that can
     * start activities, such as the hosting activity.
     */
    public AppListAdapter(Context context, ArrayList<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<AppItem> items) {
        this.items = items;
        // No finer change is known, so every visible row is bound again.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomTextView name = new CustomTextView(context);
        name.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp.
        name.setPadding(8, 24, 8, 24);
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // item is final so the listener set below keeps this position's app; when the holder is
        // rebound for another position it gets a new listener.
        final AppItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // items must not be null, or this and every bind fail.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CustomTextView name;

        ViewHolder(CustomTextView name) {
            super(name);
            this.name = name;
        }
    }
}
