/*
 * Batches analytics events in memory and sends each batch to the API in one POST. Callers add
 * Event objects to the public events list, then call flush. flush turns each event into a JSON
 * object on the calling thread, empties the list and hands the finished bytes to a new thread for
 * the network write. The session given at construction supplies the three header values, and the
 * API base is read from the session manager at every flush.
 */
package a.a.a.analytics;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.Session;
import app.model.AppContext;

/**
 * Events waiting to be sent; SessionManager adds to events and calls flush when the batch is full.
 */
public final class EventQueue {
    public static final String TAG = EventQueue.class.getSimpleName();

    public final List<Event> events = new ArrayList<>();
    private final Session session;

    public EventQueue(Session session) {
        this.session = session;
    }

    /**
     * POSTs the queued events as {"events":[{"name","timestamp","data"}]} to the API's /events off
     * the calling thread and empties the queue; a failed send is only logged.
     */
    public void flush() {
        try {
            JSONArray batch = new JSONArray();
            // Each event's data is serialized through its own toJson. An event with null data
            // throws inside this loop, so the list is not cleared and the caller gets a
            // RuntimeException.
            for (Event event : events) {
                batch.put(new JSONObject().put("name", event.name).put("timestamp", event.timestamp).put("data", event.data.toJson()));
            }
            // The list is emptied once the batch is built and before the send starts. Events added
            // while the thread runs go into the next flush, and events in a failed send are not
            // put back.
            events.clear();
            // The body is finished on the calling thread, so the worker only writes fixed bytes.
            // An empty queue still sends {"events":[]}.
            final byte[] body = new JSONObject().put("events", batch).toString().getBytes("UTF-8");
            final URL url = new URL(AppContext.getSessionManager().apiClient.apiBase + "/events");
            // Each flush starts its own thread and keeps no reference to it, so a caller cannot
            // wait for or cancel the send.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("App-Token", session.appToken);
                        connection.setRequestProperty("Instance-Id", session.instanceId);
                        connection.setRequestProperty("User-Agent", session.userAgent);
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(body);
                        }
                        // Reading the response code completes the exchange. Any status, including
                        // 4xx or 5xx, is only logged and never checked.
                        Log.d(TAG, "Events sent: " + connection.getResponseCode());
                    } catch (Exception e) {
                        Log.e(TAG, "Could not send events: " + e);
                    }
                }
            }).start();
        } catch (Exception e) {
            // Errors while building the batch or the URL, such as a malformed apiBase, are
            // rethrown unchecked on the caller's thread.
            throw new RuntimeException(e);
        }
    }
}
