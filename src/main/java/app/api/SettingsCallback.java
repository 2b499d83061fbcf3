/*
 * Handles the settings endpoint's reply: on success it parses the JSON into SessionSettings,
 * stamps the check time, persists it through SessionUpdater and installs it on the shared
 * AppContext session; on error it reads status_code and logs setup guidance for a 401.
 */
package app.api;

import android.util.Log;

import app.model.AppContext;
import a.a.a.storage.SessionUpdater;
import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCallback implements ApiCallback {

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response != null) {
                SessionSettings settings = SessionSettings.fromJson(response);
                // Records the fetch time in epoch milliseconds, which Session.toJson writes as
                // settings_last_checked_at.
                settings.lastCheckedAt = System.currentTimeMillis();
                SessionUpdater.updateSettings(settings);
                AppContext.getInstance().session.settings = settings;
            } else {
                // A null response escapes as an unchecked exception, since only JSONException is
                // caught and logged.
                throw new NullPointerException();
            }

        } catch (JSONException e) {
            Log.e(ApiClient.TAG, "Could not parse response from settings endpoint: " + e.getMessage());
        }
    }

    @Override
    public void onError(JSONObject response) {
        try {
            if (response != null) {
                // getInt throws JSONException when status_code is missing or not numeric, which
                // lands in the log below.
                int status = response.getInt("status_code");
                if (status == 401) {
                    Log.e(ApiClient.TAG, "Acme session settings request failed. Check the following:\n" +
                            "- You've set up your 'fritz_api_key' in your app/AndroidManifest.xml correctly.\n" +
                            "- Your package id matches the app's package id that you set up in the Acme webapp\n" + "For more details, please visit: https://docs.acme.example/get-started.html" );
                }
            } else {
                throw new NullPointerException();
            }
        } catch (JSONException e) {
            Log.e(ApiClient.TAG, "Could not parse error from settings endpoint: " + e.getMessage());
        }
    }

}
