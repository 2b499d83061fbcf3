/*
 * Holds one model's id, version and file path, and converts it to and from a JSON object with the
 * keys model_id, model_version and model_path.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A model file on the device, known by its id and version; a path starting with
 * file:///android_asset/ is a model bundled in the app's assets.
 */
public class OnDeviceModel {
    public String modelId;
    public int version;
    public String filePath;
    /**
     * Where the model came from, reported with the install event; not stored.
     */
    public String source;

    public OnDeviceModel(String modelId, int version, String filePath) {
        this.modelId = modelId;
        this.version = version;
        this.filePath = filePath;
    }

    public static OnDeviceModel fromJson(JSONObject json) throws JSONException {
        // Throws JSONException if any key is missing or if model_version cannot be read as an int;
        // source is left null.
        return new OnDeviceModel(json.getString("model_id"), json.getInt("model_version"), json.getString("model_path"));
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("model_id", modelId).put("model_version", version).put("model_path", filePath);
        } catch (JSONException e) {
            // The keys are fixed literals, so a failure here is wrapped as an unchecked exception
            // rather than declared.
            throw new RuntimeException(e);
        }
    }
}
