/*
 * Holds the tunable values of a session and builds them from JSON in two ways. The two-argument
 * constructor lays a stored JSON object over an earlier settings object, or over the built-in
 * defaults, and takes each key only when it is present. fromJson instead requires every key from
 * the settings endpoint. lastCheckedAt is read only by the constructor, so fromJson always leaves
 * it at zero.
 */
package app.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import a.a.a.storage.JsonUtilsKt;

/**
 * Server-side settings of a session, under the keys Session.toJson stores them with; the settings
 * endpoint answers with the same keys.
 */
public final class SessionSettings {
    /**
     * These field initializers are the built-in defaults, used when neither json nor defaults
     * supplies a value.
     */
    public boolean apiRequestsEnabled = true;
    /** Milliseconds between two settings fetches. */
    public long settingsRefreshInterval = 3600000L;
    public double modelInputOutputSamplingRatio;
    /** Number of queued events that triggers a flush. */
    public int trackRequestBatchSize = 10;
    public boolean gzipTrackEvents;
    /**
     * The default is 60000 ms, one minute.
     */
    public long batchFlushInterval = 60000L;
    /** When the settings were last fetched, in milliseconds. */
    public long lastCheckedAt;
    /**
     * Starts as an empty, mutable list.
     */
    public List<String> eventBlacklist = new ArrayList<>();

    /**
     * A null json gives the defaults.
     */
    public SessionSettings(JSONObject json) {
        this(json, null);
    }

    /**
     * Keys missing from json keep the values of defaults, or the built-in defaults when it is null.
     */
    public SessionSettings(JSONObject json, SessionSettings defaults) {
        if (defaults != null) {
            apiRequestsEnabled = defaults.apiRequestsEnabled;
            settingsRefreshInterval = defaults.settingsRefreshInterval;
            modelInputOutputSamplingRatio = defaults.modelInputOutputSamplingRatio;
            trackRequestBatchSize = defaults.trackRequestBatchSize;
            gzipTrackEvents = defaults.gzipTrackEvents;
            batchFlushInterval = defaults.batchFlushInterval;
            lastCheckedAt = defaults.lastCheckedAt;
            // The list is shared by reference with defaults, not copied. Changing one object's
            // list changes the other's until json supplies a replacement.
            eventBlacklist = defaults.eventBlacklist;
        }
        // With null json, the result equals defaults field for field, or equals the built-in
        // values when defaults is also null.
        if (json == null) {
            return;
        }
        // Each opt call falls back to the current field value. The opt calls also coerce strings,
        // so a settings_refresh_interval of "7200000" becomes 7200000.
        apiRequestsEnabled = json.optBoolean("api_requests_enabled", apiRequestsEnabled);
        settingsRefreshInterval = json.optLong("settings_refresh_interval", settingsRefreshInterval);
        modelInputOutputSamplingRatio = json.optDouble("model_input_output_sampling_ratio", modelInputOutputSamplingRatio);
        // optInt truncates a double, so 10.7 becomes 10.
        trackRequestBatchSize = json.optInt("track_request_batch_size", trackRequestBatchSize);
        gzipTrackEvents = json.optBoolean("gzip_track_events", gzipTrackEvents);
        batchFlushInterval = json.optLong("batch_flush_interval", batchFlushInterval);
        // This key is written by Session.toJson and is never read by fromJson.
        lastCheckedAt = json.optLong("settings_last_checked_at", lastCheckedAt);
        JSONArray blacklist = json.optJSONArray("event_blacklist");
        // A missing event_blacklist, or one that is not an array, keeps the earlier list.
        if (blacklist != null) {
            eventBlacklist = JsonUtilsKt.toStringList(blacklist);
        }
    }

    /**
     * The settings endpoint's answer; it must carry every setting.
     */
    public static SessionSettings fromJson(JSONObject json) throws JSONException {
        // Starts from the built-in defaults. Every field except lastCheckedAt is overwritten
        // below, so lastCheckedAt stays 0.
        SessionSettings settings = new SessionSettings(null);
        // getBoolean and the other get calls throw JSONException on any absent key, so one missing
        // setting fails the whole parse instead of falling back.
        settings.apiRequestsEnabled = json.getBoolean("api_requests_enabled");
        settings.settingsRefreshInterval = json.getLong("settings_refresh_interval");
        settings.modelInputOutputSamplingRatio = json.getDouble("model_input_output_sampling_ratio");
        settings.trackRequestBatchSize = json.getInt("track_request_batch_size");
        settings.gzipTrackEvents = json.getBoolean("gzip_track_events");
        settings.batchFlushInterval = json.getLong("batch_flush_interval");
        settings.eventBlacklist = JsonUtilsKt.toStringList(json.getJSONArray("event_blacklist"));
        return settings;
    }
}
