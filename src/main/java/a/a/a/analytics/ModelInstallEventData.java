/*
 * Holds an immutable payload for a model install event, which toJson writes out under the keys
 * model_id, model_version and source.
 */
package a.a.a.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data of the model_installed event: which model and version, and where it came from.
 */
public final class ModelInstallEventData implements EventData {
    public final String modelId;
    public final int version;
    public final String source;

    public ModelInstallEventData(String modelId, int version, String source) {
        this.modelId = modelId;
        this.version = version;
        this.source = source;
    }

    @Override
    public JSONObject toJson() {
        try {
            // With Android's JSONObject, putting a null modelId or source removes that key, so the
            // key is absent from the output rather than null.
            return new JSONObject().put("model_id", modelId).put("model_version", version).put("source", source);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
