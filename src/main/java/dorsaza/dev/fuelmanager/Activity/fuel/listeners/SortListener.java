package dorsaza.dev.fuelmanager.Activity.fuel.listeners;

/**
 * Told by SortTabs when another tab is chosen, and when the chosen tab's order is flipped.
 */
public interface SortListener
{
    void onSortTabSelected(int index, boolean reverse);

    void onSortOrderChanged(int index, String order);
}
