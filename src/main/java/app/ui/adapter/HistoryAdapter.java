/*
 * Shows past exercise records as rows with the date, the count, the minutes and the formatted
 * calories. Row taps are forwarded with the bound position to the click listener inherited from
 * ClickableAdapter. The record list can be null, which shows no rows.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DateUtil;

import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.LayoutHistoryDataItemBinding;

import java.util.List;

public class HistoryAdapter extends ClickableAdapter<HistoryAdapter.HistoryViewHolder> {

    public List<ExerciseData> records;

    public HistoryAdapter(Context context, List<ExerciseData> records) {
        this.records = records;
    }

    /**
     * Lint's SetTextI18n warning is silenced because numbers are turned into text by string
     * concatenation below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        ExerciseData data = records.get(position);
        // DateUtil splits the stored date string into a month and a day, then formats those two
        // back for display, so no year is shown.
        holder.dateView.setText(DateUtil.formatDate(DateUtil.getDateMonth(data.getDate()), DateUtil.getDateDay(data.getDate())));
        // Concatenating with an empty string turns the int count into text.
        holder.counterView.setText(data.getCount() + "");
        int minute = DateUtil.getMinutes(data.getExerciseTimes());
        holder.totalTimeView.setText(minute + "");
        // Calories go through AppUtils.formatNum rather than being shown as the raw number.
        holder.caloriesView.setText(AppUtils.formatNum(data.getCalories()));
        // The position is fixed when the row is bound and stays valid only until the list changes
        // without a rebind.
        holder.itemLayout.setOnClickListener(v -> {
            if (getClickListener() != null) {
                getClickListener().onItemClick(position);
            }
        });
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        LayoutHistoryDataItemBinding binding = LayoutHistoryDataItemBinding.inflate(layoutInflater, parent, false);
        return new HistoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView counterView;
        public TextView totalTimeView;
        public TextView dateView;
        public TextView caloriesView;
        public LinearLayout itemLayout;

        public HistoryViewHolder(LayoutHistoryDataItemBinding binding) {
            super(binding.getRoot());
            counterView = binding.tvCounter;
            totalTimeView = binding.tvTotalTime;
            dateView = binding.tvDate;
            caloriesView = binding.tvCalories;
            itemLayout = binding.layoutItem;
        }
    }

}
