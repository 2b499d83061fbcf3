/*
 * Fetches session settings with one GET on an AsyncTask worker thread and passes the result to a
 * callback on the main thread. doInBackground turns every outcome into an ApiResponse, and
 * onPostExecute picks success or error from its status code.
 */
package app.api;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONObject;

/**
 * GETs the settings of the session (headers App-Token, Instance-Id, User-Agent) off the main
 * thread; a 2xx JSON body goes to onSuccess, anything else to onError with its status_code (0 when
 * the server was not reached).
 */
public final class SettingsFetchTask extends AsyncTask<ApiRequest, Void, ApiResponse> {
    private final Session session;
    private final ApiCallback callback;

    public SettingsFetchTask(Session session, ApiCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    protected ApiResponse doInBackground(ApiRequest... requests) {
        try {
            // Only the first request is used. The method stays GET because no other method is set.
            HttpURLConnection connection = (HttpURLConnection) requests[0].url.openConnection();
            connection.setRequestProperty("App-Token", session.appToken);
            connection.setRequestProperty("Instance-Id", session.instanceId);
            connection.setRequestProperty("User-Agent", session.userAgent);
            int status = connection.getResponseCode();
            // A status below 400 reads the normal stream, and 400 or above reads the error stream.
            // The error stream can be null, hence the empty-string fallback below.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
            // Only a 2xx body is parsed. A 2xx body that is not a JSON object throws and ends as
            // status 0.
            JSONObject json = status / 100 == 2 ? new JSONObject(body) : new JSONObject();
            return new ApiResponse(status, json);
        } catch (Exception e) {
            // Any exception, whether from the network or from parsing, becomes status 0 with an
            // empty body.
            return new ApiResponse(0, new JSONObject());
        }
    }

    @Override
    protected void onPostExecute(ApiResponse response) {
        if (response.statusCode / 100 == 2) {
            callback.onSuccess(response.body);
        } else {
            try {
                // put writes status_code into the body object itself, so a 404 reaches onError as
                // {"status_code":404}.
                callback.onError(response.body.put("status_code", response.statusCode));
            } catch (org.json.JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
