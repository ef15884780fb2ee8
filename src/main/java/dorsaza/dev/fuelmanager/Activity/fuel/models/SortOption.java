package dorsaza.dev.fuelmanager.Activity.fuel.models;

/**
 * One sort tab: its title, the key of what it sorts by and its order, "forward" or "reverse".
 */
public class SortOption
{
    private final String title;
    private final String key;
    private String order;

    public SortOption(String title, String key, String order)
    {
        this.title = title;
        this.key = key;
        this.order = order;
    }

    public String getTitle()
    {
        return title;
    }

    public String getKey()
    {
        return key;
    }

    public String getOrder()
    {
        return order;
    }

    public void setOrder(String order)
    {
        this.order = order;
    }
}
