/*
 * A smoke run rather than an assertion test. It starts the app from LaunchActivity with the phone
 * prepared, then follows each activity the current one starts. Each new screen is created through
 * its full setup and given a second of main-thread time, until a screen starts nothing more. The
 * visible texts of that last screen and the latest toast are printed to standard output.
 */
package com.smart.trampoline;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.trampoline.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches LaunchActivity as the launcher intent does, plays the
 * phone's part (storage mounted, grants the permissions the app asks for, lets its 300 ms delay
 * pass), follows the
 * screens the app opens and prints the one that stays open with the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest requests, so no permission prompt stops the
        // flow.
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS)
                .requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, LaunchActivity.class.getName());
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, launch).setup().get();
        // Advances the main looper by 300 ms so the launch screen's delayed step runs.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next;
        // Each pass takes the next intent started by the newest screen; anything an earlier screen
        // starts after being replaced is not followed.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("opened: " + cls.getSimpleName());
            activity = Robolectric.buildActivity(cls, next).setup().get();
            // A second of main-thread time lets each new screen run its own delayed work before
            // the loop checks what it started.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Walks the view tree depth-first in child order, printing each visible text indented by two
     * spaces.
     */
    public static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // An empty EditText prints its hint in brackets, while other empty TextViews print
            // nothing.
            if (text.length() == 0 && view instanceof EditText && textView.getHint() != null) {
                System.out.println("  [" + textView.getHint() + "]");
            } else if (text.length() > 0) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
