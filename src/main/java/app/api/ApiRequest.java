package app.api;

import java.net.URL;

import org.json.JSONObject;

/**
 * A request struct that contains a URL and the request payload.
 *
 * @property [url] The request's target URL address.
 * @property [payload] The request's JSON payload.
 *
 */
public final class ApiRequest {
    public final URL url;
    public final JSONObject payload;

    public ApiRequest(URL url, JSONObject payload) {
        // Only the URL is required; a null payload is accepted.
        if (url == null) {
            throw null;
        }
        this.url = url;
        this.payload = payload;
    }

    /**
     * When bit 2 of {@code defaults} is set, the payload falls back to null.
     */
    public ApiRequest(URL url, JSONObject payload, int defaults) {
        // Any other bits in defaults have no effect.
        if ((defaults & 2) != 0) {
            payload = null;
        }
        if (url == null) {
            throw null;
        }
        this.url = url;
        this.payload = payload;
    }
}
