/*
 * Registers an on-device model with local storage and keeps an interpreter's loaded model current.
 * The constructor records an install event once per model id and version. It saves the caller's
 * model unless storage already holds a newer one whose file still exists, then reads the stored
 * record back into model. It attaches a DownloadableModel whose update listener rebuilds the
 * TensorFlow Lite interpreter when the stored version differs from the loaded one, swapping model
 * and interpreter together and removing the old file. The listener casts this object to
 * TFLiteInterpreter, so it depends on that subclass's interpreter and optionBuilder fields.
 */
package app.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import a.a.a.analytics.Event;
import a.a.a.eventfactory.EventFactory;
import a.a.a.exception.ModelNotLoadedException;
import a.a.a.storage.DownloadableModel;
import a.a.a.storage.ModelManagerLog;
import a.a.a.storage.ModelStorage;
import a.a.a.tracking.TrackedModelKeys;

/**
 * The BaseInterpreter class handles support for fetching custom models.
 */
public abstract class BaseInterpreter<T> {

    /**
     * The custom model that is currently loaded into the interpreter.
     */
    public OnDeviceModel model;

    /**
     * Set in the constructor from the record read back from storage, not from the caller's
     * argument; its listener field carries the reload logic.
     */
    public DownloadableModel watcher;

    /**
     * Default Interpreter constructor.
     *
     * @param currentOnDeviceModel OnDeviceModel to use with the interpreter.
     * @throws ModelNotLoadedException
     */
    public BaseInterpreter(OnDeviceModel currentOnDeviceModel) {
        // A null argument fails here, before any storage or tracking work happens.
        if (currentOnDeviceModel == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "currentOnDeviceModel");
            throw null;
        }

        ModelManagerLog modelManagerLog = ModelManagerLog.INSTANCE;

        Context context = AppContext.getAppContext();
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        OnDeviceModel storedModel = ModelStorage.getCustomModel(context, currentOnDeviceModel
                .modelId);
        // The key combines id and version, so a new version of the same model counts as a fresh
        // install and emits its own event.
        String key = TrackedModelKeys
                .trackedModelKey(currentOnDeviceModel.modelId, currentOnDeviceModel
                        .version);
        boolean trackedInstall = ModelStorage
                .getPreferences(context)
                .getBoolean(key, false);
        if (!trackedInstall) {
            Event event = EventFactory.modelInstallEvent(currentOnDeviceModel);
            AppContext.getSessionManager().trackEvent(event);
            String trackedKey = TrackedModelKeys
                    .trackedModelKey(currentOnDeviceModel
                            .modelId, currentOnDeviceModel
                            .version);
            // Mark the install as tracked
            ModelStorage.getPreferences(context)
                    .edit()
                    .putBoolean(trackedKey, true)
                    .apply();
        }
        // Store the model if none is stored, its file is missing, or the stored one is older or has the same version
        if ((storedModel == null) || !new File(storedModel.filePath)
                .exists() || storedModel
                .version <= currentOnDeviceModel.version) {
            // With stored version 3, caller version 2 and the stored file present, this is skipped
            // and the stored record wins. With stored 2 and caller 3, or both at 3, the caller's
            // model overwrites it.
            ModelStorage.saveCustomModel(context, currentOnDeviceModel);
        }
        String modelId = currentOnDeviceModel.modelId;
        if (modelId == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "modelId");
            throw null;
        }
        Context storageContext = AppContext.getAppContext();
        if (storageContext == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Reads back rather than using the argument, so model reflects whichever record the
        // version check kept; finding nothing ends construction with ModelNotLoadedException.
        OnDeviceModel onDeviceModel = ModelStorage
                .getCustomModel(storageContext, modelId);
        if (onDeviceModel == null) {
            throw new ModelNotLoadedException();
        }
        this.model = onDeviceModel;
        // Copies the caller's source onto the record actually in use, so it applies even when the
        // stored model was kept.
        onDeviceModel.source = currentOnDeviceModel.source;
        watcher = new DownloadableModel(model);

        // Captures the constructing thread's Looper so that reloads run on that thread; a thread
        // without a Looper leaves the handler null.
        Looper looper = Looper.myLooper();
        final Handler callbackHandler;
        if (looper != null) {
            callbackHandler = new Handler(looper);
        } else {
            callbackHandler = null;
        }
        DownloadableModel downloadableModel = watcher;
        if (downloadableModel == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Each update notification builds a reload task and posts it to the handler, or runs it at
        // once on the notifying thread when no handler was captured.
        downloadableModel.listener = new DownloadableModel.ModelUpdateListener() {
                    @Override
                    public void onModelUpdated() {
                        Runnable reload = new Runnable() {
                            @Override
                            public final void run() {
                                Context context = AppContext.getAppContext();
                                if (context == null) {
                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                    throw null;
                                }
                                // The fresh read is compared against model, which the reload
                                // itself replaces, so a later notification with an unchanged
                                // stored version does nothing.
                                OnDeviceModel onDeviceModel = ModelStorage
                                        .getCustomModel(context, model
                                                .modelId);
                                if (onDeviceModel != null) {
                                    OnDeviceModel currentOnDeviceModel = model;
                                    if (currentOnDeviceModel == null) {
                                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "currentOnDeviceModel");
                                        throw null;
                                    }

                                    // Any difference triggers a reload, including a stored version
                                    // lower than the loaded one.
                                    if (onDeviceModel.version != currentOnDeviceModel
                                            .version) {
                                        // Set the new model
                                        TFLiteInterpreter tfLiteInterpreter = (TFLiteInterpreter) BaseInterpreter.this;
                                        OnDeviceModel oldModel = model;
                                        try {
                                            org.tensorflow.lite.Interpreter.Options options;
                                            // Options come from the subclass's builder when one is
                                            // set, otherwise from TensorFlow Lite defaults.
                                            if (tfLiteInterpreter.optionBuilder != null) {
                                                OptionBuilder optionBuilder = tfLiteInterpreter.optionBuilder;
                                                if (optionBuilder == null) {
                                                    kotlin.jvm.internal.Intrinsics.throwNpe();
                                                    throw null;
                                                }
                                                options = optionBuilder.createOptions();
                                            } else {
                                                options = new org.tensorflow.lite.Interpreter.Options();
                                            }
                                            // Actually load the interpreter
                                            org.tensorflow.lite.Interpreter interpreter = new org.tensorflow.lite.Interpreter(new ModelBufferLoader(onDeviceModel)
                                                    .loadModelBuffer(), options);
                                            // Fields are assigned only after the new interpreter
                                            // builds. If loading fails, the old model, interpreter
                                            // and file stay in place and the IOException surfaces
                                            // as a RuntimeException on the reload thread.
                                            tfLiteInterpreter.model = onDeviceModel;
                                            tfLiteInterpreter.interpreter = interpreter;
                                            // Delete the old model file unless it is a bundled asset
                                            String oldModelFilePath = oldModel.filePath;
                                            // The asset prefix marks a path that is not a file on
                                            // disk, so only other paths are deleted; a null path
                                            // also skips deletion.
                                            if (oldModelFilePath != null
                                                    && !kotlin.text.StringsKt.startsWith(oldModelFilePath, "file:///android_asset/", false)) {
                                                new File(oldModel.filePath).delete();
                                            }
                                        } catch (IOException e) {
                                            throw new RuntimeException(e);
                                        }

                                    }
                                }
                            }
                        };
                        if (callbackHandler != null) {
                            callbackHandler.post(reload);
                        } else {
                            reload.run();
                        }
                    }
                };
    }

    static {
        // Computes the class's simple name and checks that it is non-null; the result is not
        // stored.
        String simpleName = BaseInterpreter.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "FritzInterpreter::class.java.simpleName");
    }
}
