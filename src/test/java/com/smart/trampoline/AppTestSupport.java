/*
 * Helpers shared by the Robolectric tests. phoneReady, called first in setUp, resets the app's
 * static singletons through freshProcess and then sets the phone's state. holdWorker and settle
 * control the app's task executor and main looper, and register and next build on settle to walk
 * the app through sign-up and screen changes. The held latch ties holdWorker to freshProcess, so a
 * worker blocked by one test is released by the next reset.
 */
package com.smart.trampoline;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import app.ble.BleManager;
import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.ui.tuya.service.TuyaHomeService;
import app.util.SharedPrefsHelper;

import com.smart.trampoline.database.AppDatabase;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandIn;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a clean process for each test (Robolectric makes a new application, but
 * the app's singletons are static and outlive it), the phone's part, and waiting for the app's
 * background work and main-thread messages.
 */
public class AppTestSupport {

    /**
     * Drops the app's process-wide singletons, so each test starts as a fresh process would.
     */
    public static void freshProcess() throws Exception {
        // a worker held by a test that failed before releasing it
        held.countDown();
        // Cleared so that nothing built with the previous test's application is reused.
        DataManager.instance = null;
        AppDatabase.instance = null;
        SharedPrefsHelper.instance = null;
        // its Bluetooth state receiver was registered with the previous test's application
        BleManager.observer = null;
        // EventBus keeps its default instance in a private static field, reached here by
        // reflection; clearing it drops the subscribers registered by the previous test's
        // activities.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    /**
     * The phone's part: storage mounted, every permission the app asks for granted, Bluetooth and
     * location on, and the app in front (AppUtils shows its toasts only then).
     */
    public static Application phoneReady() throws Exception {
        // Resets first, so every setUp that calls this starts from fresh process state.
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        String[] requested = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(requested);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The Bluetooth adapter and the GPS provider both report as enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A single running task whose top activity is in the app's package makes the app look
        // foreground to code that reads the running tasks.
        ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
        front.topActivity = new ComponentName(app, Activity.class.getName());
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(front));
        return app;
    }

    /**
     * Starts at zero, so the countDown in freshProcess does nothing until holdWorker installs a
     * real latch.
     */
    static CountDownLatch held = new CountDownLatch(0);

    /**
     * Keeps the app's task executor busy until the returned latch is counted down, as a slow
     * database would.
     */
    public static CountDownLatch holdWorker() {
        // Also stored in held, so a test that fails before counting down is released by the next
        // freshProcess.
        CountDownLatch release = held = new CountDownLatch(1);
        // The submitted task blocks whichever executor thread runs it until the latch is counted
        // down.
        TaskExecutor.getInstance().execute(() -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that await cleared, then lets the task end.
                Thread.currentThread().interrupt();
            }
        });
        return release;
    }

    /**
     * Lets the app settle: runs what its task executor has queued and what is posted to the main
     * thread, until neither has more.
     */
    public static void settle() throws Exception {
        // Each round waits for an empty task on the executor and then runs the main looper's due
        // messages. Five rounds cover work that passes back and forth between the two several
        // times.
        for (int i = 0; i < 5; i++) {
            // get blocks until the empty task has run, and rethrows any failure as
            // ExecutionException.
            TaskExecutor.getInstance().executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Registers an account through the app's service with the code the stand-in sends; the
     * account is then logged in.
     */
    public static User register(String countryCode, String account, String password) throws Exception {
        // Throwing from onError fails the test with the service's message.
        TuyaHomeService.getInstance().sendValidateCodeByType(countryCode, account, true, new IValidateCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(error);
            }
        });
        settle();
        // A one-element array lets the anonymous callback hand the user back; it stays null if
        // onSuccess never runs, and the caller then gets null.
        User[] made = new User[1];
        // lastCode is read after settle, so StandIn has already issued the code requested above.
        TuyaHomeService.getInstance().register(countryCode, account, password, StandIn.lastCode(countryCode, account),
                new IRegisterCallback() {
                    @Override
                    public void onSuccess(User user) {
                        made[0] = user;
                    }

                    @Override
                    public void onError(String code, String error) {
                        throw new AssertionError(error);
                    }
                });
        settle();
        return made[0];
    }

    /**
     * The screen that from started next, created and shown as the system would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Takes the intent off the queue, so a second call sees the screen started after this one.
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start, post-create and resume, and makes the window visible.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }
}
