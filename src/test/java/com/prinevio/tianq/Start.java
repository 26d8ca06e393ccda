/*
 * Launch helpers shared by the tests, plus a test that prints the launcher screen. launch asks the
 * package manager for the launcher intent, and open builds and sets up the activity it names, then
 * idles the main looper. next opens the intent the given activity last started, so tests follow
 * screen flows step by step.
 */
package com.prinevio.tianq;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric: the launcher's activity from the manifest's MAIN/LAUNCHER,
 * its screen printed as a view tree. Run: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ReflectiveOperationException {
        Activity activity = launch();
        System.out.println(activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "");
    }

    /** Starts the activity that the launcher starts, through the launcher's intent. */
    public static Activity launch() throws ReflectiveOperationException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return open(intent);
    }

    /** Starts the activity that the intent names, as the system does, and lets its work run. */
    public static Activity open(Intent intent) throws ReflectiveOperationException {
        // The class comes from the intent's component, so only explicit intents work. setup() runs
        // create, start and resume, and the activity sees the intent through getIntent().
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the activity that the given one started last. */
    public static Activity next(Activity from) throws ReflectiveOperationException {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // is opened once; when none was started, open fails on a null intent.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() == View.VISIBLE) {
            // Only ids above 0xffffff are named: resource ids carry a package byte on top, while
            // generated ids stay below it.
            System.out.println(indent + view.getClass().getSimpleName() + (view.getId() > 0xffffff
                    ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + '"' : "")
                    + (view.getContentDescription() != null ? " [" + view.getContentDescription() + "]" : ""));
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
