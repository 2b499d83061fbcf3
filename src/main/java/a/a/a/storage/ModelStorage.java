package a.a.a.storage;

import app.model.OnDeviceModel;
import app.api.Session;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public final class ModelStorage {
    /**
     * Returns null when no model was saved under this id. Stored text that is not valid JSON
     * raises a RuntimeException wrapping the JSONException.
     */
    public static final OnDeviceModel getCustomModel(Context context, String modelId) {
        String paramName = "context";
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
            throw null;
        } else if (modelId != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("custom_model_key_");
            sb.append(modelId);
            // Must use the same key prefix as saveCustomModel.
            String string = getPreferences(context).getString(sb.toString(), null);
            if (string != null) {
                try {
                    return OnDeviceModel.fromJson(new JSONObject(string));
                } catch (JSONException e) {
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

    /**
     * Returns null if no session was saved. Unparseable stored text raises a RuntimeException.
     */
    public static final Session getSession(Context context) {
        String paramName = "context";
        if (context != null) {
            String string = getPreferences(context).getString("fritz_session", null);
            if (string != null) {
                try {
                    return new Session(new JSONObject(string));
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                return null;
            }
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
            throw null;
        }
    }

    public static final void putString(Context context, String key, String value) {
        String paramName = "context";
        if (context != null) {
            // apply() changes the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            getPreferences(context).edit().putString(key, value).apply();
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
            throw null;
        }
    }

    /**
     * Writes the model JSON and its active version as two separate edits, so they are not
     * committed together.
     */
    public static final void saveCustomModel(Context context, OnDeviceModel onDeviceModel) {
        String paramName = "context";
        if (context != null) {
            if (onDeviceModel == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            JSONObject json = onDeviceModel.toJson();
            StringBuilder sb = new StringBuilder();
            sb.append("custom_model_key_");
            sb.append(onDeviceModel.modelId);
            putString(context, sb.toString(), String.valueOf(json));
            String modelId = onDeviceModel.modelId;
            StringBuilder versionKey = new StringBuilder();
            versionKey.append("custom_model_active_version_for_");
            versionKey.append(modelId);
            getPreferences(context).edit().putInt(versionKey.toString(), onDeviceModel.version).apply();
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
        throw null;
    }

    /**
     * Replaces any previously stored session under the same key.
     */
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
        // The file name is the package name with the fixed suffix appended and no separator, e.g.
        // "com.example.app" followed directly by the suffix.
        StringBuilder sb = new StringBuilder();
        sb.append(context.getPackageName());
        sb.append("com.fritz.core");
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences(sb.toString(), 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ID, Context.MODE_PRIVATE)");
        return sharedPreferences;
    }
}
