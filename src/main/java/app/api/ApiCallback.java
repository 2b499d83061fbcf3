/*
 * Receives a JSON result through onSuccess or, on failure, onError.
 */
package app.api;

import org.json.JSONObject;

public interface ApiCallback {
    void onSuccess(JSONObject result);

    void onError(JSONObject result);
}
