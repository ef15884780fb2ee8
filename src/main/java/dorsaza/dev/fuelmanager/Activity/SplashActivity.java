package dorsaza.dev.fuelmanager.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dorsaza.dev.fuelmanager.Activity.fuel.Activities.MainActivity;

/**
 * Started by the start screen for a result: it opens the main screen and returns RESULT_OK, so the
 * start screen finishes and Back from the main screen does not lead to either of them.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        setResult(RESULT_OK);
        finish();
    }
}
