/*
 * Represents one analytics event as a name, an EventData payload and a timestamp, all fixed at
 * construction. Equality and hashing use only the name, ignoring case, and the timestamp; the
 * payload plays no part in equals, hashCode or toString.
 */
package a.a.a.analytics;

import android.annotation.TargetApi;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.Objects;

@TargetApi(21)
public final class Event {
    public final EventData data;
    public final String name;
    public final long timestamp;

    /**
     * Both name and eventData must be non-null; either null makes the Kotlin null-parameter check
     * throw before any field is set. The timestamp is stored as given, with no unit check.
     */
    public Event(String name, EventData eventData, long timestamp) {
        if (name == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (eventData != null) {
            this.name = name;
            this.data = eventData;
            this.timestamp = timestamp;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "eventData");
            throw null;
        }
    }

    public boolean equals(Object obj) {
        if (obj == null || !Event.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        Event event = (Event) obj;
        // Example: events named "Install" and "install" with timestamp 12 are equal even with
        // different data.
        if (StringsKt.equals(this.name, event.name, true) && this.timestamp == event.timestamp) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // From what equals compares: the name in any case, and the timestamp.
        return Objects.hash(this.name.toLowerCase(Locale.ROOT), Long.valueOf(this.timestamp));
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(Event.class.getSimpleName());
        sb.append("(");
        return sb.append(this.name).append(")").toString();
    }
}
