/*
 * A bottom dialog wrapping a wheel date-time picker, with cancel and confirm buttons. Month, day,
 * hour and minute are mirrored in fields, both when the caller sets a time and when the user
 * scrolls, so the getters can be read from the confirm listener. Picker changes are also forwarded
 * to an optional OnDateChangedListener. Confirm runs its listener and then dismisses, while cancel
 * only dismisses.
 */
package com.smart.trampoline.view.dialog;

import android.content.Context;
import android.view.View;

import app.util.LogUtil;
import app.dialog.wheel.OnDateChangedListener;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.databinding.LayoutSelectDateBinding;
import com.smart.trampoline.view.dialog.base.IBaseBottomDialog;

import java.util.Calendar;

/**
 * 时间选择弹窗
 */
public class DatePickerDialog extends IBaseBottomDialog {

    public LayoutSelectDateBinding binding;

    public OnDateChangedListener dateChangedListener;

    public View.OnClickListener confirmClickListener;

    /**
     * These fields cache the selection. Year and seconds are not stored, so callers that need them
     * must use the OnDateChangedListener.
     */
    public int selectedMonth;
    public int selectedDay;
    public int selectedHour;
    public int selectedMinute;

    public DatePickerDialog(Context context) {
        super(context);
        binding = LayoutSelectDateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The listener is registered in the constructor, so the cached fields follow every picker
        // change from the start.
        setupDateChangedListener();

        binding.btnCancel.setOnClickListener((view)->{
            dismiss();
        });

        binding.btnConfirm.setOnClickListener((view)->{
            // The listener runs before dismiss, while the cached fields still hold the final
            // selection.
            if(null != confirmClickListener) {
                confirmClickListener.onClick(view);
            }
            dismiss();
        });

    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public int getSelectedHour() {
        return selectedHour;
    }

    public int getSelectedMinute() {
        return selectedMinute;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public void setCenterLabelVisible(boolean visible){
        binding.datePicker.setCenterLabel(visible);
    }

    public void setCyclic(boolean cycle) {
        binding.datePicker.setCyclic(cycle);
    }

    public void refresh() {
        binding.datePicker.refresh();
    }

    public final void setupDateChangedListener() {
        binding.datePicker.setOnDateChangedListener((year, month, day, hour, minute, seconds) -> {
            LogUtil.debug("DatePickerDialog", "year:"+year + "   month:" + month + "  day:" + day + "  hour:" + hour + "   minute:" + minute + "   second:" + seconds);
            // The values are cached before they are forwarded, so a listener that calls the
            // getters already sees the new values.
            selectedMonth = month;
            selectedDay = day;
            selectedHour = hour;
            selectedMinute = minute;
            if(null != dateChangedListener) {
                dateChangedListener.onDateChanged(year, month, day, hour, minute, seconds);
            }
        });
    }

    public void setPickerLabels(String hourLabel, String minuteLabel) {
        // The year, month, day and second labels come from string resources. Only the hour and
        // minute labels are supplied by the caller.
        String yearTxt = getContext().getString(R.string.pick_year);
        String monthTxt = getContext().getString(R.string.pick_month);
        String dayTxt = getContext().getString(R.string.pick_day);
        String secondTxt = getContext().getString(R.string.pick_seconds);

        binding.datePicker.setLabels(yearTxt, monthTxt, dayTxt, hourLabel, minuteLabel, secondTxt);
    }

    public void setMonthDay(int month, int day) {
        selectedMonth = month;
        selectedDay = day;
        // Year, hour, minute and second are taken from the current time. For example,
        // setMonthDay(3, 15) passes month 3 and day 15 to setDateTime together with this year and
        // the current clock time.
        Calendar calendar = Calendar.getInstance();
        setDateTime(calendar.get(Calendar.YEAR), month, day, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        // The cached fields are written before the picker is updated, so the getters return the
        // requested time as soon as this call returns.
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
        binding.datePicker.setDateTime(year, month, day, hour, minute, second);
    }

    public void setVisibleFields(boolean showYear, boolean showMonth, boolean showDay, boolean showHour, boolean showMinute, boolean showSecond) {
        binding.datePicker.setVisibleFields(showYear, showMonth, showDay, showHour, showMinute, showSecond);
    }

    public void setBtnConfirmClickListener(View.OnClickListener listener) {
        this.confirmClickListener = listener;
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.dateChangedListener = onDateChangedListener;
    }
}
