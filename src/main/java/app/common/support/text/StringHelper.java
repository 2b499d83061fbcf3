package app.common.support.text;

import android.util.Log;
import android.widget.EditText;

/**
 * String building shared by the screens and their request classes.
 */
public class StringHelper {

    /**
     * Logs label + value under tag, and returns the Authorization header value scheme + token
     * (callers pass "==", token, "Token", "Bearer ", token).
     */
    public static String buildAuthValue(String label, String value, String tag, String scheme, String token) {
        Log.d(tag, label + value);
        return scheme + token;
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
