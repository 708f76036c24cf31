/*
 * Tests EditDataActivity, reached from HistoryActivity, in its add, view, edit and delete modes.
 * The helpers turn DatePickerDialog wheels as a user would, read a day's stored record for u1 on
 * DEVICE through the worker thread, and open the first history row. After each action a test
 * checks the save button's state, the stored record and history.list. history.list is read without
 * handing a result back, so history must pick up the change on its own.
 */
package com.smart.trampoline.activity;

import android.view.View;

import app.database.dao.DataManager;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.view.dialog.CustomDialog;
import com.smart.trampoline.view.dialog.DatePickerDialog;
import com.smart.trampoline.view.pickview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static com.smart.trampoline.activity.HistoryActivityTest.DEVICE;
import static com.smart.trampoline.activity.HistoryActivityTest.daysAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Adding, viewing, editing and deleting a day's record from history.
 */
@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {

    @Before
    public void setUp() throws Exception {
        HistoryActivityTest.phoneWithUser();
    }

    /** Turns a wheel to index and lets it settle, as the end of a user's scroll does. */
    static void turn(WheelView wheel, int index) throws Exception {
        wheel.setCurrentItem(index);
        // Moving the wheel alone is not enough; the selection callback that ends a scroll is also
        // sent, and settle then lets the picker react.
        wheel.onItemSelected();
        AppTestSupport.settle();
    }

    static ExerciseData stored(String date) throws Exception {
        AtomicReference<ExerciseData> found = new AtomicReference<>();
        HistoryActivityTest.onWorker(() -> found.set(DataManager.getInstance(MyApplication.getInstance())
                .getExercise("u1", DEVICE, date)));
        return found.get();
    }

    static void pickDuration(EditDataActivity edit, int hour, int minute) throws Exception {
        edit.binding.layoutDuration.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Hour and minute wheels are indexed by value: hour 1 and minute 30 give 1 h 30 min,
        // stored as 5400 seconds.
        turn(picker.binding.datePicker.binding.hour, hour);
        turn(picker.binding.datePicker.binding.min, minute);
        picker.binding.btnConfirm.performClick();
    }

    static void pickDate(EditDataActivity edit, String date) throws Exception {
        edit.binding.layoutDate.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month and day wheels start at 1, so each is turned to its value minus one.
        turn(picker.binding.datePicker.binding.month, DateUtil.getDateMonth(date) - 1);
        turn(picker.binding.datePicker.binding.day, DateUtil.getDateDay(date) - 1);
        picker.binding.btnConfirm.performClick();
    }

    static EditDataActivity openRecord(HistoryActivity history) throws Exception {
        // Opens the first row, which is the only record in each test that uses this helper.
        history.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        return AppTestSupport.next(history, EditDataActivity.class);
    }

    static boolean saveEnabled(EditDataActivity edit) {
        return edit.binding.layoutTopTitle.btnSave.isEnabled();
    }

    @Test
    public void addedRecordIsStoredAndHistoryShowsIt() throws Exception {
        HistoryActivity history = HistoryActivityTest.openHistory();
        history.binding.layoutTopTitle.btnAdd.performClick();
        EditDataActivity edit = AppTestSupport.next(history, EditDataActivity.class);
        // With no record passed, the screen opens in add mode with the add_data title.
        assertEquals(edit.getString(R.string.add_data), edit.binding.layoutTopTitle.tvTitle.getText().toString());

        edit.binding.etFrequency.setText("500");
        pickDuration(edit, 1, 30);
        assertEquals(DateUtil.formatTime(edit, 1, 30), edit.binding.tvTime.getText().toString());
        String date = daysAgo(2);
        pickDate(edit, date);
        assertEquals(DateUtil.formatDate(DateUtil.getDateMonth(date), DateUtil.getDateDay(date)),
                edit.binding.tvDate.getText().toString());

        assertTrue(saveEnabled(edit));
        edit.binding.layoutTopTitle.btnSave.performClick();
        AppTestSupport.settle();
        assertTrue(edit.isFinishing());
        ExerciseData saved = stored(date);
        assertEquals(500, saved.getCount());
        // 1 hour 30 minutes is 90 × 60 = 5400 seconds.
        assertEquals(5400, saved.getExerciseTimes());
        // No device row is stored in this test, so calories are expected from the type
        // TYPE_36_60_INCH with u1's 60 kg.
        assertEquals(DeviceTypeUtil.calculateCalories(500, 60f, 22, "TYPE_36_60_INCH"), saved.getCalories(), 0);
        // history.list updates without a result being handed back, so the history screen reloads
        // on its own.
        assertEquals(1, history.list.size());
        assertEquals(date, history.list.get(0).getDate());
    }

    @Test
    public void saveStaysDisabledWithoutCountOrDuration() throws Exception {
        HistoryActivity history = HistoryActivityTest.openHistory();
        history.binding.layoutTopTitle.btnAdd.performClick();
        EditDataActivity edit = AppTestSupport.next(history, EditDataActivity.class);
        // Save needs both a count above zero and a duration above zero. Count 500 with no duration
        // or with 0:00 keeps it off, 0:20 turns it on, and then a count of 0 or an empty field
        // turns it off again.
        assertFalse(saveEnabled(edit));
        edit.binding.etFrequency.setText("500");
        assertFalse(saveEnabled(edit));

        pickDuration(edit, 0, 0);
        assertFalse(saveEnabled(edit));
        // Changing the count checks the rule again, so a new count does not enable save while the
        // duration is still zero.
        edit.binding.etFrequency.setText("501");
        assertFalse(saveEnabled(edit));

        pickDuration(edit, 0, 20);
        assertTrue(saveEnabled(edit));
        edit.binding.etFrequency.setText("0");
        assertFalse(saveEnabled(edit));
        edit.binding.etFrequency.setText("");
        assertFalse(saveEnabled(edit));
    }

    @Test
    public void editingChangesTheCountAndCancelRestoresIt() throws Exception {
        // 300 jumps over 3600 seconds, which the screen shows as one hour.
        HistoryActivityTest.record("u1", DEVICE, daysAgo(1), 300, 3600, 20f);
        HistoryActivity history = HistoryActivityTest.openHistory();
        EditDataActivity edit = openRecord(history);

        edit.binding.btnEdit.performClick();
        assertTrue(edit.binding.etFrequency.isEnabled());
        edit.binding.etFrequency.setText("450");
        pickDuration(edit, 2, 0);
        // Cancel drops both the new count and the new duration, and returns to read-only with the
        // edit bar shown.
        edit.binding.layoutTopTitle.btnCancel.performClick();
        assertEquals("300", edit.binding.etFrequency.getText().toString());
        assertEquals(DateUtil.formatTime(edit, 1, 0), edit.binding.tvTime.getText().toString());
        assertFalse(edit.binding.etFrequency.isEnabled());
        assertEquals(View.VISIBLE, edit.binding.layoutEdit.getVisibility());

        edit.binding.btnEdit.performClick();
        edit.binding.etFrequency.setText("450");
        // Only the count changed this time, so the duration stays 3600 and calories are recomputed
        // from 450.
        edit.binding.layoutTopTitle.btnSave.performClick();
        AppTestSupport.settle();
        ExerciseData saved = stored(daysAgo(1));
        assertEquals(450, saved.getCount());
        assertEquals(3600, saved.getExerciseTimes());
        assertEquals(DeviceTypeUtil.calculateCalories(450, 60f, 22, "TYPE_36_60_INCH"), saved.getCalories(), 0);
        assertEquals(450, history.list.get(0).getCount());

        // moved to a day without a record, the record goes there
        edit = openRecord(history);
        edit.binding.btnEdit.performClick();
        // Moving the date removes the record from its old day and writes it on the new one, as the
        // following checks show.
        pickDate(edit, daysAgo(2));
        edit.binding.layoutTopTitle.btnSave.performClick();
        AppTestSupport.settle();
        assertNull(stored(daysAgo(1)));
        assertEquals(450, stored(daysAgo(2)).getCount());
        assertEquals(daysAgo(2), history.list.get(0).getDate());
    }

    @Test
    public void deleteRemovesTheRecordOnlyAfterConfirming() throws Exception {
        HistoryActivityTest.record("u1", DEVICE, daysAgo(1), 300, 3600, 20f);
        HistoryActivity history = HistoryActivityTest.openHistory();
        EditDataActivity edit = openRecord(history);

        edit.binding.btnDelete.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).binding.btnLeft.performClick();
        AppTestSupport.settle();
        assertEquals(300, stored(daysAgo(1)).getCount());
        assertFalse(edit.isFinishing());

        edit.binding.btnDelete.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).binding.btnRight.performClick();
        AppTestSupport.settle();
        assertNull(stored(daysAgo(1)));
        assertTrue(edit.isFinishing());
        assertEquals(0, history.list.size());
    }
}
