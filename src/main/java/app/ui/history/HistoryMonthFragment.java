/*
 * Shows one calendar month of exercise records as a bar chart, with totals for time and calories.
 * onViewCreated sets the range to the current month, reads the device id from the arguments and
 * registers on EventBus. loadData then queries on a TaskExecutor thread, pads days with no record
 * with empty ExerciseData, and posts both lists to showData on the UI thread. Sliding the chart
 * shifts the range by one month and reloads. A String event resets the range to the current month.
 * startDate, endDate, userId and deviceId are shared between the background task and the UI
 * thread.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryMonthFragment extends AbstractBindingFragment<FragmentHistoryMonthBinding> {

    public String startDate;
    public String endDate;

    public String userId = "";
    public String deviceId = "";

    /**
     * The "BLEDeviceId" key must match the one read back in onViewCreated.
     */
    public static HistoryMonthFragment newInstance(String deviceId) {

        Bundle args = new Bundle();
        args.putString("BLEDeviceId", deviceId);
        HistoryMonthFragment fragment = new HistoryMonthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A linear scan that matches by equals on the date string.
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

            List<String> dateList = DateUtil.getDateList(startDate, endDate);

            //数据库查出来的数据
            List<ExerciseData> dbList = DataManager.getInstance(getContext()).getExerciseList(userId, deviceId, startDate, endDate);
            // Copied before padding, so oldList holds only the rows stored in the database.
            List<ExerciseData> oldList = new ArrayList<>(dbList);
            fillMissingDates(dateList, dbList);

            // If the fragment has lost its activity by the time the query ends, the result is
            // dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> showData(dbList, oldList));
            }
        });
    }

    public void showData(List<ExerciseData> exerciseList, List<ExerciseData> oldList) {

        // The activity receives only the real rows, not the padded days.
        if (getActivity() instanceof HistoryActivity) {
            ((HistoryActivity) getActivity()).updateRecords(oldList);
        }

        List<Range> rangeList = new ArrayList<>();
        float totalCalories = 0;
        int totalTime = 0;
        for (ExerciseData data : exerciseList) {
            // Each day becomes one bar holding its count, month and day.
            Range range = new Range(data.getCount(), DateUtil.getDateMonth(data.getDate()), DateUtil.getDateDay(data.getDate()));
            range.setTargetCount(data.getTargetCount());//运动目标
            rangeList.add(range);
            totalCalories += data.getCalories();
            totalTime += data.getExerciseTimes();
        }

        binding.chart.setBarChartDataList(rangeList);
        // There is one bar per entry of the padded list.
        binding.chart.setBarCount(exerciseList.size());
        binding.chart.refresh();

        binding.chart.setOnChartClickListener(new BarChart.BarClickListener() {
            @Override
            public void onBarClick(int position, float x, float y, float result) {
                // position indexes rangeList, which is in the same order as exerciseList. The
                // toast shows the target count stored by setTargetCount.
                AppUtils.centerToast(getContext(), rangeList.get(position).getTargetCount() + "");
            }
        });

        // The summed exercise times are divided by 3600 as a float; for example 5400 becomes 1.5
        // before AppUtils.formatNum formats it.
        binding.tvTotalTime.setText(AppUtils.formatNum(totalTime / 3600F));
        // Calories are truncated to an int, not rounded.
        binding.tvCalories.setText(String.valueOf((int) totalCalories));

        binding.chart.setChartSlideListener(forward -> {
            if (forward) {
                // Moving forward stops once the range end is on or after today's date string.
                // Moving back is refused only while startDate is after today.
                if (endDate.compareTo(DateUtil.getCurrentDateStr()) >= 0) {
                    return;
                }
            } else {
                if (startDate.compareTo(DateUtil.getCurrentDateStr()) > 0) {
                    return;
                }
            }

            // Both ends move by one month through DateUtil: start to a month's first day and end
            // to a month's last day.
            startDate = DateUtil.getFirstDayOfMonth(startDate, forward ? 1 : -1);
            endDate = DateUtil.getLastDayOfMonth(endDate, forward ? 1 : -1);

            LogUtil.debug("偏移日期：startDate:" + startDate + "     endDate:" + endDate);

            // The reload runs on the executor again, and the next showData sets the listeners
            // again.
            loadData();

        });

    }

    @Subscribe
    public void handleAction( String action) {
        LogUtil.debug(action);
        startDate = DateUtil.getFirstDayOfMonth();// 当前月的第一天
        endDate = DateUtil.getLastDayOfMonth();//当前月的最后一天
        loadData();
    }

    //将缺失的日期添加到List中去
    public final void fillMissingDates(List<String> dateList, List<ExerciseData> dbList) {
        // With no database rows, the placeholders keep dateList's order and no sort is done.
        if (dbList.size() == 0) {
            for (int i = 0; i < dateList.size(); i++) {
                String dateStr = dateList.get(i);
                ExerciseData exerciseData=new ExerciseData();
                exerciseData.setDate(dateStr);
                dbList.add(exerciseData);
            }
        } else {
            // The snapshot lets containsDate check only the original rows, not the placeholders
            // added in this loop.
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
                    // Lexical order matches date order only when every date string has one
                    // fixed-width format.
                    return o1.getDate().compareTo(o2.getDate());
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no current user, there is no EventBus registration and no load.
        if (MyApplication.getInstance().getCurrentUser() == null) {
            return;
        }
        userId = MyApplication.getInstance().getCurrentUser().getUserId();

        startDate = DateUtil.getFirstDayOfMonth();// 当前月的第一天
        endDate = DateUtil.getLastDayOfMonth();//当前月的最后一天

        if (getArguments() != null) {
            // getString gives null if the key is absent, which replaces the empty default.
            deviceId = getArguments().getString("BLEDeviceId");
        }

        EventBus.getDefault().register(this);

        loadData();
    }

}
