package dorsaza.dev.fuelmanager.parser;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * The more-apps lists, their links and where they come from. The sources and the fetch address are
 * settings: they point at the more-apps server, here the stand-in served on this machine (see the
 * README).
 */
public class AppConfig {
    public static String acLink = "";
    public static String privacyLink = "";
    public static ArrayList<AppItem> splashApps = new ArrayList<>();
    public static ArrayList<AppItem> exitApps = new ArrayList<>();

    public static String splashAppsSource = "http://localhost:8000/splash.json";
    public static String exitAppsSource = "http://localhost:8000/exit.json";
    /** Where FetchTask sends the app name. */
    public static String fetchSource = "http://localhost:8000/fetch";

    private static final String CACHE = "app_config";

    /** The JSON last fetched under that key, or "" when none was. */
    public static String getCachedJson(Context context, String key) {
        return context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setCachedJson(Context context, String key, String json) {
        context.getSharedPreferences(CACHE, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
