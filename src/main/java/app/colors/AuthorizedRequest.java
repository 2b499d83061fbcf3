package app.colors;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import d.a.c.j.b_2;

public class AuthorizedRequest extends d.a.c.p.a_2 {
    public final DecorativeFragment.LoadTask task;

    public AuthorizedRequest(DecorativeFragment.LoadTask loadTask, int get, String url, JSONArray o, b_2 responseListener, d.a.c.j.a_2 errorListener) {
        super(get,url,o,responseListener,errorListener);
        this.task=loadTask;
    }
    @Override
    public Map<String, String> g() {
        // The token is read when the headers are built. A null token produces the text "Bearer
        // null".
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + task.accessToken);
        return headers;
    }
}
