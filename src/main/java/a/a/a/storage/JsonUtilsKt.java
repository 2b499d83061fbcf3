/*
 * Converts org.json containers into plain Java collections of strings. Each conversion rejects a
 * null argument, reads every entry with getString, and rethrows any failure unchanged through
 * sneakyThrow rather than wrapping it.
 */
package a.a.a.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtilsKt {
    public static final List<String> toStringList(JSONArray jsonArray) {
        if (jsonArray == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "jsonArray");
            throw null;
        }
        try {
            ArrayList<String> strings = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // getString coerces non-string values, so [1, "a"] yields ["1", "a"]; an index
                // with no value throws JSONException, which escapes unwrapped.
                String value = jsonArray.getString(i);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "name");
                strings.add(value);
            }
            return strings;
        } catch (Throwable e) {
            // sneakyThrow's type parameter is inferred as RuntimeException here, so checked
            // exceptions pass through without a throws clause; the leading throw tells the
            // compiler the method ends here.
            throw sneakyThrow(e);
        }
    }

    public static final Map<String, String> toStringMap(JSONObject jsonObject) {
        if (jsonObject == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "jsonObject");
            throw null;
        }
        try {
            // A HashMap keeps no key order, so the result need not follow the object's field
            // order.
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(key, "key");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "value");
                map.put(key, value);
            }
            return map;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
