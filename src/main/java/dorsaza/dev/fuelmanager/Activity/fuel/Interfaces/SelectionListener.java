package dorsaza.dev.fuelmanager.Activity.fuel.Interfaces;

/**
 * Told which row of a list was tapped.
 */
public interface SelectionListener
{
    void onItemClick(int position);

    void onItemLongClick(int position);
}
