/*
 * Shows a device's exercise history. A week/month tab pair swaps the matching fragment into the
 * container, and the list below shows whatever records updateRecords is given. Tapping a row opens
 * EditDataActivity with that record, and the add button opens it empty; both pass the device id.
 * The activity stays registered on the default EventBus from onCreate until onDestroy, and it only
 * logs the string events it receives.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.adapter.HistoryAdapter;
import app.ui.history.HistoryMonthFragment;
import app.ui.history.HistoryWeekFragment;
import app.util.LogUtil;

import com.JinkAiLi.Rundao.R;
import com.google.android.material.tabs.TabLayout;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.ActivityHistoryBinding;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史数据  周 月
 */
public class HistoryActivity extends BaseActivity<ActivityHistoryBinding> {


    /**
     * The same list instance is handed to the adapter, so updateRecords changes it in place
     * instead of replacing it.
     */
    public List<ExerciseData> list = new ArrayList<>();

    public HistoryAdapter adapter;

    public String deviceId = "";


    @Override
    public ActivityHistoryBinding createViewBinding() {
        return ActivityHistoryBinding.inflate(getLayoutInflater());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding.layoutTopTitle.tvTitle.setText(R.string.history_data);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnAdd.setImageResource(R.mipmap.add);
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());
        binding.layoutTopTitle.btnAdd.setVisibility(View.VISIBLE);
        deviceId = getIntent().getStringExtra("BLEDeviceId");


        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.history_week));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.history_month));


        // Position 0 is the week tab and 1 the month tab, in the order they were added. Each
        // selection builds a new fragment instance.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    showWeekFragment();
                } else if (tab.getPosition() == 1) {
                    showMonthFragment();
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        binding.layoutTopTitle.btnAdd.setOnClickListener(v -> {

            Intent intent = new Intent(this, EditDataActivity.class);
            intent.putExtra("BLEDeviceId", deviceId);

            startActivity(intent);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // vertical divider between rows
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter receives the same list object that updateRecords fills.
        adapter = new HistoryAdapter(this, list);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter.setItemClickListener(this::recordClicked);
        // The first tab added to an empty TabLayout is selected before this listener exists, so
        // the week view has to be shown directly here.
        showWeekFragment();
        // subscribe to record events
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe from record events
        EventBus.getDefault().unregister(this);

    }



    /**
     * replace removes whatever fragment is in the container, so switching tabs discards the
     * previous view and its state.
     */
    public final void showWeekFragment() {
        // put the week view into the container
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_container, HistoryWeekFragment.newInstance(deviceId));
        transaction.commit();
    }

    public final void showMonthFragment() {
        // put the month view into the container
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_container, HistoryMonthFragment.newInstance(deviceId));
        transaction.commit();
    }







    /**
     * position indexes list directly, so it must match what the adapter currently shows. Sending a
     * "history" record is what makes EditDataActivity open in view/edit mode.
     */
    private void recordClicked(int position) {

        Intent intent = new Intent(this, EditDataActivity.class);
        intent.putExtra("history", list.get(position));
        intent.putExtra("position", position);
        intent.putExtra("BLEDeviceId", deviceId);

        startActivity(intent);
    }

    /**
     * Receives the action strings posted by EditDataActivity and only logs them; the list is not
     * reloaded here.
     */
    @Subscribe
    public void handleAction(String action) {
        LogUtil.d(action);


    }

    /**
     * Replaces the list contents, redraws every row and scrolls back to the top. The null check
     * covers a RecyclerView that has no layout manager.
     */
    public void updateRecords(List<ExerciseData> records) {
        list.clear();
        list.addAll(records);
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }
}
