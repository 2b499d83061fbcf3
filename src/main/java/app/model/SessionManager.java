package app.model;

import android.content.Context;
import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import a.a.a.analytics.Event;
import a.a.a.analytics.EventQueue;
import app.api.ApiClient;
import app.api.ApiRequest;
import app.api.Session;
import app.api.SessionSettings;
import app.api.SettingsCallback;
import app.api.SettingsFetchTask;
import a.a.a.storage.ModelStorage;
import a.a.a.storage.SessionUpdater;

public final class SessionManager {
    public Context appContext;

    public Session session;

    public ApiClient apiClient;

    public EventQueue eventQueue;

    /**
     * Creates a new session to interact with the APIs and attributes events to a user.
     *
     * @param appContext The Android application context
     * @param session The session for a user.
     * @param apiClient The implementation of an API client.
     */
    public SessionManager(Context appContext, Session session, ApiClient apiClient) {
        if (appContext == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "appContext");
            throw null;
        }
        if (session == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "session");
            throw null;
        }
        if (apiClient == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "apiClient");
            throw null;
        }
        this.appContext = appContext;
        this.session = session;
        this.apiClient = apiClient;
        // The queue is tied to the session given here.
        this.eventQueue = new EventQueue(this.session);
    }

    /**
     * Throttled: a fetch starts only once settingsRefreshInterval milliseconds have passed since
     * lastCheckedAt. Fetched at 1,000 with an interval of 60,000, nothing happens before
     * 61,000.
     */
    public final void refreshSettings() {
        ApiClient client = apiClient;
        SessionSettings settings = client.session.settings;
        if (settings == null) {
            throw null;
        }
        // Only fetch the settings again once the refresh interval has passed
        if (System.currentTimeMillis() - settings.lastCheckedAt >= settings.settingsRefreshInterval) {
            Log.d(ApiClient.TAG, "Checking session settings");
            try {
                URL url = new URL(client.apiBase + "/session/settings");
                SettingsCallback callback = new SettingsCallback();
                // The timestamp below is set right after the request starts, without checking its
                // outcome, so a failed fetch still waits a full interval.
                new SettingsFetchTask(client.session, callback).execute(new ApiRequest[]{new ApiRequest(url, null, 2)});
                SessionSettings currentSettings = client.session.settings;
                currentSettings.lastCheckedAt = System.currentTimeMillis();
                SessionUpdater.updateSettings(currentSettings);
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The blacklist and queue size come from the stored session, not from this manager's session.
     * The queue flushes once its size reaches trackRequestBatchSize; with 10, the tenth add flushes
     * it, and zero or less flushes on every add.
     */
    public final void trackEvent(Event event) {
        if (event == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "event");
            throw null;
        }
        EventQueue queue = this.eventQueue;
        if (queue == null) {
            throw null;
        }
        Session storedSession = ModelStorage.getSession(AppContext.getAppContext());
        if (storedSession == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        List<String> eventBlacklist = storedSession.settings.eventBlacklist;
        if (eventBlacklist == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Blacklisted events are dropped, not queued.
        if (eventBlacklist.contains(event.name)) {
            Log.d(EventQueue.TAG, event.name + " is in the event blacklist. Skipping it.");
        } else {
            queue.events.add(event);

            if (queue.events.size() >= storedSession.settings.trackRequestBatchSize) {
                queue.flush();
            }
        }
    }

    static {
        String simpleName = SessionManager.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "SessionManager::class.java.simpleName");
    }
}
