/*
 * Builds, through the real screens, the state the device tests start from, and gives them the
 * user's gestures on the device screen. openHome registers an account, logs in through
 * logInOnScreen, catches the bind screen that home starts for an empty home, pairs one trampoline
 * over the BLE config call, then hands OK back to home so home stores it. openDeviceScreen,
 * openMenu, openSettingDialog and setTarget chain taps, each returning what the next one taps on.
 * slide and frame turn a tick count into a drawn frame plus one touch gesture. read and
 * storedDevice query the database on the executor the app uses.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.database.dao.DataManager;
import app.dialog.DeviceSettingDialog;
import app.executor.TaskExecutor;

import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.LoginActivity;
import com.smart.trampoline.activity.user.LoginActivityTest;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.view.dialog.RightTopPopupWindow;
import com.smart.trampoline.view.ruler.RulerView;
import com.smart.trampoline.view.ruler.RulerView2;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Where the device jobs start: an account registered elsewhere and logged in on the login screen,
 * home open on its new Tuya home, one trampoline paired and linked, and home having stored it for
 * the user. Also the user's hands on the device screen.
 */
public class PairedTrampoline {
    /**
     * Used both for pairing in openHome and as the key in storedDevice, so the two always refer to
     * the same device.
     */
    public static final String ID = "trampoline-1";
    public static final String NAME = "Jumper 1";
    public static final String COUNTRY = "86";
    public static final String ACCOUNT = "jumper@example.com";

    /** Logs in on the login screen; home opens and lets its 100 ms delayed check run. */
    public static HomeActivity logInOnScreen(String account, String password) throws Exception {
        LoginActivity login = LoginActivityTest.openLogin();
        LoginActivityTest.logIn(login, account, password);
        HomeActivity home = AppTestSupport.next(login, HomeActivity.class);
        // Advances the main looper clock by 100 ms so home's delayed check has run before the
        // caller looks at home.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppTestSupport.settle();
        return home;
    }

    public static HomeActivity openHome() throws Exception {
        // The password here must match the one passed to logInOnScreen on the next line.
        LoginActivityTest.account(COUNTRY, ACCOUNT, "secret123");
        HomeActivity home = logInOnScreen(ACCOUNT, "secret123");
        // The new home is empty, so home asks for a trampoline; pair one and come back with OK.
        Intent bind = shadowOf(home).getNextStartedActivity();
        assertEquals(BindDeviceActivity.class.getName(), bind.getComponent().getClassName());
        // The device is put in range before startBleConfig so the config call can find it by ID.
        StandIn.putTrampolineInRange(ID, NAME, "AA:BB:CC:DD:EE:01");
        // onSuccess is empty because the outcome is checked through home afterwards; onFail throws
        // so a failed pairing stops the test with the SDK's message.
        TuyaHomeSdk.getBleManager().startBleConfig(MyApplication.getInstance().getHomeId(), ID,
                new ITuyaBleConfigListener() {
                    public void onSuccess(DeviceBean deviceBean) {
                    }

                    public void onFail(String code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        AppTestSupport.settle();
        // RESULT_OK with no data intent, so home gets only the result code.
        shadowOf(home).receiveResult(bind, Activity.RESULT_OK, null);
        AppTestSupport.settle();
        return home;
    }

    /** Taps the trampoline's tile on home. */
    public static DeviceMainActivity openDeviceScreen(HomeActivity home) throws Exception {
        // Position 0 is the single paired trampoline; findViewHolderForAdapterPosition returns
        // null until the list is laid out, so this relies on the settle at the end of openHome.
        home.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppTestSupport.next(home, DeviceMainActivity.class);
    }

    /** Opens the device screen's top-right menu. */
    public static RightTopPopupWindow openMenu(DeviceMainActivity main) throws Exception {
        main.binding.layoutTopTitle.btnAdd.performClick();
        AppTestSupport.settle();
        // Takes the application's most recently shown popup and casts it, so the menu must be the
        // last popup opened.
        return (RightTopPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Menu → setting: the target and type dialog. */
    public static DeviceSettingDialog openSettingDialog(DeviceMainActivity main) throws Exception {
        openMenu(main).binding.layoutDeviceSetting.performClick();
        AppTestSupport.settle();
        return (DeviceSettingDialog) ShadowDialog.getLatestDialog();
    }

    /** Sets the daily target (from none, in steps of 100) through the dialog and confirms. */
    public static void setTarget(DeviceMainActivity main, int target) throws Exception {
        DeviceSettingDialog dialog = openSettingDialog(main);
        // Ten ruler units per tick: a target of 500 becomes 50 ticks from zero.
        slide(dialog.binding.rulerTarget, target / 10);
        dialog.binding.btnConfirm.performClick();
        AppTestSupport.settle();
    }

    /** The phone draws a frame of the view (Robolectric draws none by itself). */
    public static void frame(View view) {
        // createBitmap throws for a zero width or height, so the view must already have been laid
        // out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    public static void slide(RulerView ruler, int ticks) {
        // Both overloads pass getWidth() / tickSpacing (integer division) as the spacing argument;
        // with width 1000 and tickSpacing 20 that is 50.
        slide(ruler, ruler.getWidth() / ruler.tickSpacing, ticks);
    }

    public static void slide(RulerView2 ruler, int ticks) {
        slide(ruler, ruler.getWidth() / ruler.tickSpacing, ticks);
    }

    /** A finger slides a ruler (ticks spacing px apart) by that many ticks towards higher values. */
    public static void slide(View ruler, int spacing, int ticks) {
        frame(ruler);
        // All three events share downTime t, so the ruler reads them as one gesture; their event
        // times are t, t + 50 and t + 100.
        long t = SystemClock.uptimeMillis();
        float x = ruler.getWidth() / 2F;
        // The finger starts in the middle and moves left by ticks * spacing; width 400, spacing 8,
        // ticks 5 gives x = 200 and to = 160.
        float to = x - ticks * spacing;
        // y stays at 10 and meta state at 0 throughout; only x changes between down and move.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 10, 0));
        // Drawn once before the gesture and once after it, so the ruler is drawn at its new
        // position too.
        frame(ruler);
    }

    /** Reads the database the way the app does, off the main thread. */
    public static <T> T read(Callable<T> query) throws Exception {
        // get() blocks the test thread until the query has run; an exception from the query comes
        // back wrapped in ExecutionException.
        return TaskExecutor.getInstance().executor.submit(query).get();
    }

    public static DeviceInfo storedDevice() throws Exception {
        // Looks up the row by the current user's id and ID, so a user must be logged in when this
        // is called.
        return read(() -> DataManager.getInstance(RuntimeEnvironment.getApplication())
                .getDevice(MyApplication.getInstance().getCurrentUser().getUserId(), ID));
    }
}
