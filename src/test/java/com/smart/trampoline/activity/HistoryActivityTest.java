/*
 * Tests HistoryActivity's week and month tabs for one user's records on one device. It also holds
 * fixtures the other activity tests import: phoneWithUser, onWorker, daysAgo, record, openHistory
 * and DEVICE. Records are written straight to the database, and the screen is opened with DEVICE
 * as BLEDeviceId. Swipes on the BarChart page the charts back and forward, and history.list
 * follows the page shown. The week tab starts on the seven days ending today and the month tab on
 * the current month, and forward paging stops there.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.ui.history.HistoryMonthFragment;
import app.ui.history.HistoryWeekFragment;
import app.util.DateUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.view.chart.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Week and month charts of one user's records on one device, paging, and the record list.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    /**
     * Device id shared with DataSyncActivityTest and EditDataActivityTest through static imports.
     */
    static final String DEVICE = "dev-1";

    @Before
    public void setUp() throws Exception {
        phoneWithUser();
    }

    /** A fresh phone whose current user is u1, weighing 60 kg. */
    static void phoneWithUser() throws Exception {
        AppTestSupport.phoneReady();
        RunDaoUser user = new RunDaoUser();
        user.setUserId("u1");
        user.setWeight(60f);
        MyApplication.getInstance().setCurrentUser(user);
    }

    /** Room refuses the main thread, so the test reads and writes on the app's worker. */
    static void onWorker(Runnable task) throws Exception {
        // get blocks until the task ends and rethrows a failure wrapped in an ExecutionException,
        // so a failed read or write fails the test.
        TaskExecutor.getInstance().executor.submit(task).get();
    }

    static String daysAgo(int days) {
        // daysAgo(0) is today and daysAgo(7) a week earlier, in DateUtil's date string form.
        return DateUtil.getOffsetDate(DateUtil.getCurrentDateStr(), Calendar.DATE, -days);
    }

    static void record(String userId, String deviceId, String date, int count, int seconds, float calories)
            throws Exception {
        ExerciseData data = new ExerciseData();
        data.setUserId(userId);
        data.setDeviceId(deviceId);
        data.setDate(date);
        data.setCount(count);
        data.setExerciseTimes(seconds);
        data.setCalories(calories);
        onWorker(() -> DataManager.getInstance(MyApplication.getInstance()).insertExercise(data));
    }

    /** Opens history as DeviceMainActivity's history button does. */
    static HistoryActivity openHistory() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                new Intent().putExtra("BLEDeviceId", DEVICE)).setup().get();
        AppTestSupport.settle();
        return history;
    }

    /** A finger drawn across the chart; fromX < toX goes back in time. */
    static void swipe(View chart, float fromX, float toX) throws Exception {
        long now = SystemClock.uptimeMillis();
        float y = chart.getHeight() / 2f;
        // Only DOWN and UP are sent, 100 ms apart, with no MOVE between them. Equal fromX and toX
        // make the gesture a tap, as the month test uses.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, y, 0));
        AppTestSupport.settle();
    }

    static void swipeBack(View chart) throws Exception {
        // Starting 10 pixels in from each edge keeps both points inside the chart.
        swipe(chart, 10, chart.getWidth() - 10);
    }

    static void swipeForward(View chart) throws Exception {
        swipe(chart, chart.getWidth() - 10, 10);
    }

    @Test
    public void weekChartsLastSevenDaysPagesBackAndOpensARecordReadOnly() throws Exception {
        record("u1", DEVICE, daysAgo(0), 500, 5400, 30f);
        record("u1", DEVICE, daysAgo(3), 200, 1800, 12.5f);
        record("u1", DEVICE, daysAgo(9), 100, 720, 5f);
        // The u2 record and the dev-2 record fall inside the week, so their absence from the
        // totals shows other users and devices are left out.
        record("u2", DEVICE, daysAgo(1), 999, 3600, 50f);
        record("u1", "dev-2", daysAgo(1), 999, 3600, 50f);

        HistoryActivity history = openHistory();
        HistoryWeekFragment week = (HistoryWeekFragment) history.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container);
        BarChart chart = week.binding.chart;
        assertEquals(7, chart.dataList.size());
        // The first bar is six days ago, so the seven bars end with today at index 6, and
        // daysAgo(3) lands at index 3.
        assertEquals(DateUtil.getDateDay(daysAgo(6)), chart.dataList.get(0).getDay());
        assertEquals(500, chart.dataList.get(6).getCount());
        assertEquals(200, chart.dataList.get(3).getCount());
        // Total time is in hours to one decimal: 5400 + 1800 = 7200 seconds is 2.0. Calories of 30
        // + 12.5 = 42.5 show as 42.
        assertEquals("2.0", week.binding.tvTotalTime.getText().toString());
        assertEquals("42", week.binding.tvCalories.getText().toString());
        // The list holds only the records of the page shown, two for this week.
        assertEquals(2, history.list.size());

        swipeBack(chart);
        // One swipe back moves a whole week, so the page starts 13 days ago and holds only the
        // daysAgo(9) record: 720 seconds is 0.2 hours, with 5 calories.
        assertEquals(daysAgo(13), week.startDate);
        assertEquals(1, history.list.size());
        assertEquals("0.2", week.binding.tvTotalTime.getText().toString());
        assertEquals("5", week.binding.tvCalories.getText().toString());

        swipeForward(chart);
        // Two forward swipes from one week back would pass today, but the page stops at the
        // current week.
        swipeForward(chart);
        assertEquals(DateUtil.getCurrentDateStr(), week.endDate);
        assertEquals(2, history.list.size());

        // its view made again while it lives on, as a pager or the back stack does
        history.getSupportFragmentManager().beginTransaction().detach(week).commitNow();
        history.getSupportFragmentManager().beginTransaction().attach(week).commitNow();
        AppTestSupport.settle();
        assertEquals(500, week.binding.chart.dataList.get(6).getCount());

        // Position 1 is the daysAgo(0) record with 500 jumps, so the list runs from older to
        // newer.
        history.binding.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        EditDataActivity view = AppTestSupport.next(history, EditDataActivity.class);
        assertEquals(view.getString(R.string.view_data), view.binding.layoutTopTitle.tvTitle.getText().toString());
        assertEquals("500", view.binding.etFrequency.getText().toString());
        assertEquals(DateUtil.formatTime(view, 1, 30), view.binding.tvTime.getText().toString());
        // A record opened from the list is in view mode: fields locked, date not clickable, save
        // hidden and the edit bar shown.
        assertFalse(view.binding.etFrequency.isEnabled());
        assertFalse(view.binding.layoutDate.isClickable());
        assertEquals(View.GONE, view.binding.layoutTopTitle.btnSave.getVisibility());
        assertEquals(View.VISIBLE, view.binding.layoutEdit.getVisibility());
    }

    @Test
    public void monthTabPagesByMonthButNotPastThisMonth() throws Exception {
        // lastMonth is the first day of the previous month.
        String lastMonth = DateUtil.getFirstDayOfMonth(DateUtil.getCurrentDateStr(), -1);
        record("u1", DEVICE, daysAgo(0), 500, 5400, 30f);
        record("u1", DEVICE, lastMonth, 300, 3600, 20f);

        HistoryActivity history = openHistory();
        history.binding.tabLayout.getTabAt(1).select();
        AppTestSupport.settle();
        HistoryMonthFragment month = (HistoryMonthFragment) history.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container);
        BarChart chart = month.binding.chart;
        // The month chart has one bar per day of the current month, for example 30 for a 30-day
        // month.
        int days = DateUtil.getDateDay(DateUtil.getLastDayOfMonth());
        assertEquals(days, chart.dataList.size());
        assertEquals(1, history.list.size());
        // Only today's record is in this month: 5400 seconds is 1.5 hours.
        assertEquals("1.5", month.binding.tvTotalTime.getText().toString());

        // a tap on the left part of the first drawn bar selects it
        PairedTrampoline.frame(chart);
        float x = chart.paddingLeft + 0.7f * chart.itemWidth;
        swipe(chart, x, x);
        assertEquals(0, chart.selectedIndex);

        // A forward swipe on the current month is refused, so the start stays on this month's
        // first day.
        swipeForward(chart);
        assertEquals(DateUtil.getFirstDayOfMonth(), month.startDate);

        swipeBack(chart);
        assertEquals(lastMonth, month.startDate);
        // Paging back changes the bar count to the previous month's length and the list to its
        // single record of 300 jumps and 20 calories.
        assertEquals(DateUtil.getDateDay(DateUtil.getLastDayOfMonth(lastMonth, 0)), chart.dataList.size());
        assertEquals(1, history.list.size());
        assertEquals(300, history.list.get(0).getCount());
        assertEquals("20", month.binding.tvCalories.getText().toString());
    }
}
