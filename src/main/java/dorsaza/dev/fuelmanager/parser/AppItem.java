package dorsaza.dev.fuelmanager.parser;

/**
 * One app of a more-apps list: its name and its package, which names its store page.
 */
public class AppItem {
    private final String name;
    private final String packageName;

    public AppItem(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
