/*
 * Replaces the settings of the stored session and saves it back, returning the updated session.
 * When no session is stored it returns null and writes nothing; a null settings argument throws.
 */
package a.a.a.storage;

import app.model.AppContext;
import app.api.Session;
import app.api.SessionSettings;

public final class SessionUpdater {

    public static final Session updateSettings(SessionSettings sessionSettings) {
        if (sessionSettings != null) {
            Session session = ModelStorage.getSession(AppContext.getAppContext());
            if (session == null) {
                return null;
            }
            session.settings = sessionSettings;
            ModelStorage.saveSession(AppContext.getAppContext(), session);
            return session;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "updatedSettings");
        throw null;
    }
}
