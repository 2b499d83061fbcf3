/*
 * Pairs an on-device model with update-check state and forwards every broadcast it receives to a
 * single listener. The intent's action and extras are never read, so each broadcast the receiver
 * is registered for triggers onModelUpdated once. The registered flag and lastCheckedAt are public
 * fields that this class never updates itself.
 */
package a.a.a.storage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.OnDeviceModel;

/**
 * Watches for a newer version of a model: registered for the download broadcasts
 * (ON_MODEL_DOWNLOAD, ON_JOB_FINISHED), it tells its listener on each.
 */
public final class DownloadableModel extends BroadcastReceiver {
    /** Milliseconds between two update checks. */
    public static final long CHECK_INTERVAL = 86400000L;

    public final OnDeviceModel model;
    /**
     * Starts false. Being atomic, it can be flipped with compareAndSet from any thread.
     */
    public final AtomicBoolean registered = new AtomicBoolean(false);
    /**
     * Stays zero until a caller sets it. CHECK_INTERVAL is 86400000 ms, which is 24 hours.
     */
    public long lastCheckedAt;
    public ModelUpdateListener listener;

    public DownloadableModel(OnDeviceModel model) {
        this.model = model;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener, broadcasts are dropped without any effect.
        if (listener != null) {
            listener.onModelUpdated();
        }
    }

    public interface ModelUpdateListener {
        void onModelUpdated();
    }
}
