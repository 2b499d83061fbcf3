package app.api;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A session contains an instance of the SDK's current lifecycle in relation to a specific project.
 *
 * @property [instanceId] The anonymous instance id of the session.
 * @property [appToken] The api key associated with the current session.
 * @property [userAgent] The library's user agent.
 * @property [settings] Server-side configuration settings.
 *
 */
public final class Session {
    private static final String INSTANCE_ID_KEY = "instance_id";
    private static final String APP_TOKEN_KEY = "app_token";
    private static final String USER_AGENT_KEY = "user_agent";
    private static final String SETTINGS_KEY = "settings_key";

    public String instanceId;
    public String appToken;
    public String userAgent;
    public SessionSettings settings;

    /**
     * All three strings are required. Settings start from SessionSettings(null) until the server
     * responds.
     */
    public Session(String instanceId, String appToken, String userAgent) {
        if (instanceId == null) {
            throw null;
        }
        if (appToken == null) {
            throw null;
        }
        if (userAgent == null) {
            throw null;
        }
        this.instanceId = instanceId;
        this.appToken = appToken;
        this.userAgent = userAgent;
        settings = new SessionSettings(null);
    }

    /**
     * Parse failures, including a missing key or a null json, are thrown unchecked through rethrow,
     * so callers see them without a throws clause.
     */
    public Session(JSONObject json) {
        try {
            if (json == null) {
                throw null;
            }
            instanceId = json.getString(INSTANCE_ID_KEY);
            appToken = json.getString(APP_TOKEN_KEY);
            userAgent = json.getString(USER_AGENT_KEY);
            // Settings are read from SETTINGS_KEY, the same key toJson writes, so toJson output
            // can be read back here.
            settings = new SessionSettings(json.getJSONObject(SETTINGS_KEY), null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Requires settings and its eventBlacklist to be non-null; a NullPointerException or
     * JSONException is thrown unchecked.
     */
    public final JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(INSTANCE_ID_KEY, instanceId);
            jsonObject.put(APP_TOKEN_KEY, appToken);
            jsonObject.put(USER_AGENT_KEY, userAgent);
            SessionSettings settings = this.settings;
            // Field names here, such as settings_last_checked_at, form the stored format; renaming
            // one changes what is persisted.
            JSONObject settingsJson = new JSONObject();
            settingsJson.put("api_requests_enabled", settings.apiRequestsEnabled);
            settingsJson.put("settings_refresh_interval", settings.settingsRefreshInterval);
            settingsJson.put("model_input_output_sampling_ratio", settings.modelInputOutputSamplingRatio);
            settingsJson.put("track_request_batch_size", settings.trackRequestBatchSize);
            settingsJson.put("gzip_track_events", settings.gzipTrackEvents);
            settingsJson.put("batch_flush_interval", settings.batchFlushInterval);
            settingsJson.put("settings_last_checked_at", settings.lastCheckedAt);
            List<String> eventBlacklist = settings.eventBlacklist;
            if (eventBlacklist == null) {
                throw new NullPointerException();
            }
            JSONArray blacklistArray = new JSONArray();
            // Blacklist order is kept in the JSON array.
            for (String event : eventBlacklist) {
                blacklistArray.put(event);
            }
            settingsJson.put("event_blacklist", blacklistArray);
            jsonObject.put(SETTINGS_KEY, settingsJson);
            return jsonObject;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two sessions are equal only when all four fields match, settings included.
        if (o instanceof Session) {
            Session other = (Session) o;
            if (Objects.equals(other.instanceId, instanceId) && Objects.equals(other.appToken, appToken)
                    && Objects.equals(other.userAgent, userAgent) && Objects.equals(other.settings, settings)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rethrows checked exceptions (such as JSONException) without declaring them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
