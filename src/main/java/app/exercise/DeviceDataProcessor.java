/*
 * Turns data-point reports from a Tuya device listener into app state. createDevListener hands
 * each non-empty report to handleDpMessage through TaskExecutor, and it posts connection changes
 * as sticky EventBus events. handleDpMessage keeps the latest count, times, battery and per-lap
 * values in public fields that are shared across reports. It also plays spoken milestone clips as
 * the count nears the device's target. Only a per-lap report makes it compute calories, post a
 * DpMessageWrapper for the screens and save the day's record through saveExerciseData.
 */
package app.exercise;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;
import app.util.LogUtil;

import com.JinkAiLi.Rundao.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.eventbus.DeviceConnectWrapper;
import com.smart.trampoline.eventbus.DpMessageWrapper;
import com.smart.trampoline.eventbus.HistoryEvent;
import com.smart.trampoline.view.dialog.BluetoothDisconnectReminderDialog;
import com.tuya.smart.sdk.api.IDevListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责处理设备传来的数据，本地数据保存和更新、界面上数据显示更新
 */
public class DeviceDataProcessor {

    /**
     * Cached device for the current user. It is loaded by the first report that finds it null, and
     * refreshDeviceInfo replaces it. Its target count and device type drive the milestone sounds,
     * the calories and the saved records.
     */
    public DeviceInfo deviceInfo;

    /**
     * Latest values from device reports. Each report type overwrites only its own field, so a
     * saved record or UI event combines values from different reports.
     */
    public int exerciseCount, exerciseTimes, battery, itineraries, averageItineraries;
    public float calories;

    /**
     * Held between reports so the previous clip can be stopped and released before the next one
     * starts.
     */
    public MediaPlayer mediaPlayer;


    public void showDisconnectWarning() {

        LogUtil.debug("连接丢失：在" + MyApplication.getInstance().getCurrentActivity() + "显示警告框");
        new BluetoothDisconnectReminderDialog(MyApplication.getInstance().getCurrentActivity()).show();

    }
    /**
     * Per-lap readings used for the average. handleDpMessage adds only positive values, and it
     * stops adding once five are held.
     */
    public List<Integer> itineraryList = new ArrayList<>();

    /**
     * Integer mean that truncates: [3, 4] gives 7 / 2 = 3. Null or empty input returns 0 instead
     * of dividing by zero.
     */
    public int average (List<Integer> itineraries) {
        int average = 0;
        if(itineraries == null || itineraries.size() == 0) return average;
        LogUtil.debug("集合大小：" + itineraries.size());

        for (int itinerary : itineraries) {
            average += itinerary;
        }
        average = average/itineraries.size();
        return average;
    }

    public IDevListener createDevListener(Context context) {

        return new IDevListener() {
            @Override
            public void onDevInfoUpdate(String devId) {
                LogUtil.debug("device onDevInfoUpdate:" + devId);
            }

            @Override
            public void onDpUpdate(String devId, String dpStr) {
                LogUtil.debug("device onDpUpdate:" + dpStr);
                // Empty reports are dropped before parsing. The rest are handled through
                // TaskExecutor instead of inside the SDK callback.
                if (TextUtils.isEmpty(dpStr)) return;
                TaskExecutor.getInstance().execute(()-> handleDpMessage(context, devId, dpStr));
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                LogUtil.debug("device onNetworkStatusChanged:" + devId);
            }

            @Override
            public void onRemoved(String devId) {
                LogUtil.debug("device removed:" + devId);
            }

            @Override
            public void onStatusChanged(String devId, boolean status) {
                LogUtil.debug("device onStatusChanged:" +devId + "   online："+status);
                // Going offline shows the disconnect dialog. The event below is posted for both
                // online and offline changes.
                if (!status) {
                    LogUtil.debug("丢失警告" + MyApplication.getInstance().getCurrentActivity());
                    showDisconnectWarning();
                }

                DeviceConnectWrapper wrapper = new DeviceConnectWrapper();
                wrapper.setDevId(devId);
                wrapper.setOnline(status);
                // Sticky, so a subscriber registered later still receives the latest connection
                // state.
                EventBus.getDefault().postSticky(wrapper);
            }
        };
    }

    /**
     * 处理设备上报的 dp 数据，按 dp 编号更新数据并通知界面
     */
    public final void handleDpMessage(Context context, String devId, String dpStr) {

        // Nothing is processed without a logged-in user, because the device lookup and the calorie
        // weight both come from that user.
        if (MyApplication.getInstance().getCurrentUser() == null) return;
        LogUtil.debug("处理器：" + DeviceDataProcessor.class.getSimpleName() + "    " + DeviceDataProcessor.class.hashCode()+ "   " +DeviceDataProcessor.class.toString());

        if (deviceInfo == null) {
            String userId = MyApplication.getInstance().getCurrentUser().getUserId();
            deviceInfo = DataManager.getInstance(context.getApplicationContext()).getDevice(userId, devId);
        }

        // If no device is stored for this user and id, the report is dropped.
        if (deviceInfo == null) return;

        // The branches below are exclusive. Only the first data point found is handled, in the
        // order count, times, battery, per-lap, history. A report that carries several keys
        // therefore updates just one field.
        JSONObject jsonObject = JSON.parseObject(dpStr);

        /**
         * 用户动作计数：101  type = value
         * 用户动作次数 102
         * 电池电量 103
         * 历史数据 105
         */
        if (jsonObject.containsKey(DpMessageWrapper.DP_COUNT)) {    // 运动计数
            // A count report only updates this field and may play a clip. This method posts no UI
            // event and saves nothing for it.
            exerciseCount = jsonObject.getInteger(DpMessageWrapper.DP_COUNT);

            int targetCount = deviceInfo.getTargetCount();
            LogUtil.debug("目标： " + targetCount + "   完成比：" + exerciseCount/(float)targetCount);
            // Targets under 10 get no sounds. Milestones are the rounded-up quarter points,
            // checked by exact equality: a target of 10 sounds at 3, 5, 8 and 10. A count that
            // jumps past a milestone value gets no clip for it.
            if(targetCount < 10) return;

            // 25%
            if (exerciseCount == Math.ceil(targetCount * 0.25))  {
                // Stop and release any clip still playing, so only one player is alive at a time.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(context, R.raw.target_4_1);
                mediaPlayer.start();
                LogUtil.debug("加油，完成四分之一");

                // 一半
            } else if (exerciseCount == Math.ceil(targetCount * 0.5)) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(context, R.raw.target_2_1);
                mediaPlayer.start();
                LogUtil.debug("目标完成一半");
                // 四分之三
            } else if (exerciseCount == Math.ceil(targetCount * 0.75)) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(context, R.raw.target_4_3);
                mediaPlayer.start();
                LogUtil.debug("坚持下，马上就完成目标");
                // 目标完成
            } else if (exerciseCount == targetCount) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

               mediaPlayer = MediaPlayer.create(context, R.raw.target_complete);
               mediaPlayer.setVolume(1f, 1f);
               mediaPlayer.start();
                LogUtil.debug("目标完成");
            }
        } else if (jsonObject.containsKey(DpMessageWrapper.DP_TIME)) {     // 运动次数
            exerciseTimes = jsonObject.getInteger(DpMessageWrapper.DP_TIME);
        } else if (jsonObject.containsKey(DpMessageWrapper.DP_BATTERY)) { // 电池电量
            battery = jsonObject.getInteger(DpMessageWrapper.DP_BATTERY);
        } else if (jsonObject.containsKey(DpMessageWrapper.DP_ITINERARIES)) { // 每圈里程
            // Calories are recomputed on each per-lap report from the latest count, the user's
            // weight and the average of the stored laps.
            float weight = MyApplication.getInstance().getCurrentUser().getWeight();
            itineraries = jsonObject.getInteger(DpMessageWrapper.DP_ITINERARIES);
            // Zero or negative readings, and readings after the fifth, still set the field but are
            // not averaged. For example, laps 4, 6, 0 average to (4 + 6) / 2 = 5.
            if (itineraries > 0 && itineraryList.size() < 5) {
               itineraryList.add(itineraries);
            }

            averageItineraries = average(itineraryList);

            calories = DeviceTypeUtil.calculateCalories(exerciseCount, weight, averageItineraries, deviceInfo.getDeviceType());

            LogUtil.debug("calculate calories:" + calories);

            // 用于界面显示
            DpMessageWrapper wrapper = new DpMessageWrapper();
            wrapper.setDevId(devId);
            wrapper.setDpStr(dpStr);
            wrapper.setCount(exerciseCount);
            wrapper.setTimes(exerciseTimes);
            wrapper.setBattery(battery);
            wrapper.setItineraries(itineraries);
            wrapper.setAveItineraries(averageItineraries);
            wrapper.setCalories(calories);
            // Sticky, so a screen opened later receives the last combined values at once.
            EventBus.getDefault().postSticky(wrapper);

            // Saving follows only per-lap reports, so the stored count lags count-only reports
            // until the next per-lap value arrives.
            saveExerciseData(context, deviceInfo);

        } else if (jsonObject.containsKey(DpMessageWrapper.DP_HISTORY)) { // 历史数据
            // History is forwarded unparsed in a sticky HistoryEvent, and nothing is saved here.
            String historyHexStr = jsonObject.getString(DpMessageWrapper.DP_HISTORY);

            HistoryEvent event = new HistoryEvent();
            event.setDevId(devId);
            event.setDpStr(dpStr);
            event.setHexStr(historyHexStr);
            EventBus.getDefault().postSticky(event);

        }
    }

    /**
     * Keeps one record per user, device and current date. It looks up today's record and
     * overwrites it with the current fields, or inserts a new one when none exists. It returns
     * without saving if there is no user or no device.
     */
    public final void saveExerciseData(Context context, DeviceInfo deviceInfo) {
        if(MyApplication.getInstance().getCurrentUser() == null || deviceInfo == null) return;

        ExerciseData data = DataManager.getInstance(context.getApplicationContext()).
                getExercise(MyApplication.getInstance().getCurrentUser().getUserId(),
                        deviceInfo.getDevId(), DateUtil.getCurrentDateStr());
        if (data != null) {

            data.setUserId(MyApplication.getInstance().getCurrentUser().getUserId());
            data.setDeviceId(deviceInfo.getDevId());
            data.setDateMillis(DateUtil.getDateMillis());
            data.setDate(DateUtil.getCurrentDateStr());
            data.setExerciseTimes(exerciseTimes);
            data.setCalories(calories);
            data.setBattery(battery);
            data.setCount(exerciseCount);
            data.setItineraries(itineraries);
            data.setAveItineraries(averageItineraries);
            data.setTargetCount(deviceInfo.getTargetCount());
            data.setDeviceType(deviceInfo.getDeviceType());

            LogUtil.debug("update action " + data.toString());

            DataManager.getInstance(context.getApplicationContext()).updateExercise(data);
        } else {
            ExerciseData exerciseData = new ExerciseData();

            exerciseData.setUserId(MyApplication.getInstance().getCurrentUser().getUserId());
            exerciseData.setDeviceId(deviceInfo.getDevId());
            exerciseData.setDate(DateUtil.getCurrentDateStr());
            exerciseData.setDateMillis(DateUtil.getDateMillis());
            exerciseData.setExerciseTimes(exerciseTimes);
            exerciseData.setCalories(calories);
            exerciseData.setBattery(battery);
            exerciseData.setCount(exerciseCount);
            exerciseData.setItineraries(itineraries);
            exerciseData.setAveItineraries(averageItineraries);
            exerciseData.setTargetCount(deviceInfo.getTargetCount());
            exerciseData.setDeviceType(deviceInfo.getDeviceType());

            LogUtil.debug("insert action " + exerciseData.toString());

            DataManager.getInstance(context.getApplicationContext()).insertExercise(exerciseData);
        }
    }

    public void refreshDeviceInfo(Context context, String userId, String deviceId) {
        LogUtil.debug("处理器同步更新设备信息");
        // The reload runs through TaskExecutor and assigns the field only when it finishes, so a
        // report handled before then still uses the old device info.
        TaskExecutor.getInstance().execute(() -> this.deviceInfo = DataManager
                .getInstance(context.getApplicationContext()).getDevice(userId, deviceId));
    }
}
