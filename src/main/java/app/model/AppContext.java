/*
 * Holds one process-wide instance built by configure. configure loads or creates the stored
 * Session, builds an ApiClient on it and wraps both in a SessionManager. The static getters read
 * that instance, so configure must run before any of them.
 */
package app.model;

import android.content.Context;
import android.os.Build;

import java.util.UUID;

import a.a.a.storage.ModelStorage;
import app.api.ApiClient;
import app.api.Session;

/**
 * Entry point of the on-device ML code: configure is called once at start-up and keeps the
 * application context, the session (stored, so the interpreters and the event queue can read it
 * back) and the session manager for the rest of the process.
 */
public final class AppContext {
    /**
     * The ML API base; the system property paintvisualizer.mlApiBase overrides it.
     */
    public static final String API_BASE = "https://api.acme.example/sdk/v1";

    /**
     * When true, each prediction also checks for a newer model; nothing turns it on.
     */
    public static boolean autoUpdateModels;

    /**
     * Null until configure runs; each later configure call replaces it.
     */
    private static AppContext instance;

    public final Context context;
    public final Session session;
    public final SessionManager sessionManager;

    private AppContext(Context context, Session session, SessionManager sessionManager) {
        this.context = context;
        this.session = session;
        this.sessionManager = sessionManager;
    }

    /**
     * A session stored for the same key is reused with its instance id and settings; otherwise a
     * new one is stored. Then the settings are refreshed when their interval has passed.
     */
    public static void configure(Context context, String apiKey) {
        // The application context is kept instead of the caller's, so the long-lived instance does
        // not hold on to an activity.
        Context appContext = context.getApplicationContext();
        Session session = ModelStorage.getSession(appContext);
        // A new Session also gets a fresh random instance id, so changing the API key resets it.
        // apiKey must not be null, because equals is called on it.
        if (session == null || !apiKey.equals(session.appToken)) {
            session = new Session(UUID.randomUUID().toString(), apiKey, "Android/" + Build.VERSION.RELEASE);
            ModelStorage.saveSession(appContext, session);
        }
        // When the system property is unset, API_BASE is used.
        ApiClient apiClient = new ApiClient(session, System.getProperty("paintvisualizer.mlApiBase", API_BASE));
        instance = new AppContext(appContext, session, new SessionManager(appContext, session, apiClient));
        instance.sessionManager.refreshSettings();
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if configure has not run yet; getSessionManager does the same.
     */
    public static Context getAppContext() {
        return instance.context;
    }

    public static SessionManager getSessionManager() {
        return instance.sessionManager;
    }
}
