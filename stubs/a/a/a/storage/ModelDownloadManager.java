// Stand-in for the ML SDK's model download (a job that fetches a model's new version from the SDK's
// model server, which cannot be had here): the job ends at once and the stored model stays as it is.
package a.a.a.storage;

import android.content.Context;
import android.content.Intent;

import app.model.OnDeviceModel;

/** Starts the update check of a model; it ends at once with ON_JOB_FINISHED. */
public final class ModelDownloadManager {
    public static void startDownload(Context context, OnDeviceModel model, boolean wifiOnly) {
        context.sendBroadcast(new Intent("ON_JOB_FINISHED"));
    }
}
