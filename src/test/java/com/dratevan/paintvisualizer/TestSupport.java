/*
 * Helpers the tests share around one server: until() pumps the main looper so queued responses
 * reach their callbacks, logIn() signs a test in without the sign-in screen, and started() checks
 * and builds the activity another one launched.
 */
package com.dratevan.paintvisualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server, waiting for Volley on the main looper, a signed-in user. */
public final class TestSupport {
    public static final String USER = "tester@example.com";
    public static final String PASSWORD = "secret1";

    private TestSupport() {
    }

    /** Starts the stand-in server (once); call before any class that reads ApiEndpoints is loaded. */
    public static StubServer server() {
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The check follows the idle, so a condition met on the last pass before the 10000 ms
            // deadline still passes; the 20 ms sleep lets other threads post results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers USER on the server if needed, gives it a token and stores it as the app does after sign-in. */
    public static String logIn(Context context) {
        StubServer server = server();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", USER);
        user.put("email", USER);
        user.put("firstName", "Tester");
        user.put("password", PASSWORD);
        // putIfAbsent keeps a USER record already on the server, even one with another password.
        server.users.putIfAbsent(USER, user);
        // A fresh token each call; older ones stay in the map, still pointing to USER.
        String token = UUID.randomUUID().toString();
        server.tokens.put(token, USER);
        // commit writes before returning, so the app reads the token at once.
        context.getSharedPreferences("Visualizer", Context.MODE_PRIVATE).edit()
                .putString("accessToken", token).putString("userType", "loginuser").commit();
        return token;
    }

    /** Checks that `from` started an activity of the given class, and creates it from that intent. */
    public static <T extends Activity> T started(Class<T> type, Activity from) {
        // This takes the intent off Robolectric's queue, so a second call gets the next one; with
        // none started it is null and the next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
