/*
 * Builds Event objects for on-device model activity, each stamped with the current wall-clock time
 * in whole seconds. The install event carries the model's id, version and source; the timing
 * events carry id, version and the caller's duration. A null model or name is rejected with an
 * exception naming the parameter.
 */
package a.a.a.eventfactory;

import app.model.OnDeviceModel;
import a.a.a.analytics.Event;
import a.a.a.analytics.ModelInstallEventData;
import ml.sdk.core.analytics.TimedEventData;
import a.a.a.tracking.EventName;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class EventFactory {
    public static final Event modelInstallEvent(OnDeviceModel onDeviceModel) {
        if (onDeviceModel != null) {
            // Truncates milliseconds to seconds, so 12,999 ms becomes 12; events built in the same
            // second with the same name compare equal.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            return new Event(EventName.MODEL_INSTALL.eventName, new ModelInstallEventData(onDeviceModel.modelId, onDeviceModel.version, onDeviceModel.source), seconds);
        }
        Intrinsics.checkNotNullParameter(null, "onDeviceModel");
        throw null;
    }

    public static final Event predictionTimingEvent(OnDeviceModel onDeviceModel, long duration) {
        if (onDeviceModel != null) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            return new Event(EventName.PREDICTION_TIMING.eventName, new TimedEventData(onDeviceModel.modelId, onDeviceModel.version, duration), seconds);
        }
        Intrinsics.checkNotNullParameter(null, "onDeviceModel");
        throw null;
    }

    /**
     * Unlike predictionTimingEvent, the event name comes from the caller, so any EventName value
     * can be paired with timing data.
     */
    public static final Event createEvent(EventName eventName, OnDeviceModel onDeviceModel, long duration) {
        if (eventName == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw null;
        } else if (onDeviceModel != null) {
            long seconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            return new Event(eventName.eventName, new TimedEventData(onDeviceModel.modelId, onDeviceModel.version, duration), seconds);
        } else {
            Intrinsics.checkNotNullParameter(null, "onDeviceModel");
            throw null;
        }
    }
}
