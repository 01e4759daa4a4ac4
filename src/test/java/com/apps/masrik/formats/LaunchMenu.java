/*
 * Asks the package manager for the app's launch intent, as the home screen would, then builds and
 * starts that activity through Robolectric. It prints the action-bar title, then walks the content
 * view tree and prints every Button's label. Output goes only to standard output; nothing is
 * asserted.
 */
package com.apps.masrik.formats;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the app in Robolectric as Android's launcher does and prints the screen's
 * title and its buttons' labels. Run with: mvn -q test -Dtest=LaunchMenu
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchMenu {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Class.forName loads the class the launch intent names. asSubclass throws
        // ClassCastException if that screen is not an AppCompatActivity, which getSupportActionBar
        // needs.
        Class<? extends AppCompatActivity> screen = Class.forName(launch.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class);
        AppCompatActivity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        printButtons(activity.findViewById(android.R.id.content));
    }

    private static void printButtons(View view) {
        // The tree is walked depth-first in child order, so labels print in layout order.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
