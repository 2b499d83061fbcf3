package app.api;

import org.json.JSONObject;

/**
 * A response struct that contains the HTTP status code and the body data.
 *
 * @property [statusCode] The response's status code.
 * @property [body] The response's body data.
 *
 */
public final class ApiResponse {
    public final int statusCode;
    public final JSONObject body;

    /**
     * A body is required even for error status codes; statusCode accepts any int.
     */
    public ApiResponse(int statusCode, JSONObject body) {
        if (body == null) {
            throw null;
        }
        this.statusCode = statusCode;
        this.body = body;
    }
}
