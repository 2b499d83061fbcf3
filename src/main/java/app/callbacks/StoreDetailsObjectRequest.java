package app.callbacks;

import com.dratevan.paintvisualizer.Activity.StoreLocator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Store-search request whose Authorization entry is "Bearer " plus the task's accessToken.
 */
public class StoreDetailsObjectRequest
        extends d.a.c.p.b_2 {
    public final StoreLocator.StoreSearchTask storeLocator;

    public StoreDetailsObjectRequest(StoreLocator.StoreSearchTask task,
                                     int method,
                                     String url,
                                     JSONObject paramJSONObject,
                                     d.a.c.j.b_2 jsonObjectResponseListener,
                                     d.a.c.j.a_2 errorListener) {
        super(method, url, paramJSONObject, jsonObjectResponseListener, errorListener);
        this.storeLocator = task;
    }

    @Override
    public Map<String, String> g() {
        HashMap localHashMap = new HashMap();
        // Plain concatenation, read on every call: token "abc" gives "Bearer abc", and a null
        // token gives "Bearer null".
        localHashMap.put("Authorization", "Bearer " + this.storeLocator.accessToken);
        return localHashMap;
    }
}
