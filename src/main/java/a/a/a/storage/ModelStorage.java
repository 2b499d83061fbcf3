/*
 * Persists custom model descriptions and the current session as JSON strings in one private
 * SharedPreferences file per app. Reads parse the stored string back and return null when the key
 * is absent; malformed JSON becomes a RuntimeException. Every method opens the file through
 * getPreferences, so all keys share one store, and writes go through SharedPreferences apply.
 */
package a.a.a.storage;

import app.model.OnDeviceModel;
import app.api.Session;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModelStorage {
    public static final OnDeviceModel getCustomModel(Context context, String modelId) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (modelId != null) {
            // The key is the fixed prefix plus the id, e.g. model "abc" is read from
            // custom_model_key_abc, the same key saveCustomModel writes.
            StringBuilder key = new StringBuilder();
            key.append("custom_model_key_");
            key.append(modelId);
            String stored = getPreferences(context).getString(key.toString(), null);
            if (stored != null) {
                try {
                    return OnDeviceModel.fromJson(new JSONObject(stored));
                } catch (JSONException e) {
                    // Stored text that is not valid JSON surfaces as an unchecked exception, not a
                    // null result.
                    throw new RuntimeException(e);
                }
            } else {
                return null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "modelId");
            throw null;
        }
    }

    public static final Session getSession(Context context) {
        if (context != null) {
            String stored = getPreferences(context).getString("fritz_session", null);
            if (stored != null) {
                try {
                    return new Session(new JSONObject(stored));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                return null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; per
     * SharedPreferences, a null value removes the key.
     */
    public static final void putString(Context context, String key, String value) {
        if (context != null) {
            getPreferences(context).edit().putString(key, value).apply();
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
    }

    public static final void saveCustomModel(Context context, OnDeviceModel onDeviceModel) {
        if (context != null) {
            if (onDeviceModel == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // Writes two entries in two separate edits: the full model JSON under the model key,
            // and the version alone as an int under the active-version key, so a version lookup
            // needs no JSON parsing.
            JSONObject json = onDeviceModel.toJson();
            StringBuilder modelKey = new StringBuilder();
            modelKey.append("custom_model_key_");
            modelKey.append(onDeviceModel.modelId);
            putString(context, modelKey.toString(), String.valueOf(json));
            String modelId = onDeviceModel.modelId;
            StringBuilder versionKey = new StringBuilder();
            versionKey.append("custom_model_active_version_for_");
            versionKey.append(modelId);
            getPreferences(context).edit().putInt(versionKey.toString(), onDeviceModel.version).apply();
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public static final void saveSession(Context context, Session session) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else if (session != null) {
            try {
                // Lets the JSONException catch below compile
                if (false) {
                    throw (JSONException) null;
                }
                // Overwrites any previous session under the same single key, so only one session
                // is stored at a time.
                putString(context, "fritz_session", session.toJson().toString());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "session");
            throw null;
        }
    }

    public static final SharedPreferences getPreferences(Context context) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // The file name is the package name with a fixed suffix appended directly, with no
        // separator, so each app gets its own file; MODE_PRIVATE limits it to this app.
        StringBuilder name = new StringBuilder();
        name.append(context.getPackageName());
        name.append("com.fritz.core");
        SharedPreferences sharedPreferences = context.getSharedPreferences(name.toString(), Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ID, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
