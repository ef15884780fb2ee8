package dorsaza.dev.fuelmanager.parser;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dorsaza.dev.fuelmanager.Activity.ExitActivity;
import dorsaza.dev.fuelmanager.Activity.SkipActivity;

/**
 * Registered by the start and exit screens: on each connectivity broadcast it has that screen
 * refresh its more-apps list, from the server when online and from the cache when not.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private final Activity activity;

    public NetworkChangeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity instanceof SkipActivity) {
            ((SkipActivity) activity).refreshData();
        } else if (activity instanceof ExitActivity) {
            ((ExitActivity) activity).refreshData();
        }
    }
}
