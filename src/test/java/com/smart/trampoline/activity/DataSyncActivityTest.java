/*
 * Tests DataSyncActivity, which lists exercise records handed over from the trampoline and saves
 * each one under a date the user picks. setUp makes u1 the current user and stores device DEVICE
 * with type TYPE_10_12_FOOT and target 800. Saved records can then be checked for the type and
 * target taken from that device. openSync builds the screen from an intent carrying the records,
 * syncRow taps a row's button and drives the date picker, and storedOn reads one day back from the
 * database on the worker thread.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.view.View;

import app.database.dao.DataManager;
import app.ui.adapter.DataSyncAdapter;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;

import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.view.dialog.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.smart.trampoline.activity.HistoryActivityTest.DEVICE;
import static com.smart.trampoline.activity.HistoryActivityTest.daysAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Records read from the trampoline's memory, each given a date and saved.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncActivityTest {

    @Before
    public void setUp() throws Exception {
        HistoryActivityTest.phoneWithUser();
        DeviceInfo device = new DeviceInfo();
        device.setDevId(DEVICE);
        device.setUserId("u1");
        device.setDeviceType("TYPE_10_12_FOOT");
        device.setTargetCount(800);
        // The device row must exist before any sync, since the saved record's type and target are
        // expected to match it.
        HistoryActivityTest.onWorker(() -> DataManager.getInstance(MyApplication.getInstance()).insertDevice(device));
    }

    /** One record as HomeActivity.parseHistoryData makes it from dp 105. */
    static ExerciseData fromTrampoline(int count, int seconds) {
        ExerciseData data = new ExerciseData();
        data.setCount(count);
        data.setExerciseTimes(seconds);
        data.setItineraries(20);
        data.setDeviceId(DEVICE);
        return data;
    }

    /** Opens the screen with the intent HomeActivity.openDataSync builds. */
    static DataSyncActivity openSync(ExerciseData... records) throws Exception {
        Intent intent = new Intent(MyApplication.getInstance(), DataSyncActivity.class);
        intent.putExtra("BLEDeviceId", DEVICE);
        // The records travel as a parcelable list under history_data_list. With no arguments the
        // list is empty, but the extra is still present.
        intent.putParcelableArrayListExtra("history_data_list", new ArrayList<>(Arrays.asList(records)));
        // setup runs create, start and resume, and settle then lets the list fill before the
        // helper returns.
        DataSyncActivity sync = Robolectric.buildActivity(DataSyncActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return sync;
    }

    static DataSyncAdapter.DataSyncViewHolder row(DataSyncActivity sync, int position) {
        return (DataSyncAdapter.DataSyncViewHolder) sync.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the row's sync button and picks the date's month and day. */
    static void syncRow(DataSyncActivity sync, int position, String date) throws Exception {
        row(sync, position).syncButton.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker hides its year wheel here, so only month and day are turned.
        assertEquals(View.GONE, picker.binding.datePicker.binding.year.getVisibility());
        // Wheel indexes start at zero: a date in March turns the month wheel to 2, and the 15th
        // turns the day wheel to 14.
        EditDataActivityTest.turn(picker.binding.datePicker.binding.month, DateUtil.getDateMonth(date) - 1);
        EditDataActivityTest.turn(picker.binding.datePicker.binding.day, DateUtil.getDateDay(date) - 1);
        picker.binding.btnConfirm.performClick();
        AppTestSupport.settle();
    }

    static List<ExerciseData> storedOn(String date) throws Exception {
        AtomicReference<List<ExerciseData>> found = new AtomicReference<>();
        HistoryActivityTest.onWorker(() -> found.set(DataManager.getInstance(MyApplication.getInstance())
                .getExerciseList("u1", DEVICE, date, date)));
        return found.get();
    }

    @Test
    public void syncedRowIsStoredForThePickedDateAndDisabled() throws Exception {
        DataSyncActivity sync = openSync(fromTrampoline(300, 1200), fromTrampoline(150, 600));
        assertEquals(2, sync.binding.recyclerView.getAdapter().getItemCount());
        assertEquals("300", row(sync, 0).counterView.getText().toString());
        // The time column shows minutes: 1200 seconds shows as 20.
        assertEquals("20", row(sync, 0).totalTimeView.getText().toString());

        syncRow(sync, 0, daysAgo(2));
        ExerciseData saved = storedOn(daysAgo(2)).get(0);
        assertEquals(300, saved.getCount());
        assertEquals(1200, saved.getExerciseTimes());
        assertEquals("TYPE_10_12_FOOT", saved.getDeviceType());
        assertEquals(800, saved.getTargetCount());
        // Calories must equal DeviceTypeUtil's result for 300 jumps, u1's 60 kg, 22 and the
        // device's type exactly, since the delta is 0.
        assertEquals(DeviceTypeUtil.calculateCalories(300, 60f, 22, "TYPE_10_12_FOOT"), saved.getCalories(), 0);
        // Only the synced row's button is disabled, so each record is saved once while the other
        // rows stay available.
        assertFalse(row(sync, 0).syncButton.isEnabled());
        assertTrue(row(sync, 1).syncButton.isEnabled());
    }

    @Test
    public void syncToADateWithARecordOverwritesIt() throws Exception {
        // A record of 111 jumps already sits on the target day before the sync.
        HistoryActivityTest.record("u1", DEVICE, daysAgo(5), 111, 60, 1f);
        DataSyncActivity sync = openSync(fromTrampoline(300, 1200), fromTrampoline(150, 600));

        syncRow(sync, 1, daysAgo(5));
        List<ExerciseData> onDay = storedOn(daysAgo(5));
        // One record holding the second row's values shows the sync replaced the day's record
        // rather than adding another beside it.
        assertEquals(1, onDay.size());
        assertEquals(150, onDay.get(0).getCount());
        assertEquals(600, onDay.get(0).getExerciseTimes());
        assertFalse(row(sync, 1).syncButton.isEnabled());
    }
}
