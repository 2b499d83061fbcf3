package app.api;

/**
 * Base for API clients, holding the session and the API base URL.
 *
 * @property session The current session associated with the active user.
 * @property apiBase The API base URL.
 */
public class ApiClient {
    /**
     * Both arguments are required; either one null throws NullPointerException.
     */
    public ApiClient(Session session, String apiBase) {
        if (session == null) {
            throw null;
        }

        if (apiBase == null) {
            throw null;
        }

        this.session = session;
        this.apiBase = apiBase;
    }

    public final Session session;
    public final String apiBase;

    public static final String TAG = ApiClient.class.getSimpleName();
}
