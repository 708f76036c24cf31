/*
 * Shows a seven-day window of exercise records as a bar chart, with totals for time and calories.
 * onViewCreated sets the window to end today, reads the device id from the arguments and registers
 * on EventBus. loadData queries on a TaskExecutor thread, adds empty ExerciseData for days with no
 * record, and posts both lists to showData on the UI thread. Sliding the chart moves both ends by
 * seven days and reloads. A String event resets the window to end today. The date fields and ids
 * are written on the UI thread and read by the background task.
 */
package app.ui.history;

import android.os.Bundle;
import android.view.View;

import app.database.dao.DataManager;
import app.dialog.value.Range;
import app.executor.TaskExecutor;
import app.ui.binding.AbstractBindingFragment;
import app.util.AppUtils;
import app.util.DateUtil;
import app.util.LogUtil;

import com.smart.trampoline.activity.HistoryActivity;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.FragmentHistoryMonthBinding;
import com.smart.trampoline.view.chart.BarChart;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryWeekFragment extends AbstractBindingFragment<FragmentHistoryMonthBinding> {
    public String startDate;
    public String endDate;

    public String userId = "";
    public String deviceId = "";

    /**
     * The "BLEDeviceId" key must match the one read back in onViewCreated.
     */
    public static HistoryWeekFragment newInstance(String deviceId) {

        Bundle args = new Bundle();
        args.putString("BLEDeviceId", deviceId);
        HistoryWeekFragment fragment = new HistoryWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A linear scan that compares date strings with equals.
     */
    public boolean containsDate(String dateStr, List<ExerciseData> dataList) {
        for (ExerciseData data : dataList) {
            if (dateStr.equals(data.getDate())) {
                return true;
            }
        }
        return false;
    }

    public final void loadData() {
        TaskExecutor.getInstance().execute(() -> {
            // Runs off the UI thread; the database query must not run on the main thread.
            LogUtil.debug("开始查询。。。。。");
            List<String> dateList = DateUtil.getDateList(startDate, endDate);

            //数据库查出来的数据
            List<ExerciseData> dbList = DataManager.getInstance(getContext()).getExerciseList(userId, deviceId, startDate, endDate);
            // Taken before padding, so it holds only the rows the database returned.
            List<ExerciseData> oldList = new ArrayList<>(dbList);
            fillMissingDates(dateList, dbList);

            // A detached fragment has no activity, and then the loaded data is discarded.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showData(dbList, oldList));
            }
        });
    }

    public void showData(List<ExerciseData> exerciseList, List<ExerciseData> oldList) {

        // Only the unpadded rows are passed to the activity.
        if (getActivity() instanceof HistoryActivity) {
            ((HistoryActivity) getActivity()).updateRecords(oldList);
        }

        List<Range> rangeList = new ArrayList<>();
        float totalCalories = 0;
        int totalTime = 0;
        for (ExerciseData data : exerciseList) {
            // Each list entry becomes one bar built from its count, month and day.
            Range range = new Range(data.getCount(), DateUtil.getDateMonth(data.getDate()), DateUtil.getDateDay(data.getDate()));
            range.setTargetCount(data.getTargetCount());
            rangeList.add(range);
            totalCalories += data.getCalories();
            totalTime += data.getExerciseTimes();
        }

        binding.chart.setBarChartDataList(rangeList);
        binding.chart.setWeekData(true);
        // The bar count is fixed at 7, whatever the size of the list.
        binding.chart.setBarCount(7);
        binding.chart.refresh();

        binding.chart.setOnChartClickListener(new BarChart.BarClickListener() {
            @Override
            public void onBarClick(int position, float x, float y, float result) {
                // The toast shows the target count set through setTargetCount. position indexes
                // rangeList, which follows exerciseList's order.
                AppUtils.centerToast(getContext(), rangeList.get(position).getTargetCount() + "");
            }
        });

        // Example: summed exercise times of 5400 give 5400 / 3600 = 1.5, which AppUtils.formatNum
        // then formats.
        binding.tvTotalTime.setText(AppUtils.formatNum(totalTime / 3600F));
        // The calorie total is cut to an int, dropping the fraction.
        binding.tvCalories.setText(String.valueOf((int) totalCalories));

        binding.chart.setChartSlideListener(forward -> {

            if (forward) {
                // Sliding forward stops once endDate is on or after today's date string. Sliding
                // back stops while startDate is on or after today.
                if (endDate.compareTo(DateUtil.getCurrentDateStr()) >= 0) {
                    return;
                }
            } else {
                if (startDate.compareTo(DateUtil.getCurrentDateStr()) >= 0) {
                    return;
                }
            }

            // Both ends shift by seven calendar days, which keeps the window's length.
            startDate = DateUtil.getOffsetDate(startDate, Calendar.DATE, forward ? 7 : -7);
            endDate = DateUtil.getOffsetDate(endDate, Calendar.DATE, forward ? 7 : -7);

            LogUtil.debug("偏移日期：startDate:" + startDate + "     endDate:" + endDate);

            // The reload runs on the executor, and showData sets the chart listeners again.
            loadData();
        });
    }

    @Subscribe
    public void handleAction( String action) {
        LogUtil.debug(action);
        endDate = DateUtil.getCurrentDateStr();//当前日期
        startDate = DateUtil.getLast7DayDate();// 返回7天前的日期
        loadData();
    }

    public final void fillMissingDates(List<String> dateList, List<ExerciseData> dbList) {
        // With no rows at all, placeholders are added in dateList order and nothing is sorted.
        if (dbList.size() == 0) {
            for (int i = 0; i < dateList.size(); i++) {
                String dateStr = dateList.get(i);
                ExerciseData exerciseData=new ExerciseData();
                exerciseData.setDate(dateStr);
                dbList.add(exerciseData);
            }
        } else {
            // The snapshot makes containsDate look only at rows from the database, never at
            // placeholders added here.
            List<ExerciseData> oldList = new ArrayList<>(dbList);
            for (int i = 0; i < dateList.size(); i++) {
                String dateStr = dateList.get(i);
                if (!containsDate(dateStr, oldList)) {
                    ExerciseData data=new ExerciseData();
                    data.setDate(dateStr);
                    dbList.add(data);
                }
            }
            // Sort the data based on the date strings
            Collections.sort(dbList, new Comparator<ExerciseData>() {
                @Override
                public int compare(ExerciseData o1, ExerciseData o2) {
                    // String order matches date order only if every date string uses one
                    // fixed-width format.
                    return o1.getDate().compareTo(o2.getDate());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a logged-in user, nothing is registered or loaded.
        if (MyApplication.getInstance().getCurrentUser() == null) {
            return;
        }
        userId = MyApplication.getInstance().getCurrentUser().getUserId();
        endDate = DateUtil.getCurrentDateStr();// 当前日期
        startDate = DateUtil.getLast7DayDate();// 7天前的日期

        if (getArguments() != null) {
            // A missing key gives null here, replacing the empty default.
            deviceId = getArguments().getString("BLEDeviceId");
        }

        EventBus.getDefault().register(this);
        loadData();
    }
}
