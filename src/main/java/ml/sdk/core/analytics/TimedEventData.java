/*
 * Holds one timing event's model id, version and duration and turns them into JSON under model_id,
 * model_version and duration.
 */
package ml.sdk.core.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import a.a.a.analytics.EventData;

/**
 * Data of a timing event: which model and version, and how long the step took.
 */
public final class TimedEventData implements EventData {
    public final String modelId;
    public final int version;
    public final long duration;

    public TimedEventData(String modelId, int version, long duration) {
        this.modelId = modelId;
        this.version = version;
        this.duration = duration;
    }

    @Override
    public JSONObject toJson() {
        try {
            // A null modelId raises no error, because put with a null value leaves model_id out of
            // the object.
            return new JSONObject().put("model_id", modelId).put("model_version", version).put("duration", duration);
        } catch (JSONException e) {
            // toJson declares no checked exception, so a JSONException is wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
