/*
 * Robolectric tests that drive a paired trampoline through StandIn by reporting data points and
 * checking what the app makes of them. setUp readies the phone and opens home and then the device
 * screen. report pushes one dp and settles the app, todaysRecords reads back the stored rows, and
 * assertPrompt checks the last sound played. As the tests use them, dp 101 carries the count, 102
 * the time and 103 the battery, 104 completes a lap report, and 105 carries a history report.
 */
package app.exercise;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.TextView;

import app.database.dao.DataManager;
import app.util.AppUtils;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.DataSyncActivity;
import com.smart.trampoline.activity.DeviceMainActivity;
import com.smart.trampoline.activity.HomeActivity;
import com.smart.trampoline.activity.PairedTrampoline;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.view.dialog.BluetoothDisconnectReminderDialog;
import com.smart.trampoline.view.dialog.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

import static com.smart.trampoline.activity.PairedTrampoline.ID;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trampoline's dp reports through DeviceDataProcessor to the device screen, today's
 * record, the target prompts, the disconnect reminder and the history sync offered by home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataProcessorTest {

    /** The prompts played, in order. */
    public List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * Both screens are kept so tests can inspect home's list and dialogs after the device screen
     * has opened.
     */
    public HomeActivity home;
    public DeviceMainActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
        // Every prompt source reports a 1000 ms duration and no preparation delay, so players can
        // prepare and start without waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Records each player's shadow as it is created; assertPrompt and the release check read
        // this list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        home = PairedTrampoline.openHome();
        main = PairedTrampoline.openDeviceScreen(home);
    }

    public void report(int dp, Object value) throws Exception {
        // Fails at once if StandIn rejects the dp, then lets the app process it.
        assertTrue(StandIn.reportDp(ID, dp, value));
        AppTestSupport.settle();
    }

    public List<ExerciseData> todaysRecords() throws Exception {
        String today = DateUtil.getCurrentDateStr();
        // The same day is used as both ends of the range, so only rows dated today for the current
        // user and this trampoline come back.
        return PairedTrampoline.read(() -> DataManager.getInstance(RuntimeEnvironment.getApplication())
                .getExerciseList(MyApplication.getInstance().getCurrentUser().getUserId(), ID, today, today));
    }

    public void assertPrompt(int rawId) {
        // Only the latest player is checked; an empty list throws IndexOutOfBoundsException, so
        // call this only once a prompt is expected.
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(rawId, last.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    @Test
    public void lapReportShowsFiguresAndKeepsOneRecordForToday() throws Exception {
        // With a target of 100, a count of 25 is the first quarter, and its prompt plays at once,
        // before any lap report.
        PairedTrampoline.setTarget(main, 100);
        report(101, 25);
        assertPrompt(R.raw.target_4_1);
        report(102, 600);
        report(103, 80);
        // Count, time and battery wait for the lap report.
        assertEquals("0", main.binding.tvCounter.getText().toString());
        report(104, 30);

        assertEquals("25", main.binding.tvCounter.getText().toString());
        // The time reported as 600 is shown as 10, while the stored record below keeps 600.
        assertEquals("10", main.binding.tvExerciseTime.getText().toString());
        assertEquals(main.getString(R.string.power_hint, "80%"), main.binding.tvPowerPercent.getText().toString());
        // Calories use the weight stored at login (the profile's default, 55 kg).
        assertEquals(AppUtils.formatNum(DeviceTypeUtil.calculateCalories(25, 55F, 30, "TYPE_36_60_INCH")),
                main.binding.tvCalories.getText().toString());
        // The first lap report creates exactly one row for today, carrying the count, the raw time
        // and the target set above.
        List<ExerciseData> records = todaysRecords();
        assertEquals(1, records.size());
        assertEquals(25, records.get(0).getCount());
        assertEquals(600, records.get(0).getExerciseTimes());
        assertEquals(100, records.get(0).getTargetCount());

        // A second lap updates the same row (same id) instead of adding one; 32 is the average of
        // the lap values 30 and 34.
        report(101, 40);
        report(104, 34);
        List<ExerciseData> updated = todaysRecords();
        assertEquals(1, updated.size());
        assertEquals(records.get(0).getId(), updated.get(0).getId());
        assertEquals(32, updated.get(0).getAveItineraries());
        assertEquals("40", main.binding.tvCounter.getText().toString());
    }

    @Test
    public void promptsPlayOnlyAtTheTargetQuarters() throws Exception {
        // No target yet: a count of 0 is not "a quarter of 0".
        report(101, 0);
        assertTrue(players.isEmpty());

        PairedTrampoline.setTarget(main, 100);
        // 10 of 100 falls between quarters, so nothing plays.
        report(101, 10);
        assertTrue(players.isEmpty());
        report(101, 50);
        assertPrompt(R.raw.target_2_1);
        report(101, 75);
        assertPrompt(R.raw.target_4_3);
        // Kept so that, after the next prompt, the test can check this player was stopped and
        // released.
        ShadowMediaPlayer threeQuarters = players.get(players.size() - 1);
        report(101, 100);
        assertPrompt(R.raw.target_complete);
        // The completion prompt plays at full left volume.
        assertEquals(1f, players.get(players.size() - 1).getLeftVolume(), 0f);
        // The previous prompt is stopped and released for the next.
        assertEquals(ShadowMediaPlayer.State.END, threeQuarters.getState());
    }

    @Test
    public void outOfRangeWarnsOverTheScreenInFrontAndHomeShowsOffline() throws Exception {
        // StandIn drops the connection, and settle lets the disconnect reach both screens.
        StandIn.takeTrampolineOutOfRange(ID);
        AppTestSupport.settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BluetoothDisconnectReminderDialog);
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the device screen, so the reminder is attached to the
        // activity in front rather than to home.
        assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        ((BluetoothDisconnectReminderDialog) dialog).binding.btnIknown.performClick();
        assertFalse(dialog.isShowing());
        // Home's first list row is the paired trampoline, now labelled as not connected.
        TextView state = home.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_connect_state);
        assertEquals(home.getString(R.string.state_not_connect), state.getText().toString());
    }

    @Test
    public void historyReportOffersSyncWithItsRecords() throws Exception {
        // Remembered so the later asserts can tell whether any new dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        // A count of three with only two records, or a count of none, is not offered.
        report(105, "03" + "00190258001E" + "006404B00020");
        report(105, "00");
        assertSame(before, ShadowDialog.getLatestDialog());

        // A count that matches its two records does show the sync dialog.
        report(105, "02" + "00190258001E" + "006404B00020");
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, dialog);
        assertEquals(home.getString(R.string.has_data_to_sync), dialog.binding.tvContent.getText().toString());
        // The right button accepts, and home then starts the sync screen.
        dialog.binding.btnRight.performClick();
        AppTestSupport.settle();

        Intent sync = shadowOf(home).getNextStartedActivity();
        assertEquals(DataSyncActivity.class.getName(), sync.getComponent().getClassName());
        assertEquals(ID, sync.getStringExtra("BLEDeviceId"));
        // The parsed records travel as parcelables in the intent, in the order they were reported.
        ArrayList<ExerciseData> list = sync.getParcelableArrayListExtra("history_data_list");
        assertEquals(2, list.size());
        assertEquals(25, list.get(0).getCount());
        assertEquals(600, list.get(0).getExerciseTimes());
        assertEquals(30, list.get(0).getItineraries());
        assertEquals(1200, list.get(1).getExerciseTimes());
    }
}
