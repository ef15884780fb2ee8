package dorsaza.dev.fuelmanager.parser;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches a more-apps list off the main thread. The fetched JSON is cached under the key that the
 * screens read offline ("exit_json" for the exit list, which isGame names, else "splash_json"), its
 * links are kept, and its "data" goes to the activity on the main thread: null when the fetch fails.
 */
public class AdLoader {

    public interface DataListener {
        void onDataLoaded(ArrayList<AppItem> appItems, boolean isGame);
    }

    /** The activity must be a DataListener. */
    public void loadAd(final Activity activity, final String source, final boolean isGame) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppItem> items = null;
                try {
                    String json = read(source);
                    JSONObject config = new JSONObject(json);
                    items = parseApps(config.getJSONArray("data"));
                    AppConfig.setCachedJson(activity, isGame ? "exit_json" : "splash_json", json);
                    if (!TextUtils.isEmpty(config.optString("ac_link")))
                        AppConfig.acLink = config.optString("ac_link");
                    if (!TextUtils.isEmpty(config.optString("privacy_link")))
                        AppConfig.privacyLink = config.optString("privacy_link");
                } catch (IOException | JSONException e) {
                    Log.w("AdLoader", "No apps from " + source, e);
                }
                final ArrayList<AppItem> apps = items;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((DataListener) activity).onDataLoaded(apps, isGame);
                    }
                });
            }
        }).start();
    }

    public ArrayList<AppItem> parseApps(JSONArray jsonArray) throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject app = jsonArray.getJSONObject(i);
            apps.add(new AppItem(app.optString("app_name"), app.optString("package_name")));
        }
        return apps;
    }

    private static String read(String source) throws IOException {
        InputStream in = new URL(source).openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
