/*
 * Robolectric tests of the ML session layer under a plain Application. Before each test the ML API
 * base property is redirected and AppContext is configured with the app token key. After each test
 * the previous property value is restored. The tests check the stored session's instance id across
 * keys, event dropping and batching, settings refresh per interval, and a newer model version
 * replacing the stored one.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import a.a.a.eventfactory.EventFactory;
import a.a.a.storage.ModelStorage;
import a.a.a.storage.SessionUpdater;
import app.api.Session;
import app.api.SessionSettings;
import vision.predictor.PredictorOptions;

/**
 * The rules the ML code's session rests on: stored at start-up, events filtered and batched, settings fetched per interval;
 * the stored model kept up to date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionManagerTest {
    private Context context;
    private final OnDeviceModel model = new OnDeviceModel("m", 1, "file:///android_asset/m.tflite");
    private String mlApiBase;

    @Before
    public void configure() {
        // setProperty returns the previous value, or null when there was none, and
        // restoreMlApiBase puts that value back.
        mlApiBase = System.setProperty("paintvisualizer.mlApiBase", "http://127.0.0.1:9");
        context = RuntimeEnvironment.getApplication();
        // Configuring before every test gives each test a session stored for key, which the first
        // test reads back.
        AppContext.configure(context, "key");
    }

    /** The stand-in server sets the ML API's base only once per JVM: later test classes need it back. */
    @After
    public void restoreMlApiBase() {
        // A null previous value means the property was unset, so it is cleared. setProperty would
        // throw on a null value.
        if (mlApiBase == null) System.clearProperty("paintvisualizer.mlApiBase");
        else System.setProperty("paintvisualizer.mlApiBase", mlApiBase);
    }

    @Test
    public void startUpStoresTheSessionAndReusesItForTheSameKey() {
        // The stored session carries the key and the live instance id. Configuring again with the
        // same key keeps that id, and configuring with another key stores a new one.
        Session stored = ModelStorage.getSession(context);
        assertEquals("key", stored.appToken);
        assertEquals(AppContext.getInstance().session.instanceId, stored.instanceId);
        AppContext.configure(context, "key");
        assertEquals(stored.instanceId, AppContext.getInstance().session.instanceId);
        AppContext.configure(context, "other");
        assertNotEquals(stored.instanceId, ModelStorage.getSession(context).instanceId);
    }

    @Test
    public void blacklistedEventsAreDroppedAndTheQueueFlushesAtBatchSize() {
        // Sets batch size 2 and blacklists the prediction event type, then applies these settings
        // through SessionUpdater before the manager is fetched.
        SessionSettings settings = new SessionSettings(null);
        settings.trackRequestBatchSize = 2;
        settings.eventBlacklist = Arrays.asList("prediction");
        SessionUpdater.updateSettings(settings);
        SessionManager manager = AppContext.getSessionManager();

        // Trace: the prediction timing event is dropped (0 queued), the first install event is
        // queued (1), and the second reaches the batch size of 2 and empties the queue (0).
        manager.trackEvent(EventFactory.predictionTimingEvent(model, 5));
        assertEquals(0, manager.eventQueue.events.size());
        manager.trackEvent(EventFactory.modelInstallEvent(model));
        assertEquals(1, manager.eventQueue.events.size());
        manager.trackEvent(EventFactory.modelInstallEvent(model));
        assertEquals(0, manager.eventQueue.events.size());
    }

    /** A model version newer than the one stored (downloaded earlier) is stored and loaded in its place. */
    @Test
    public void aNewerModelReplacesTheOlderStoredOne() throws IOException {
        // Both temp files are copies of one asset model, so only the version numbers differ. The
        // asset path is relative to the directory the tests run in.
        Path model = Paths.get("src/main/assets/living_room_seg_small.tflite");
        Path older = Files.copy(model, Files.createTempFile("older", ".tflite"), StandardCopyOption.REPLACE_EXISTING);
        Path newer = Files.copy(model, Files.createTempFile("newer", ".tflite"), StandardCopyOption.REPLACE_EXISTING);
        // Version 1 is stored first, so building the interpreter with version 2 must load version
        // 2 and replace the stored file path with the newer one.
        ModelStorage.saveCustomModel(context, new OnDeviceModel("seg", 1, older.toString()));
        TFLiteInterpreter engine = new TFLiteInterpreter(new OnDeviceModel("seg", 2, newer.toString()), new PredictorOptions());
        assertEquals(2, engine.model.version);
        assertEquals(newer.toString(), ModelStorage.getCustomModel(context, "seg").filePath);
    }

    @Test
    public void settingsAreFetchedOnlyOnceTheRefreshIntervalHasPassed() {
        // This is the live session's settings object, so lastCheckedAt changes made here are what
        // refreshSettings sees.
        SessionSettings settings = AppContext.getInstance().session.settings;
        settings.settingsRefreshInterval = 60000;
        // Interval 60000 ms: a check 1000 ms ago means no fetch, and lastCheckedAt stays at
        // recent. Moving it back to 61000 ms ago lets a fetch run, and lastCheckedAt then passes
        // recent.
        long recent = System.currentTimeMillis() - 1000;
        settings.lastCheckedAt = recent;
        AppContext.getSessionManager().refreshSettings();
        assertEquals(recent, settings.lastCheckedAt);

        settings.lastCheckedAt = recent - 60000;
        AppContext.getSessionManager().refreshSettings();
        assertTrue(settings.lastCheckedAt > recent);
        // The new timestamp must also be persisted, as shown by reading the session back through
        // ModelStorage.
        assertEquals(settings.lastCheckedAt, ModelStorage.getSession(context).settings.lastCheckedAt);
    }
}
