/*
 * Drives a row of three sort tabs (latest, running, mileage), each paired by position with a
 * SortOption. The constructor binds each tab, storing a TabHolder in the layout's tag and the
 * SortOption in its icon's tag, then selects the default tab. Tapping an unselected tab selects it
 * and reports onSortTabSelected. Tapping the selected tab flips its order between forward and
 * reverse and reports onSortOrderChanged. Events reach a SortListener only after setListener is
 * called.
 */
package dorsaza.dev.fuelmanager.Activity.fuel.Utilities;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import dorsaza.dev.fuelmanager.Activity.fuel.listeners.SortListener;
import dorsaza.dev.fuelmanager.Activity.fuel.models.SortOption;
import dorsaza.dev.fuelmanager.R;

public class SortTabs implements View.OnClickListener {

    /**
     * Array position, TabHolder.index and sortOptions position all refer to the same tab.
     */
    private RelativeLayout[] tabLayouts;
    private SortListener listener;
    private int selectedColor;
    private int unselectedColor;

    /**
     * sortOptions needs at least three entries, each with a non-null order, because bindTabs reads
     * the first three and updateIcon calls methods on the order.
     */
    public SortTabs(Activity activity, View tabContainer, ArrayList<SortOption> sortOptions, int defaultSelected) {
        selectedColor = activity.getResources().getColor(R.color.tab_select_color);
        unselectedColor = activity.getResources().getColor(R.color.tab_un_select_color);
        bindTabs(tabContainer, sortOptions, defaultSelected);
    }

    private void bindTabs(View tabContainer, ArrayList<SortOption> sortOptions, int defaultSelected) {
        tabLayouts = new RelativeLayout[]{
                (RelativeLayout) tabContainer.findViewById(R.id.lyt_tab_latest),
                (RelativeLayout) tabContainer.findViewById(R.id.lyt_tab_running),
                (RelativeLayout) tabContainer.findViewById(R.id.lyt_tab_mileage)
        };


        for (int i = 0; i < tabLayouts.length; i++) {
            TabHolder holder = new TabHolder();
            holder.index = i;
            holder.icon = (ImageView) tabLayouts[i].findViewById(R.id.img_toggle_order);
            tabLayouts[i].setOnClickListener(this);
            // Extra options past the third are never read.
            SortOption sortOption = sortOptions.get(i);
            holder.title = (TextView) tabLayouts[i].findViewById(R.id.txt_title);
            holder.title.setText(sortOption.getTitle());
            // The icon tag holds the list's own SortOption object, so toggleOrder's setOrder
            // changes are also seen through the caller's list.
            holder.icon.setTag(sortOption);
            updateIcon(holder.icon, sortOption);
            tabLayouts[i].setTag(holder);
        }

        // This runs before any listener can be set, so the default selection sends no callback.
        this.select(defaultSelected);
    }


    private class TabHolder {
        private int index;
        private ImageView icon;
        private TextView title;
    }


    /**
     * Hides every tab's icon, then shows only the given one, and only if its order is non-null and
     * its key is not sort_by_none.
     */
    private void showActiveIcon(ImageView icon) {
        for (RelativeLayout tabLayout : tabLayouts) {
            TabHolder holder = (TabHolder) tabLayout.getTag();
            holder.icon.setVisibility(View.INVISIBLE);
        }
        if (icon.getTag() != null) {
            SortOption sortOption = (SortOption) icon.getTag();
            if ((sortOption.getOrder() != null) && (!sortOption.getKey().equalsIgnoreCase("sort_by_none"))) {
                icon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For example, "forward" becomes "reverse", and any other value, including "reverse" or null,
     * becomes "forward". The listener then gets the tab index and the new order.
     */
    private void toggleOrder(ImageView icon, int activeIndex) {
        if (icon.getTag() != null) {
            SortOption sortOption = (SortOption) icon.getTag();
            if ("forward".equalsIgnoreCase(sortOption.getOrder())) {
                sortOption.setOrder("reverse");
                icon.setTag(sortOption);
            } else {
                sortOption.setOrder("forward");
                icon.setTag(sortOption);
            }
            updateIcon(icon, sortOption);

            if (listener != null) {
                listener.onSortOrderChanged(activeIndex, sortOption.getOrder());
            }
        }
    }


    /**
     * Forward shows sort_down and anything else shows sort_up. The icon is always made visible
     * here, so every icon is visible after binding until select hides all but the active one.
     */
    private void updateIcon(ImageView icon, SortOption option) {
        icon.setVisibility(View.VISIBLE);
        if (option.getOrder().equalsIgnoreCase("forward")) {
            icon.setImageResource(R.drawable.sort_down);
        } else {
            icon.setImageResource(R.drawable.sort_up);
        }
    }

    private void selectTabLayout(RelativeLayout tabLayout) {
        for (RelativeLayout relativeLayout : tabLayouts) {
            relativeLayout.setSelected(false);
        }
        tabLayout.setSelected(true);
    }

    private void highlightTitle(TextView title) {
        for (RelativeLayout layout : tabLayouts) {
            TabHolder holder = (TabHolder) layout.getTag();
            holder.title.setTextColor(unselectedColor);
            holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        title.setTextColor(selectedColor);
    }

    /**
     * Any order other than "forward" (case-insensitive) counts as reverse.
     */
    private boolean isReverse(SortOption sortOption) {
        return !sortOption.getOrder().equalsIgnoreCase("forward");
    }

    public void select(int index) {
        // An index at or past the tab count is ignored.
        if (index < tabLayouts.length) {
            TabHolder holder = (TabHolder) tabLayouts[index].getTag();
            selectTabLayout(tabLayouts[index]);
            highlightTitle(holder.title);
            showActiveIcon(holder.icon);
        }
    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof RelativeLayout) {
            if (view.getTag() != null) {
                TabHolder holder = (TabHolder) view.getTag();
                SortOption sortOption = (SortOption) holder.icon.getTag();
                // The selected state set by selectTabLayout tells a first tap, which selects the
                // tab, from a repeat tap, which toggles its order.
                if (!view.isSelected()) {
                    select(holder.index);

                    if (listener != null) {
                        listener.onSortTabSelected(holder.index, isReverse(sortOption));
                    }
                } else {
                    if (holder.icon.getTag() != null) {
                        // A tab keyed sort_by_none, or one with no order, keeps its order on
                        // repeat taps.
                        if ((sortOption.getOrder() != null) && (!sortOption.getKey().equals("sort_by_none"))) {
                            toggleOrder(holder.icon, holder.index);
                        }
                    }
                }
            }
        }
    }
}
