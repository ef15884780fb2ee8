/*
 * A start screen. Privacy opens WebActivity with the shared privacy link. Start launches
 * SplashActivity with request code 1010, shows an interstitial if one is ready, and finishes this
 * screen once the splash returns RESULT_OK. onCreate builds and loads the interstitial, and on
 * Android M and later asks for camera and storage permissions; any denial closes the screen. It
 * then runs a FetchTask gated by a stored "gm" flag. On network changes, refreshData loads the
 * splash app list into a three-column grid and prefetches the exit list while that list is empty.
 * Both lists live in static AppConfig fields shared with the exit screen.
 */
package dorsaza.dev.fuelmanager.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorsaza.dev.fuelmanager.R;
import dorsaza.dev.fuelmanager.adapter.AppListAdapter;
import dorsaza.dev.fuelmanager.task.FetchTask;
import dorsaza.dev.fuelmanager.parser.AdLoader;
import dorsaza.dev.fuelmanager.parser.AppConfig;
import dorsaza.dev.fuelmanager.parser.AppItem;
import dorsaza.dev.fuelmanager.parser.NetworkChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener, AdLoader.DataListener {

    /**
     * Stays null until createInterstitial runs, so the methods that use it check for null first.
     */
    private InterstitialAd interstitialAd;

    private LinearLayout privacyButton;
    private LinearLayout startButton;
    private RecyclerView appList;
    private AppListAdapter adapter;
    private GridLayoutManager layoutManager;

    private AdLoader                adLoader;
    private NetworkChangeReceiver   networkReceiver;

    /**
     * Nothing here changes fetchState, so it stays 0 and runGmTask always runs its first-run
     * check.
     */
    private int           fetchState = 0;
    /**
     * prefs and prefsEditor are static, so every instance of this activity shares them. runGmTask
     * reassigns prefs on each call.
     */
    static SharedPreferences prefs;
    /**
     * Holds the stored "gm" value: empty when never set, "0" before the fetch has started, "1"
     * after it.
     */
    String   gmValue;
    static SharedPreferences.Editor prefsEditor;


    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        // Must run before loadInterstitial, which does nothing while interstitialAd is null.
        createInterstitial(this);
        loadInterstitial();

        adLoader = new AdLoader();
        bindViews();

        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //-----------------------Request Storage Permissions-----------------------
            requestStoragePermissions();
        }

        // The app name is passed on to FetchTask, which starts at most once while the stored gm
        // flag stays "1".
        runGmTask(getResources().getString(R.string.app_name));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llPrivacyPolicy) {
            // privacyLink may already have been replaced by a non-empty value from the cached JSON
            // in loadJsonConfig.
            Intent i = new Intent(SkipActivity.this, WebActivity.class);
            i.putExtra("licence", AppConfig.privacyLink);
            i.putExtra("title", "Privacy Policy");
            startActivity(i);
        } else if (v.getId() == R.id.llStart){
            // Request code 1010 links this launch to onActivityResult, which finishes this screen
            // on RESULT_OK.
            startActivityForResult(new Intent(SkipActivity.this, SplashActivity.class), 1010);
            // Shows the interstitial only when isAdLoaded() reports it ready; otherwise the start
            // goes ahead without it.
            showInterstitialIfLoaded();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as RESULT_CANCELED, leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
        }
    }

    private void bindViews() {
        appList = (RecyclerView) findViewById(R.id.rvAppList);
        privacyButton = (LinearLayout) findViewById(R.id.llPrivacyPolicy);
        privacyButton.setOnClickListener(this);
        startButton = (LinearLayout) findViewById(R.id.llStart);
        startButton.setOnClickListener(this);
    }

    private void loadJsonConfig() {
        // Offline fallback for the splash list. When the cache under splash_json is null or empty,
        // nothing is parsed.
        String  initialApps = AppConfig.getCachedJson(this, "splash_json");

        if (!TextUtils.isEmpty(initialApps)) {
            try {
                JSONObject jsonObject = new JSONObject(initialApps);

                // optString gives an empty string for a missing key, so only non-empty links
                // replace the shared ones.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.acLink = jsonObject.optString("ac_link");
                }

                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }

                // A missing or non-array data entry throws here. The catch then skips the list
                // update, though the links were already set.
                JSONArray   jsonArray = jsonObject.getJSONArray("data");

                // Both branches end in showApps, so an empty array still shows an empty grid.
                if (jsonArray.length() != 0) {
                    AppConfig.splashApps = adLoader.parseApps(jsonArray);
                    showApps(AppConfig.splashApps);
                } else {
                    AppConfig.splashApps = new ArrayList<AppItem>();
                    showApps(AppConfig.splashApps);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, which registers a fresh receiver each time. The one removed here
        // is the one registered last.
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Online, it starts the splash load and shows splashApps if that list is already filled,
     * otherwise it requests it again. It also requests the exit list whenever AppConfig.exitApps
     * is empty. Offline, it reads the cached splash JSON instead.
     */
    public void refreshData() {
        if (AppConfig.isNetworkAvailable(this)) {
            requestAd(false);
            if (AppConfig.splashApps.size() > 0)
                showApps(AppConfig.splashApps);
            else requestAd(false);
            // The exit result is only stored, not shown, because onDataLoaded displays only splash
            // results on this screen.
            if (AppConfig.exitApps.size() <= 0)
                requestAd(true);

        } else { loadJsonConfig();
        }
    }

    private      void        showApps(ArrayList<AppItem> items) {
        appList.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new AppListAdapter(this, items);
            appList.setLayoutManager(layoutManager);
            appList.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }


    /**
     * true loads from exitAppsSource and false from splashAppsSource. The same flag comes back in
     * onDataLoaded to route the result.
     */
    private      void        requestAd(boolean game) {
            if (game) {
            adLoader.loadAd(this, AppConfig.exitAppsSource, game);
        } else {
            adLoader.loadAd(this, AppConfig.splashAppsSource, game);
        }

    }

    @Override
    public void onDataLoaded(ArrayList<AppItem> appItems, boolean isGame) {
        // Exit results are stored without being displayed, while splash results replace splashApps
        // and refresh the grid. A null result becomes an empty list in both cases.
        if (isGame) {
            if (appItems != null) AppConfig.exitApps = appItems;
            else {
                AppConfig.exitApps = new ArrayList<>();
            }
        } else {
            if (appItems != null) AppConfig.splashApps = appItems;
            else {
                AppConfig.splashApps = new ArrayList<>();
            }
            showApps(AppConfig.splashApps);
        }
    }

    private void loadInterstitial() {
        if (interstitialAd != null)
            interstitialAd.loadAd();
    }

    public void showInterstitialIfLoaded() {
        if (interstitialAd != null && interstitialAd.isAdLoaded())
            interstitialAd.show();
    }

    private void createInterstitial(final Context context) {
        // The placement id comes from the fb_interstitial string resource. The listener is set
        // before the first loadAd in onCreate.
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_interstitial));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            // A new ad is loaded after each dismissal so one can be ready for the next Start tap.
            // The other callbacks are empty, so a failed load is not retried here.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadInterstitial();
            }
        });
    }

    //-----------------------Request Permissions-----------------------
    private boolean collectPermission(List<String> permissionsList, String permission) {
        // Adds the permission to the list when it is not granted. It returns false only when the
        // permission is missing and no rationale is due, which happens on the first request or
        // after "don't ask again". Below M it returns true and adds nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    //-----------------------Request Storage Permissions-----------------------
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            // permissionsList gathers every missing permission so they can all be asked for in one
            // request.
            List<String> permissionsList = new ArrayList<String>();
            if (!collectPermission(permissionsList, Manifest.permission.CAMERA))
                permissions.add("camera");
            if (!collectPermission(permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissions.add("Read Storage");
            if (!collectPermission(permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissions.add("Read Storage");

            // The request uses code 124, which is handled in onRequestPermissionsResult. When
            // nothing is missing, only a debug line is logged.
            if (permissionsList.size() > 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 124);
            } else {
                Log.d("ABSOLUTE", "c");
            }
        }
    }


    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 is issued only by this branch. A denied first result asks again for
            // READ_EXTERNAL_STORAGE with the same code while it is still missing.
            case 1: {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                }
                return;
            }
            case 124: {
                // Each permission starts as granted, so one that was already held, and so left out
                // of the request, passes the check. Example: only CAMERA was requested and denied,
                // so CAMERA maps to PERMISSION_DENIED (-1) while the other two stay
                // PERMISSION_GRANTED (0), and the else branch runs.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                // Initial
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Log.d("ABSOLUTE", "d");
                } else {
                    // Any denial among the three shows a toast and closes the screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }

                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    private void runGmTask(String proname) {
        // A private preferences file named after the package holds the gm flag.
        prefs = this.getSharedPreferences(getPackageName(),MODE_PRIVATE);
        gmValue = prefs.getString("gm", "");
        // On first run gm is empty, so it is seeded with "0" and read back. commit writes
        // synchronously, so the value read back is "0".
        if (fetchState == 0) {
            if (gmValue.equals("")) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("gm", "0");
                editor.commit();
                gmValue = prefs.getString("gm", "");
            }
        }
        // Offline, nothing is fetched and gm stays "0", so a later launch with a network tries
        // again.
        if (AppConfig.isNetworkAvailable(this)) {
            try {
                if (gmValue.equals("0")) {
                    // gm is set to "1" right after execute is called, so later launches skip the
                    // task whatever it does.
                    new FetchTask(getApplicationContext()).execute(proname);
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e){
            }
        }
    }
}
