/*
 * Posts a form-encoded body with app_name and package to AppConfig.fetchSource on a background
 * thread. The package is read from the context when the task is built, and the name is the first
 * argument given to execute. Any IOException is logged and dropped, so the caller gets no result
 * either way.
 */
package dorsaza.dev.fuelmanager.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import dorsaza.dev.fuelmanager.parser.AppConfig;

/**
 * Sends the app's name and package to the more-apps server at AppConfig.fetchSource, off the main
 * thread. The start screen runs it once per install.
 */
public class FetchTask extends AsyncTask<String, Void, Void> {
    private final String packageName;

    public FetchTask(Context context) {
        this.packageName = context.getPackageName();
    }

    @Override
    protected Void doInBackground(String... appNames) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.fetchSource).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Each value is URL-encoded, so a space in the name is sent as a plus, and the whole
            // body goes out as UTF-8 bytes.
            byte[] body = ("app_name=" + URLEncoder.encode(appNames[0], "UTF-8") + "&package=" + URLEncoder.encode(packageName, "UTF-8")).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // Asking for the response code sends the request and waits for the reply; the code
            // itself is not used.
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            Log.w("FetchTask", "Not sent", e);
        }
        return null;
    }
}
