/*
 * Robolectric tests of the two-step profile flow, driven by touch. turn drags the date wheels,
 * enterProfile fills in sex, birthday, height and weight and confirms, and storedUser reads the
 * saved row back for assertProfile. One test opens the flow from the device screen's menu and
 * checks that the save reaches the database, the current user, the next calorie figure and the
 * reopened screens. The other checks that a newly registered account goes through the profile
 * before home.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.database.dao.DataManager;
import app.util.DeviceTypeUtil;
import app.util.AppUtils;

import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.RegisterActivity;
import com.smart.trampoline.activity.user.RegisterActivityTest;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.view.pickview.WheelView;
import com.smart.trampoline.view.ruler.RulerView;
import com.smart.trampoline.view.timepicker.DatePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile, set up first by a new account or opened from the device screen's menu, sex
 * and birthday on the date wheels, height and weight on the rulers, saved as the current user.
 */
@RunWith(RobolectricTestRunner.class)
public class BindSexAndBirthActivityTest {

    /** The request for the height and weight step, made by enterProfile. */
    public Intent toHeightAndWeight;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh process with the phone ready.
        AppTestSupport.phoneReady();
    }

    /** A finger turns the wheel by that many items (towards later ones), holds, and lets go. */
    public void turn(WheelView wheel, int items, String birthdayStart, BindSexAndBirthActivity screen) throws Exception {
        if (items != 0) {
            // The drag starts at the wheel's middle and moves up by items times the item height,
            // so positive counts bring later items in; for example, -3 drags down three item
            // heights.
            float y = wheel.getHeight() / 2F;
            float to = y - items * wheel.itemHeight;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
            // The second move repeats the same position 500 ms later as the hold, so the finger
            // has stopped before it lifts.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, to, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, 20, to, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 20, to, 0));
        }
        // The wheel settles on its own thread and reports on the main one.
        for (int i = 0; i < 200 && !screen.binding.tvBirthday.getText().toString().startsWith(birthdayStart); i++) {
            // Polls up to 200 times, 5 ms apart (about a second), until the birthday text starts
            // with the expected prefix; the assert below fails if it never does.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(screen.binding.tvBirthday.getText().toString().startsWith(birthdayStart));
    }

    /**
     * On a first profile (the row login stored has the defaults): woman, 1990-05-20, next, height
     * 165, weight 58.5, confirm.
     */
    public BindHeightAndWeightActivity enterProfile(BindSexAndBirthActivity sexAndBirth) throws Exception {
        // A first profile starts with man selected.
        assertTrue(sexAndBirth.binding.rbMan.isChecked());
        sexAndBirth.binding.rbWoman.performClick();
        DatePicker picker = sexAndBirth.binding.datePicker;
        // Year, month and day are turned in that order, and each turn checks the growing prefix.
        // The distance is the target minus the wheel's current value, so from 2000 the year moves
        // by -10.
        turn(picker.binding.year, 1990 - picker.getYear(), "1990-", sexAndBirth);
        turn(picker.binding.month, 5 - picker.getMonth(), "1990-05-", sexAndBirth);
        turn(picker.binding.day, 20 - picker.getDay(), "1990-05-20", sexAndBirth);
        PairedTrampoline.frame(picker);
        sexAndBirth.binding.btnNext.performClick();

        // Peeked rather than taken, so next can still consume it; the intent is kept to hand the
        // result back later.
        toHeightAndWeight = shadowOf(sexAndBirth).peekNextStartedActivity();
        BindHeightAndWeightActivity heightAndWeight = AppTestSupport.next(sexAndBirth, BindHeightAndWeightActivity.class);
        // 170 and 55.0 are the values shown before any slide.
        assertEquals("170", heightAndWeight.binding.tvHeight.getText().toString());
        assertEquals("55.0", heightAndWeight.binding.tvWeight.getText().toString());
        RulerView height = heightAndWeight.binding.rulerHeight;
        RulerView weight = heightAndWeight.binding.rulerWeight;
        PairedTrampoline.frame(height);
        PairedTrampoline.frame(weight);
        // Height moves in whole units (170 to 165 is -5) and weight in tenths, so (58.5 - 55) × 10
        // gives 35 steps.
        PairedTrampoline.slide(height, 165 - heightAndWeight.height);
        PairedTrampoline.slide(weight, Math.round((58.5F - heightAndWeight.weight) * 10));
        assertEquals("165", heightAndWeight.binding.tvHeight.getText().toString());
        assertEquals("58.5", heightAndWeight.binding.tvWeight.getText().toString());
        heightAndWeight.binding.btnConfirm.performClick();
        // Lets the save finish before the caller reads it.
        AppTestSupport.settle();
        return heightAndWeight;
    }

    public RunDaoUser storedUser() throws Exception {
        String userId = MyApplication.getInstance().getCurrentUser().getUserId();
        return PairedTrampoline.read(() -> DataManager.getInstance(RuntimeEnvironment.getApplication()).getUser(userId));
    }

    public void assertProfile(RunDaoUser user, int sex, String birthday, int height, float weight) {
        assertEquals(sex, user.getSex());
        assertEquals(birthday, user.getBirthDay());
        assertEquals(height, user.getHeight());
        // An exact float match works because 58.5 is represented exactly.
        assertEquals(weight, user.getWeight(), 0F);
    }

    @Test
    public void firstProfileSaveIsKeptUsedAndShownAgain() throws Exception {
        // Logged in without a row on this phone: the first save from the menu keeps the choice.
        DeviceMainActivity main = PairedTrampoline.openDeviceScreen(PairedTrampoline.openHome());
        PairedTrampoline.openMenu(main).binding.layoutViewUser.performClick();
        BindSexAndBirthActivity sexAndBirth = AppTestSupport.next(main, BindSexAndBirthActivity.class);
        BindHeightAndWeightActivity heightAndWeight = enterProfile(sexAndBirth);

        // Back on the device screen: both profile steps close.
        assertTrue(heightAndWeight.isFinishing());
        // The height step returns RESULT_OK; passing the peeked intent back to the
        // sex-and-birthday step makes that step finish too.
        assertEquals(Activity.RESULT_OK, shadowOf(heightAndWeight).getResultCode());
        shadowOf(sexAndBirth).receiveResult(toHeightAndWeight, Activity.RESULT_OK, null);
        assertTrue(sexAndBirth.isFinishing());
        // Both the database row and the in-memory current user carry the new profile.
        assertProfile(storedUser(), BindSexAndBirthActivity.SEX_WOMAN, "1990-05-20", 165, 58.5F);
        assertProfile(MyApplication.getInstance().getCurrentUser(), BindSexAndBirthActivity.SEX_WOMAN, "1990-05-20", 165, 58.5F);

        // The next calories use the new weight (35; 55 kg would give 33).
        StandIn.reportDp(PairedTrampoline.ID, 101, 200);
        // A count of 200, followed by a lap value of 40, makes the screen recompute calories.
        StandIn.reportDp(PairedTrampoline.ID, 104, 40);
        AppTestSupport.settle();
        // The expected figure is computed with the saved 58.5 kg.
        float calories = DeviceTypeUtil.calculateCalories(200, 58.5F, 40, "TYPE_36_60_INCH");
        assertEquals(AppUtils.formatNum(calories), main.binding.tvCalories.getText().toString());

        // Opened again, the profile shows what was saved.
        PairedTrampoline.openMenu(main).binding.layoutViewUser.performClick();
        sexAndBirth = AppTestSupport.next(main, BindSexAndBirthActivity.class);
        // When reopened, the saved sex and birthday are preselected.
        assertTrue(sexAndBirth.binding.rbWoman.isChecked());
        assertEquals("1990-05-20", sexAndBirth.binding.tvBirthday.getText().toString());
        sexAndBirth.binding.btnNext.performClick();
        heightAndWeight = AppTestSupport.next(sexAndBirth, BindHeightAndWeightActivity.class);
        assertEquals("165", heightAndWeight.binding.tvHeight.getText().toString());
        assertEquals("58.5", heightAndWeight.binding.tvWeight.getText().toString());
    }

    @Test
    public void newAccountSetsItsProfileBeforeHome() throws Exception {
        // Registers a new number through the register screen, using the code StandIn sent.
        RegisterActivity register = RegisterActivityTest.openRegister();
        RegisterActivityTest.getCode(register, "13800000077");
        RegisterActivityTest.register(register, "newpass", StandIn.lastCode("86", "13800000077"));
        HomeActivity first = AppTestSupport.next(register, HomeActivity.class);
        // Home finishes at once and hands over to the profile step for a new account.
        assertTrue(first.isFinishing());
        BindSexAndBirthActivity sexAndBirth = AppTestSupport.next(first, BindSexAndBirthActivity.class);
        BindHeightAndWeightActivity heightAndWeight = enterProfile(sexAndBirth);

        // After confirm, the height step starts home again.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(heightAndWeight).getNextStartedActivity().getComponent().getClassName());
        assertProfile(storedUser(), BindSexAndBirthActivity.SEX_WOMAN, "1990-05-20", 165, 58.5F);
    }
}
