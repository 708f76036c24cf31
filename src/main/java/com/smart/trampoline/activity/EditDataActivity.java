/*
 * Lets the user add a new exercise record, or view, edit and delete an existing one, depending on
 * whether the launching intent carries a "history" record. onCreate reads the intent and calls
 * initViews. initViews wires the pickers and buttons, fills the fields from the record or from
 * today's date, and starts a background lookup of the device type and target count. The month,
 * day, hour and minute fields are the shared state: the pickers write them, the two text watchers
 * read them to decide whether save is enabled, and saveData turns them into a date and a total in
 * seconds. Saves, updates and deletes run on TaskExecutor, post a string event on the default
 * EventBus and then close the activity.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import app.util.DateUtil;
import app.util.DeviceTypeUtil;
import app.util.DialogUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.ActivityEditDataBinding;
import com.smart.trampoline.view.dialog.DatePickerDialog;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 添加 编辑 查看 数据
 */
public class EditDataActivity extends BaseActivity<ActivityEditDataBinding> {

    /**
     * Record passed in as the "history" extra, or null in add mode. updateData falls back to it
     * when no record matches the saved date, and showDeleteDialog reads its id and user id.
     */
    public ExerciseData history;
    /**
     * True only when a record was passed in. It makes initViews open the screen locked and makes
     * saveData update rather than insert.
     */
    public boolean editMode;
    /**
     * Date and duration shared by the pickers, the watchers and saveData. year is always the
     * current year and is only passed on to the time picker.
     */
    public int month, day, year, hour, minute;
    /**
     * Defaults used for calories and for the saved record until loadDeviceInfo finds a stored
     * device.
     */
    public String deviceType = "TYPE_36_60_INCH";
    public int targetCount = 0;
    /**
     * Overwritten by the "BLEDeviceId" extra in onCreate, which leaves it null when that extra is
     * absent.
     */
    public String deviceId = "";

    @Override
    public ActivityEditDataBinding createViewBinding() {
        return ActivityEditDataBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        history = intent.getParcelableExtra("history");
        deviceId = intent.getStringExtra("BLEDeviceId");
        // an existing record opens read-only until edit is pressed
        if (history != null) {
            editMode = true;
        }

        initViews();
    }

    /**
     * Locks or unlocks the date, duration and count inputs together. layoutEdit is visible only
     * while they are locked, so the screen is either read-only with that bar or editable without
     * it.
     */
    public final void setInputEnabled(boolean enabled) {
        binding.layoutDate.setClickable(enabled);
        binding.layoutDate.setEnabled(enabled);
        binding.layoutDuration.setClickable(enabled);
        binding.layoutDuration.setEnabled(enabled);
        binding.etFrequency.setEnabled(enabled);
        binding.etFrequency.setFocusable(enabled);
        binding.etFrequency.setFocusableInTouchMode(enabled);

        binding.layoutEdit.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * Enables save and sets its color in one step, so its look always matches its state. Both
     * watchers call this after every change to the count or duration text.
     */
    public final void setSaveButtonEnabled(boolean enabled) {
        binding.layoutTopTitle.btnSave.setEnabled(enabled);
        if (enabled) {
            binding.layoutTopTitle.btnSave.setTextColor(getResources().getColor(R.color.title_text_color));
        } else {
            binding.layoutTopTitle.btnSave.setTextColor(getResources().getColor(R.color.text_color_7));
        }

    }

    /**
     * Splits the stored seconds into whole hours and leftover minutes and drops the remaining
     * seconds: 3725 s gives hour 3725/3600 = 1 and minute 62 % 60 = 2. hour and minute are set
     * before the setText calls, so the watchers those calls trigger already see the loaded
     * duration.
     */
    public final void fillFromData() {
        if (history == null) {
            return;
        }
        month = DateUtil.getDateMonth(history.getDate());
        day = DateUtil.getDateDay(history.getDate());

        hour = history.getExerciseTimes() / 60 / 60;
        minute = (history.getExerciseTimes() / 60) % 60;

        binding.etFrequency.setText(String.valueOf(history.getCount()));
        binding.tvDate.setText(DateUtil.formatDate(month, day));
        binding.tvTime.setText(DateUtil.formatTime(this, hour, minute));
    }


    public final void initViews() {
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> EditDataActivity.this.finish());

        binding.layoutDate.setOnClickListener(v -> showDatePicker());
        binding.layoutDuration.setOnClickListener(v -> showTimePicker());
        // Unlocks the inputs and swaps back for cancel and save, so the record can only be left
        // through save or cancel.
        binding.btnEdit.setOnClickListener(v -> {
            setInputEnabled(true);
            binding.layoutTopTitle.btnSave.setVisibility(View.VISIBLE);
            binding.layoutTopTitle.btnBack.setVisibility(View.GONE);
            binding.layoutTopTitle.btnCancel.setVisibility(View.VISIBLE);
        });

        binding.btnDelete.setOnClickListener(v -> showDeleteDialog());
        binding.layoutTopTitle.btnSave.setOnClickListener(v -> {

            saveData();

        });
        // Both watchers apply one rule, each for its own field: save is enabled only for a nonzero
        // duration and a count that is neither empty nor the literal "0".
        binding.tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A zero duration disables save whatever the count. The count check compares text
                // only, so "00" passes here and is parsed later in saveData.
                if (hour == 0 && minute == 0) {
                    setSaveButtonEnabled(false);
                } else {
                    String frequencyText = binding.etFrequency.getText().toString().trim();
                    if (!TextUtils.isEmpty(frequencyText) && !frequencyText.equals("0")) {

                        setSaveButtonEnabled(true);
                    } else {
                        setSaveButtonEnabled(false);
                    }
                }
            }
        });
        binding.etFrequency.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String frequencyText = s.toString().trim();
                // Like the duration watcher, this reads the hour and minute fields, which are 0 in
                // add mode. Save therefore stays disabled until a nonzero duration has been picked.
                if (!TextUtils.isEmpty(frequencyText) && !frequencyText.equals("0")) {
                    if (hour != 0 || minute != 0) {
                        setSaveButtonEnabled(true);
                    } else {
                        setSaveButtonEnabled(false);
                    }
                } else {
                    setSaveButtonEnabled(false);
                }

            }
        });

        // Calendar.MONTH is 0-based, so January gives 0 + 1 = 1. Only add mode takes month and day
        // from today; edit mode takes them from the record.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        int title_id;

        if (editMode) {
            setInputEnabled(false);
            title_id = R.string.view_data;
            fillFromData();
        } else {
            // Save is shown straight away in add mode. Clearing the count fires its watcher with
            // empty text, so save starts out disabled.
            binding.layoutTopTitle.btnSave.setVisibility(View.VISIBLE);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);

            binding.tvDate.setText(DateUtil.formatDate(month, day));
            binding.etFrequency.setText("");
            binding.tvTime.setText("");
            title_id = R.string.add_data;
        }
        binding.layoutTopTitle.tvTitle.setText(title_id);
        binding.layoutTopTitle.btnCancel.setOnClickListener(v -> cancelEdit());
        // The lookup runs on TaskExecutor, so deviceType and targetCount may still hold their
        // defaults for a short time.
        loadDeviceInfo(deviceId);
    }

    /**
     * Looks up the device on the executor thread and writes the result straight into the fields
     * saveData reads later. When no device is stored, the defaults stay. A null user id is
     * replaced by an empty string before the lookup.
     */
    public final void loadDeviceInfo(String ble_id) {
        TaskExecutor.getInstance().execute(() -> {

            String userId = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                userId = MyApplication.getInstance().getCurrentUser().getUserId();
            }
            DeviceInfo deviceInfo = DataManager.getInstance(getApplicationContext()).getDevice(userId, ble_id);
            if (deviceInfo != null) {
                deviceType = deviceInfo.getDeviceType();
                targetCount = deviceInfo.getTargetCount();

            }
        });
    }

    /**
     * Throws away unsaved picker and text changes by locking the inputs and reloading every field
     * from the stored record, using the same arithmetic as fillFromData. In add mode there is no
     * record to restore, so it returns at once.
     */
    public final void cancelEdit() {
        if (history == null) {
            return;
        }

        AppUtils.hideSoftKeyboard(this);
        setInputEnabled(false);

        binding.layoutTopTitle.btnCancel.setVisibility(View.GONE);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);

        month = DateUtil.getDateMonth(history.getDate());
        day = DateUtil.getDateDay(history.getDate());

        hour = history.getExerciseTimes() / 60 / 60;
        minute = (history.getExerciseTimes() / 60) % 60;

        binding.etFrequency.setText(String.valueOf(history.getCount()));
        binding.tvDate.setText(DateUtil.formatDate(month, day));
        binding.tvTime.setText(DateUtil.formatTime(this, hour, minute));
    }

    /**
     * Builds a record from the current fields. A count that fails to parse, such as empty or
     * non-numeric text, becomes 0.
     */
    public final void saveData() {

        String countText = binding.etFrequency.getText().toString().trim();

        int count = 0;
        try {
            count = Integer.parseInt(countText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        ExerciseData exerciseData = new ExerciseData();
        exerciseData.setDate(DateUtil.getDateStr(month, day));
        exerciseData.setDateMillis(DateUtil.getDateMillis(month, day));
        float weight = MyApplication.getInstance().getCurrentUser().getWeight();

        // Duration is stored in seconds: 1 h 30 min gives 3600 + 1800 = 5400.
        exerciseData.setExerciseTimes(hour * 60 * 60 + minute * 60);
        exerciseData.setCount(count);
        exerciseData.setTargetCount(targetCount);
        exerciseData.setDeviceType(deviceType);


        // Edit mode works out calories from the opened record's average itineraries. Add mode
        // leaves calories to saveNewData, which needs a database lookup first.
        if (editMode) {
            exerciseData.setCalories(DeviceTypeUtil.calculateCalories(count, weight, history.getAveItineraries(), deviceType));
            updateData(exerciseData);
        } else {
            saveNewData(count, weight, exerciseData);
        }
    }

    /**
     * On the executor thread, inserts a new record for the chosen date. If this user and device
     * already have a record for that date, that record's count, date, duration, calories and
     * device fields are overwritten instead, so a date keeps at most one record from this screen.
     */
    public final void saveNewData(int count, float weight, ExerciseData exerciseData) {
        TaskExecutor.getInstance().execute(() -> {

            String userId = "";
            if (MyApplication.getInstance().getCurrentUser() != null) {
                userId = MyApplication.getInstance().getCurrentUser().getUserId();
            }

            ExerciseData old = DataManager.getInstance(EditDataActivity.this).getExercise(userId, deviceId, exerciseData.getDate());
            if (old == null) {
                // A new record copies the average itineraries and battery of this device's most
                // recent record, or uses 22 and 0 when there is none. The itineraries value is
                // also used in the calorie formula.
                ExerciseData latestExercise = DataManager.getInstance(EditDataActivity.this).getLatestExercise(userId, deviceId);

                int aveItineraries = 22;
                int battery = 0;
                if (latestExercise != null) {
                    aveItineraries = latestExercise.getAveItineraries();
                    battery = latestExercise.getBattery();
                }


                exerciseData.setCalories(DeviceTypeUtil.calculateCalories(count, weight, aveItineraries, deviceType));
                exerciseData.setDeviceId(deviceId);
                exerciseData.setUserId(userId);
                exerciseData.setItineraries(aveItineraries);
                exerciseData.setAveItineraries(aveItineraries);
                exerciseData.setBattery(battery);
                exerciseData.setTargetCount(targetCount);
                exerciseData.setDeviceType(deviceType);


                DataManager.getInstance(EditDataActivity.this).insertExercise(exerciseData);
            } else {
                old.setCount(exerciseData.getCount());
                old.setDate(exerciseData.getDate());
                old.setDateMillis(exerciseData.getDateMillis());
                old.setCalories(DeviceTypeUtil.calculateCalories(count, weight, old.getAveItineraries(), deviceType));
                old.setExerciseTimes(exerciseData.getExerciseTimes());
                old.setTargetCount(exerciseData.getTargetCount());
                old.setDeviceType(exerciseData.getDeviceType());
                DataManager.getInstance(EditDataActivity.this).updateExercise(old);
            }
            // notify subscribers that a record was added
            EventBus.getDefault().post("event_action_insert_new");
            EditDataActivity.this.finish();

        });
    }

    /**
     * Opens the picker with the current duration. Confirming writes hour and minute and updates
     * tvTime, whose watcher then checks save again.
     */
    public final void showTimePicker() {

        DatePickerDialog picker = new DatePickerDialog(this);
        picker.show();

        picker.setVisibleFields(false, false, false, true, true, false);
        picker.setCyclic(true);
        picker.setCenterLabelVisible(true);
        picker.setDateTime(year, month, day, hour, minute, 0);
        picker.setPickerLabels(getString(R.string.pick_hour_2), getString(R.string.pick_minute_2));
        picker.setBtnConfirmClickListener(v -> {
            hour = picker.getSelectedHour();
            minute = picker.getSelectedMinute();
            binding.tvTime.setText(DateUtil.formatTime(this, hour, minute));
        });
        picker.refresh();

    }

    /**
     * Confirming writes month and day and updates tvDate. tvDate has no watcher, so changing only
     * the date leaves save as it was.
     */
    public final void showDatePicker() {

        DatePickerDialog picker = new DatePickerDialog(this);
        picker.show();

        picker.setVisibleFields(false, true, true, false, false, false);
        picker.setCyclic(true);
        picker.setMonthDay(month, day);
        picker.setBtnConfirmClickListener(v -> {
            month = picker.getSelectedMonth();
            day = picker.getSelectedDay();
            binding.tvDate.setText(DateUtil.formatDate(month, day));
        });
        picker.refresh();

    }

    /**
     * The target record is found by the date being saved, not by the opened record's id. Moving a
     * record to another date that already has an entry overwrites that entry; moving it to a date
     * with none moves the opened record there.
     */
    public final void updateData(ExerciseData exerciseData) {
        TaskExecutor.getInstance().execute(() -> {

            String userId = "";
            if (MyApplication.getInstance().getCurrentUser() != null) {
                userId = MyApplication.getInstance().getCurrentUser().getUserId();
            }
            ExerciseData old = DataManager.getInstance(EditDataActivity.this).getExercise(userId, deviceId, exerciseData.getDate());
            if (old == null) {
                // When no record matches that date, the opened record takes the new values.
                old = history;
            }
            // deviceType and targetCount are read from the fields again here instead of from
            // exerciseData. saveData set both from those same fields.
            old.setCount(exerciseData.getCount());
            old.setDate(exerciseData.getDate());
            old.setDateMillis(exerciseData.getDateMillis());
            old.setCalories(exerciseData.getCalories());
            old.setExerciseTimes(exerciseData.getExerciseTimes());
            old.setDeviceType(deviceType);
            old.setTargetCount(targetCount);

            DataManager.getInstance(EditDataActivity.this).updateExercise(old);
            // notify subscribers that a record was changed
            EventBus.getDefault().post("event_action_update");

            EditDataActivity.this.finish();

        });
    }

    /**
     * Confirming deletes the opened record by its id and user id. history is only non-null in edit
     * mode.
     */
    public final void showDeleteDialog() {
        DialogUtil.showDialog(EditDataActivity.this, getString(R.string.ask_delete), getString(R.string.delete_hit),
                getString(R.string.btn_cancel), getString(R.string.btn_delete), dialog -> deleteData(history.getId(), history.getUserId()));

    }

    public final void deleteData(int id, String user_id) {
        TaskExecutor.getInstance().execute(() -> {
            DataManager.getInstance(EditDataActivity.this).deleteExercise(id, user_id);
            // The delete runs on the executor thread. The event and finish are posted back to the
            // UI thread only after it completes.
            EditDataActivity.this.runOnUiThread(() -> {
                // notify subscribers that a record was removed
                EventBus.getDefault().post("event_action_delete");
                EditDataActivity.this.finish();
            });

        });
    }


}
