/*
 * Lists exercise records waiting to be synced, each row showing its count, its minutes and a sync
 * button. Tapping the button opens a month-and-day picker. Confirming stamps the record with that
 * date, the target count, the device size type and the current user. A background task then
 * inserts the record as a new row, or merges it into the stored row for the same user, device and
 * date. When the task finishes, the UI thread marks the row synced, which disables its button.
 * Values from setDeviceInfo apply only to syncs confirmed after it is called.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;

import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.LayoutDataSyncItemBinding;
import com.smart.trampoline.view.dialog.DatePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class DataSyncAdapter extends ClickableAdapter<DataSyncAdapter.DataSyncViewHolder> {

    public Context context;
    public List<ExerciseData> exerciseList;
    /**
     * Parallel to exerciseList by index: the constructor adds one false per record, and a finished
     * sync sets that index to true.
     */
    public List<Boolean> syncedFlags = new ArrayList<>();
    /**
     * Device size used for calories. It is kept when setDeviceInfo is given an empty type.
     */
    public String sizeType = "TYPE_36_60_INCH";
    /**
     * Goal count copied onto each synced record; it stays 0 until setDeviceInfo sets it.
     */
    public int targetCount;

    public DataSyncAdapter(Context context, List<ExerciseData> exerciseList) {
        this.context = context;
        this.exerciseList = exerciseList;
        if (exerciseList != null) {
            for (int i = 0; i < exerciseList.size(); i++) {
                syncedFlags.add(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return exerciseList == null ? 0 : exerciseList.size();
    }

    @Override
    public void onBindViewHolder(DataSyncViewHolder holder, int position) {
        holder.counterView.setText(String.valueOf(exerciseList.get(position).getCount()));
        // The stored exercise time is converted to minutes by DateUtil for display.
        int minute = DateUtil.getMinutes(exerciseList.get(position).getExerciseTimes());
        holder.totalTimeView.setText(String.valueOf(minute));
        // A synced row stays disabled, so the same record can't be synced twice from this list.
        holder.syncButton.setEnabled(!syncedFlags.get(position));
        holder.syncButton.setOnClickListener(v -> {
            showDatePicker(position);
        });
    }

    public final void showDatePicker(int index) {
        DatePickerDialog picker = new DatePickerDialog(context);
        picker.show();
        // Only the second and third picker columns are turned on, matching the month and day that
        // the confirm handler reads.
        picker.setVisibleFields(false, true, true, false, false, false);
        picker.setCyclic(true);
        // No year is read here; DateUtil builds both the date string and the millis from month and
        // day alone.
        picker.setBtnConfirmClickListener(v -> {
            int month = picker.getSelectedMonth();
            int day = picker.getSelectedDay(); 
            setDateAndSync(index, month, day);
        });
        picker.refresh();
    }



    @Override
    public DataSyncViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LayoutDataSyncItemBinding binding = LayoutDataSyncItemBinding.inflate(layoutInflater, parent, false);
        return new DataSyncViewHolder(binding);
    }

    public static class DataSyncViewHolder extends RecyclerView.ViewHolder {
        public TextView counterView;
        public TextView totalTimeView;
        public Button syncButton;

        public DataSyncViewHolder(LayoutDataSyncItemBinding binding) {
            super(binding.getRoot());
            counterView = binding.tvCounter;
            totalTimeView = binding.tvTotalTime;
            syncButton = binding.btnSync;
        }
    }


    /**
     * Fills in the fields the raw record lacks before it is saved. With no logged-in user, no user
     * id is set and the calorie calculation receives a weight of 0.
     */
    public final void setDateAndSync(int index, int month, int day) {
        ExerciseData data = exerciseList.get(index);
        data.setDate(DateUtil.getDateStr(month, day));
        data.setDateMillis(DateUtil.getDateMillis(month, day));
        data.setTargetCount(targetCount);
        data.setDeviceType(sizeType);
        float weight = 0;
        if (MyApplication.getInstance().getCurrentUser() != null) {
            String userId = MyApplication.getInstance().getCurrentUser().getUserId();
            weight = MyApplication.getInstance().getCurrentUser().getWeight();
            data.setUserId(userId);
        }
        syncToDatabase(index, weight, data);
    }

    public final void syncToDatabase(int index, float weight, ExerciseData data) {
        // The database lookups and writes run on TaskExecutor, off the UI thread.
        TaskExecutor.getInstance().execute(() -> {
            // Whether a row already exists for this user, device and date decides between insert
            // and update.
            ExerciseData existingData = DataManager.getInstance(context).getExercise(data.getUserId(), data.getDeviceId(), data.getDate());
            if (existingData == null) {
                // Starting values, used only when this user and device have no earlier record.
                int aveItineraries = 22;
                int battery = 0;
                ExerciseData lastData = DataManager.getInstance(context).getLatestExercise(data.getUserId(), data.getDeviceId());
                if (lastData != null) {
                    aveItineraries = lastData.getAveItineraries();
                    battery = lastData.getBattery();
                }
                // Calories are computed from the count, the user's weight, the aveItineraries
                // carried over from the latest record and the current sizeType.
                data.setCalories(DeviceTypeUtil.calculateCalories(data.getCount(), weight, aveItineraries, sizeType));
                data.setAveItineraries(aveItineraries);
                data.setBattery(battery);
                DataManager.getInstance(context).insertExercise(data);
            } else {
                // The stored row keeps its own aveItineraries, battery, user id and device id;
                // only the fields set below are overwritten.
                existingData.setCount(data.getCount());
                existingData.setDate(data.getDate());
                existingData.setDateMillis(data.getDateMillis());
                existingData.setCalories(DeviceTypeUtil.calculateCalories(data.getCount(), weight, existingData.getAveItineraries(), sizeType));
                existingData.setExerciseTimes(data.getExerciseTimes());
                existingData.setTargetCount(data.getTargetCount());
                existingData.setDeviceType(data.getDeviceType()); 
                DataManager.getInstance(context).updateExercise(existingData);
            }
            ((Activity) context).runOnUiThread(() -> {
                syncedFlags.set(index, true);
                // Rebinding the row applies the new flag, which disables its button.
                notifyItemChanged(index); 
            });
        });
    }

    /**
     * targetCount is replaced on every call, while a null type, like an empty one, leaves sizeType
     * as it was.
     */
    public void setDeviceInfo(String deviceType, int targetCount) {
        this.targetCount = targetCount;
        if (!TextUtils.isEmpty(deviceType)) {
            sizeType = deviceType;
        }
    }
}
