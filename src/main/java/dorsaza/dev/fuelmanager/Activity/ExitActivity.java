/*
 * A screen that asks whether to leave. Yes returns RESULT_OK with an isExit extra set to true, No
 * returns RESULT_OK with no data, and the rate-us row opens the app's store page. A
 * NetworkChangeReceiver is registered on each resume and unregistered on pause, and it is given
 * this activity. refreshData loads the exit app list: online it goes through AdLoader, whose
 * answer arrives in onDataLoaded; offline it parses the cached "exit_json". The list is kept in
 * the shared static AppConfig.exitApps and shown in a three-column grid.
 */
package dorsaza.dev.fuelmanager.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import dorsaza.dev.fuelmanager.R;
import dorsaza.dev.fuelmanager.adapter.AppListAdapter;
import dorsaza.dev.fuelmanager.parser.AdLoader;
import dorsaza.dev.fuelmanager.parser.AppConfig;
import dorsaza.dev.fuelmanager.parser.AppItem;
import dorsaza.dev.fuelmanager.parser.NetworkChangeReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AdLoader.DataListener {

    private TextView yesButton;
    private TextView noButton;
    private RecyclerView appList;
    private AppListAdapter adapter;
    private GridLayoutManager layoutManager;
    private LinearLayout rateUsLayout;

    private NetworkChangeReceiver  networkReceiver;

    private AdLoader                adLoader;

    /**
     * The empty override makes Back do nothing, so the screen closes only through the Yes or No
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        adLoader = new AdLoader();
        bindViews();

        // Built here but attached only when showApps first creates the adapter, so it must exist
        // before the first showApps call.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtYes) {
            // The caller tells a confirmed exit apart by the isExit extra, because both buttons
            // return the same RESULT_OK.
            Intent i = new Intent();
            i.putExtra("isExit", true);
            setResult(RESULT_OK, i);
            finish();
        } else if (v.getId() == R.id.txtNo) {
            setResult(RESULT_OK);
            finish();
        } else if (v.getId() == R.id.llRateUs) {
            openPlayStore();
        }
    }

    private void bindViews() {
        appList = (RecyclerView) findViewById(R.id.rvAppList);

        yesButton = (TextView) findViewById(R.id.txtYes);
        yesButton.setOnClickListener(this);
        noButton = (TextView) findViewById(R.id.txtNo);
        noButton.setOnClickListener(this);
        rateUsLayout = (LinearLayout) findViewById(R.id.llRateUs);
        rateUsLayout.setOnClickListener(this);
    }


    private void loadJsonConfig() {
        // Offline fallback. When the cache under exit_json is null or empty, nothing is parsed and
        // the list is left as it was.
        String  exitApps = AppConfig.getCachedJson(this, "exit_json");

        if (!TextUtils.isEmpty(exitApps)) {
            try {
                JSONObject jsonObject = new JSONObject(exitApps);

                // optString returns an empty string for a missing key, so only non-empty values
                // overwrite the shared links.
                if (jsonObject.optString("ac_link") != null && !TextUtils.isEmpty(jsonObject.optString("ac_link"))) {
                    AppConfig.acLink = jsonObject.optString("ac_link");
                }

                if (jsonObject.optString("privacy_link") != null && !TextUtils.isEmpty(jsonObject.optString("privacy_link"))) {
                    AppConfig.privacyLink = jsonObject.optString("privacy_link");
                }

                // getJSONArray throws when data is missing or not an array. The catch then skips
                // the list update, while the link updates above have already been applied.
                JSONArray   jsonArray = jsonObject.getJSONArray("data");

                // Both branches end in showApps, so an empty data array still makes the grid
                // visible, just with no items.
                if (jsonArray.length() != 0) {
                    AppConfig.exitApps = adLoader.parseApps(jsonArray);
                    showApps(AppConfig.exitApps);
                } else {
                    AppConfig.exitApps = new ArrayList<AppItem>();
                    showApps(AppConfig.exitApps);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with registration in onResume, which creates a new receiver each time, so the
        // receiver unregistered here is the one registered last.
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
     * Online, it starts a load from exitAppsSource, whose result arrives in onDataLoaded.
     * Meanwhile it shows any exit apps already held in AppConfig, or issues another request when
     * there are none. Offline, it falls back to the cached JSON.
     */
    public void refreshData() {
        if (AppConfig.isNetworkAvailable(this)) {
            requestAd(true);
            if (AppConfig.exitApps.size() > 0)
                showApps(AppConfig.exitApps);
            else requestAd(true);
        } else { loadJsonConfig();
        }
    }

    private      void        showApps(ArrayList<AppItem> items) {
        appList.setVisibility(View.VISIBLE);
        // The adapter is made once. Later calls only swap its items, so the layout manager and
        // adapter are attached on the first call alone.
        if (adapter == null) {
            adapter = new AppListAdapter(this, items);
            appList.setLayoutManager(layoutManager);
            appList.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }


    /**
     * true selects the exit-app source and false the splash-app source. The flag is passed along
     * so onDataLoaded can tell which list came back.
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
        // Only results flagged isGame are used here. A null result becomes an empty list, so
        // AppConfig.exitApps is not null after this branch.
        if (isGame) {
            if (appItems != null) AppConfig.exitApps = appItems;
            else {
                AppConfig.exitApps = new ArrayList<>();
            }
            showApps(AppConfig.exitApps);
        }
    }

    public       void        openPlayStore() {
        final String appPackageName = getPackageName();
        Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
