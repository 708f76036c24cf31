/*
 * Shows the exercise records passed in the launching intent as a vertical, divided list, then
 * looks up the stored device for the current user on a background task and hands its type and
 * target count to the list adapter on the UI thread. onCreate must create the adapter before
 * calling loadDeviceInfo, because the posted callback writes into that adapter.
 */
package com.smart.trampoline.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.adapter.DataSyncAdapter;
import app.database.dao.DataManager;
import app.executor.TaskExecutor;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.ActivityDataSyncBinding;

import java.util.ArrayList;
import java.util.List;

public class DataSyncActivity extends BaseActivity<ActivityDataSyncBinding> {

    public String bleDeviceId;
    public DataSyncAdapter adapter;
    public List<ExerciseData> historyData = new ArrayList<>();

    @Override
    public ActivityDataSyncBinding createViewBinding() {
        return ActivityDataSyncBinding.inflate(getLayoutInflater());
    }

    public final void loadDeviceInfo(String deviceId) {
        TaskExecutor.getInstance().execute(() -> {
            // Falls back to an empty string when the current user has no id, so the lookup still
            // runs.
            String uid = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                uid = MyApplication.getInstance().getCurrentUser().getUserId();
            }
            DeviceInfo info = DataManager.getInstance(getApplicationContext()).getDevice(uid, deviceId);
            if (info != null) {
                String deviceType = info.getDeviceType();
                int targetCount = info.getTargetCount();
                // Type and target are copied into locals on the worker thread, so the UI-thread
                // callback only touches the adapter.
                runOnUiThread(() -> adapter.setDeviceInfo(deviceType, targetCount));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.layoutTopTitle.tvTitle.setText(R.string.data_sync_title);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);
        bleDeviceId = getIntent().getStringExtra("BLEDeviceId");
        ArrayList<ExerciseData> listData = getIntent().getParcelableArrayListExtra("history_data_list");
        // Records are copied into the field list, and the adapter is given that field list, not
        // the intent's list.
        historyData.addAll(listData);
        adapter = new DataSyncAdapter(this, historyData);
        binding.recyclerView.setAdapter(adapter);

        // Runs last, because its result is written into the adapter created just above.
        loadDeviceInfo(bleDeviceId);
    }
}
