/*
 * Contract for an event payload that can render itself as a JSONObject.
 */
package a.a.a.analytics;

import org.json.JSONObject;

public interface EventData {
    JSONObject toJson();
}
