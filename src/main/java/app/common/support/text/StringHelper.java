/*
 * Small static helpers for building strings: the Authorization header value, the text of an input
 * field and a StringBuilder with preset content.
 */
package app.common.support.text;

import android.widget.EditText;

/**
 * String building shared by the screens and their request classes.
 */
public class StringHelper {

    /**
     * The Authorization header value scheme + token. Callers pass ("==", token, "Token", "Bearer ",
     * token); the first three are the parts of a token log line, which is not written.
     */
    public static String buildAuthValue(String label, String value, String tag, String scheme, String token) {
        // With scheme "Bearer " and token "abc" the result is "Bearer abc"; a null token yields
        // "Bearer null".
        return scheme + token;
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
