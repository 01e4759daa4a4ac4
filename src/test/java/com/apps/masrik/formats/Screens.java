/*
 * Test helpers that act as the user. A fresh menu is built for each screen opened, and clicks
 * return the intent they started so callers can follow it into the next screen. The camera is
 * pointed at an image through the camera.frames system property. The main looper is idled after
 * each action, so posted work has finished before assertions run.
 */
package com.apps.masrik.formats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;

/** What a user does in the tests: opens screens from the menu, points the camera, clicks. */
class Screens {

    /** The value that the QR code in frames/qr.png holds. */
    static final String QR_VALUE = "The quick brown fox jumps over the lazy dog and keeps on running";

    static MenuActivity menu() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    /** Clicks a menu button and starts the screen it asks for, as Android would. */
    static <T extends Activity> T open(int menuButton, Class<T> screen) {
        // A new menu is built on every call, so screens opened within one test never share a menu.
        Intent intent = click(menu(), menuButton);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Started with the menu's intent, so the screen sees whatever the menu put on it. setup
        // runs create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks a view and returns the intent that the click started, or null. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when the click started nothing. Each call consumes the recorded intent, so
        // later calls read only later starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The camera stand-in's frames; the preview surface is (re)created so the camera starts. */
    static void cameraSees(Activity activity, int preview, String frame) {
        // Read by the camera's start, so it must be set before the surface callbacks run. It stays
        // set for later starts in the same test.
        System.setProperty("camera.frames", new File("src/test/resources/frames", frame).getPath());
        SurfaceView view = activity.findViewById(preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // Destroyed before created, so every registered callback sees a full restart and the
            // camera reads the new frame.
            callback.surfaceDestroyed(holder);
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
