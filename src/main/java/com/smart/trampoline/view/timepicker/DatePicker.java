/*
 * Six WheelViews from layout_date_picker, each over an IntRangeAdapter, hold all the state, and no
 * date is kept apart from them. The getters turn wheel indices back into values. The year and
 * month listeners rebuild the day wheel with updateDays before reporting, while the other wheels
 * report directly. setDateTime positions the wheels without any listener call, so
 * onDateChangedListener hears only settled scrolls and refresh.
 */
package com.smart.trampoline.view.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.dialog.wheel.IntRangeAdapter;
import app.dialog.wheel.OnDateChangedListener;

import com.smart.trampoline.databinding.LayoutDatePickerBinding;
import com.smart.trampoline.view.pickview.WheelView;

import java.util.Calendar;

/**
 * 日期时间选择器
 * Year, month, day, hour, minute and second wheels (layout_date_picker). Months and days count
 * from 1, as Calendar.MONTH + 1 does; the day wheel holds the days of the chosen month. It opens
 * on the current date and time.
 */
public class DatePicker extends LinearLayout {

    /**
     * Index 0 of the year wheel; e.g. index 5 is 1905.
     */
    public static final int START_YEAR = 1900;

    public LayoutDatePickerBinding binding;

    /**
     * Gets (year, month, day, hour, minute, second) whenever a wheel settles and on refresh.
     */
    public OnDateChangedListener onDateChangedListener;

    /** The last year on the year wheel: the current year. */
    public int endYear;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the inflated layout inside this LinearLayout.
        binding = LayoutDatePickerBinding.inflate(LayoutInflater.from(context), this, true);

        Calendar calendar = Calendar.getInstance();
        // Read once at construction; the year wheel does not grow while the picker lives.
        endYear = calendar.get(Calendar.YEAR);
        binding.year.setAdapter(new IntRangeAdapter(START_YEAR, endYear));
        binding.month.setAdapter(new IntRangeAdapter(1, 12));
        // 31 days only until setDateTime below calls updateDays for the current month.
        binding.day.setAdapter(new IntRangeAdapter(1, 31));
        binding.hour.setAdapter(new IntRangeAdapter(0, 23));
        binding.min.setAdapter(new IntRangeAdapter(0, 59));
        binding.second.setAdapter(new IntRangeAdapter(0, 59));

        // A new year or month can change the month's length, so the day wheel follows first.
        binding.year.setOnItemSelectedListener(index -> {
            updateDays();
            notifyDateChanged();
        });
        binding.month.setOnItemSelectedListener(index -> {
            updateDays();
            notifyDateChanged();
        });
        // Hour, minute and second never affect another wheel.
        binding.day.setOnItemSelectedListener(index -> notifyDateChanged());
        binding.hour.setOnItemSelectedListener(index -> notifyDateChanged());
        binding.min.setOnItemSelectedListener(index -> notifyDateChanged());
        binding.second.setOnItemSelectedListener(index -> notifyDateChanged());

        // Called last, once the adapters and listeners exist; setCurrentItem never calls a
        // listener, so nothing is reported at start.
        setDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
    }

    public int getYear() {
        return START_YEAR + binding.year.getCurrentItem();
    }

    public int getMonth() {
        return binding.month.getCurrentItem() + 1;
    }

    public int getDay() {
        // Index + 1, within the day count that updateDays last set.
        return binding.day.getCurrentItem() + 1;
    }

    public int getHour() {
        return binding.hour.getCurrentItem();
    }

    public int getMinute() {
        return binding.min.getCurrentItem();
    }

    public int getSecond() {
        return binding.second.getCurrentItem();
    }

    /**
     * Turns the wheels to the given date and time without calling the listener; a day past the
     * month's end becomes its last day, e.g. (2023, 2, 30) shows 2023-02-28.
     */
    public void setDateTime(int year, int month, int day, int hour, int minute, int second) {
        // No range check here: with loop off, getCurrentItem clamps on read, so year 1899 reads
        // back as 1900; with loop on it wraps instead.
        binding.year.setCurrentItem(year - START_YEAR);
        binding.month.setCurrentItem(month - 1);
        // The day count depends on the year and month just set, so it must come before the day.
        updateDays();
        binding.day.setCurrentItem(Math.min(day, binding.day.getItemsCount()) - 1);
        binding.hour.setCurrentItem(hour);
        binding.min.setCurrentItem(minute);
        binding.second.setCurrentItem(second);
    }

    /**
     * Gives the day wheel the days of the chosen year and month, keeping the chosen day where it
     * still exists.
     */
    public final void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based, hence the -1; February gives 29 days in a leap year and 28
        // otherwise.
        calendar.set(getYear(), getMonth() - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The old index is read before the adapter is replaced.
        int dayIndex = binding.day.getCurrentItem();
        binding.day.setAdapter(new IntRangeAdapter(1, days));
        // e.g. day 31 (index 30) in a 30-day month moves to index 29, day 30.
        binding.day.setCurrentItem(Math.min(dayIndex, days - 1));
    }

    public final void notifyDateChanged() {
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getYear(), getMonth(), getDay(), getHour(), getMinute(),
                    getSecond());
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.onDateChangedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        // In loop mode the year wheel also wraps from endYear round to 1900.
        binding.year.setCyclic(cyclic);
        binding.month.setCyclic(cyclic);
        binding.day.setCyclic(cyclic);
        binding.hour.setCyclic(cyclic);
        binding.min.setCyclic(cyclic);
        binding.second.setCyclic(cyclic);
    }

    /**
     * true draws each unit label once, beside the middle item; false puts it after every item.
     */
    public void setCenterLabel(boolean centerLabel) {
        binding.year.setCenterLabel(centerLabel);
        binding.month.setCenterLabel(centerLabel);
        binding.day.setCenterLabel(centerLabel);
        binding.hour.setCenterLabel(centerLabel);
        binding.min.setCenterLabel(centerLabel);
        binding.second.setCenterLabel(centerLabel);
    }

    public void setLabels(String year, String month, String day, String hour, String minute,
                          String second) {
        binding.year.setLabel(year);
        binding.month.setLabel(month);
        binding.day.setLabel(day);
        binding.hour.setLabel(hour);
        binding.min.setLabel(minute);
        binding.second.setLabel(second);
    }

    public void setVisibleFields(boolean showYear, boolean showMonth, boolean showDay,
                                 boolean showHour, boolean showMinute, boolean showSecond) {
        // GONE frees the space for the other wheels; a hidden wheel keeps its value, which the
        // getters and the listener still report.
        binding.year.setVisibility(showYear ? View.VISIBLE : View.GONE);
        binding.month.setVisibility(showMonth ? View.VISIBLE : View.GONE);
        binding.day.setVisibility(showDay ? View.VISIBLE : View.GONE);
        binding.hour.setVisibility(showHour ? View.VISIBLE : View.GONE);
        binding.min.setVisibility(showMinute ? View.VISIBLE : View.GONE);
        binding.second.setVisibility(showSecond ? View.VISIBLE : View.GONE);
    }

    /**
     * Redraws the wheels and reports the date shown to the listener, so a caller's cached values
     * match the wheels even when the user never turns one.
     */
    public void refresh() {
        binding.year.invalidate();
        binding.month.invalidate();
        binding.day.invalidate();
        binding.hour.invalidate();
        binding.min.invalidate();
        binding.second.invalidate();
        notifyDateChanged();
    }
}
