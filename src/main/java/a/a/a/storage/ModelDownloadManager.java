package a.a.a.storage;

import android.content.Context;
import android.content.Intent;

import app.model.OnDeviceModel;

/**
 * Starts the update check of a model. No model server is configured for this app, so the job
 * ends at once with ON_JOB_FINISHED and the stored model stays as it is.
 */
public final class ModelDownloadManager {
    public static void startDownload(Context context, OnDeviceModel model, boolean wifiOnly) {
        context.sendBroadcast(new Intent("ON_JOB_FINISHED"));
    }
}
