/*
 * Runs one scan, pick and pair round for the trampoline screen. onCreate wires the adapter to the
 * devices list and starts a scan. Each new id from BleManager is appended and opens the shared
 * picking dialog. A pick closes the dialog, stops the scan and starts pairing, and the id stays in
 * configDevId until pairing ends. Success finishes the screen and failure rescans from an empty
 * list. Cancel, back and onDestroy all end in stopScanAndPairing, so no scan or pairing is left
 * running.
 */
package com.smart.trampoline.activity;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ble.BleManager;
import app.ui.adapter.BleDeviceAdapter;
import app.util.AppUtils;
import app.util.LogUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.ble.model.MyBleDevice;
import com.smart.trampoline.databinding.ActivityTrampolineConnectBinding;
import com.smart.trampoline.databinding.LayoutDialogSelectDeviceBinding;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接设备: scans for trampolines, lets the user pick one of those found in a dialog and pairs it
 * into the current home. Returns RESULT_OK once paired; cancel stops scan and pairing and returns
 * RESULT_CANCELED.
 */
public class ConnectDeviceActivity extends BaseActivity<ActivityTrampolineConnectBinding> {

    /**
     * Devices found by the running scan, each once, in the order found. The dialog's adapter holds
     * this same list.
     */
    public List<MyBleDevice> devices = new ArrayList<>();
    /**
     * Created once in onCreate over devices; startScan and the scan callback notify it of every
     * change to that list.
     */
    public BleDeviceAdapter adapter;
    /**
     * Null until the first device is found; built then and reused for every later scan, which is
     * why onDestroy checks it.
     */
    public Dialog selectDialog;
    /**
     * The id of the device being paired; null while none is.
     */
    public String configDevId;

    @Override
    public ActivityTrampolineConnectBinding createViewBinding() {
        return ActivityTrampolineConnectBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before startScan, which notifies it; the row position indexes devices because
        // the adapter shows that very list.
        adapter = new BleDeviceAdapter(devices);
        adapter.setItemClickListener(position -> startPairing(devices.get(position)));

        binding.btnCancel.setOnClickListener(v -> cancel());

        startScan();
    }

    /**
     * Starts with an empty list; the dialog opens with the first device found.
     */
    public final void startScan() {
        // Emptying and notifying together keeps the adapter's count equal to the list, and after a
        // failed pairing the old devices are not offered again.
        devices.clear();
        adapter.notifyDataSetChanged();
        binding.tvConnecting.setText(R.string.searching_device);
        // A report whose id is already listed returns early, so the same device found twice shows
        // one row.
        BleManager.getInstance().startLeScan(device -> {
            LogUtil.debug("found device: " + device.getName() + "  " + device.getAddress());
            for (MyBleDevice item : devices) {
                if (item.getId().equals(device.getId())) return;
            }
            devices.add(device);
            adapter.notifyItemInserted(devices.size() - 1);
            // Called for every new device; the dialog is built only once and shown only while it
            // is hidden.
            showSelectDialog();
        });
    }

    public final void showSelectDialog() {
        if (selectDialog == null) {
            LayoutDialogSelectDeviceBinding dialogBinding = LayoutDialogSelectDeviceBinding.inflate(getLayoutInflater());
            selectDialog = new Dialog(this, R.style.Theme_Dialog);
            selectDialog.setContentView(dialogBinding.getRoot());
            // Only cancel or a pick closes it, so the screen is never left without a way on.
            selectDialog.setCancelable(false);
            dialogBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            dialogBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            dialogBinding.recyclerView.setAdapter(adapter);
            dialogBinding.btnCancel.setOnClickListener(v -> cancel());
        }
        if (!selectDialog.isShowing()) {
            selectDialog.show();
        }
    }

    /**
     * The scan stops while pairing. A failed pairing scans again, so the user can pick anew.
     */
    public final void startPairing(MyBleDevice device) {
        // Dismissed, not discarded: a failed pairing rescans, and the same dialog and adapter are
        // shown again.
        selectDialog.dismiss();
        // Stopped first so a late find cannot reopen the dialog during pairing.
        BleManager.getInstance().stopScan();
        // Kept so stopScanAndPairing can stop this pairing if the screen closes.
        configDevId = device.getId();
        binding.tvConnecting.setText(R.string.connecting_device);
        BleManager.getInstance().startBleConfig(configDevId, new ITuyaBleConfigListener() {
            @Override
            public void onSuccess(DeviceBean deviceBean) {
                LogUtil.debug("paired devId:" + deviceBean.getDevId());
                // Cleared before finish, whose onDestroy would otherwise call stopConfig for a
                // pairing that has already ended.
                configDevId = null;
                AppUtils.centerToast(ConnectDeviceActivity.this, R.string.connect_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.debug("pairing failed code=" + code + "   msg=" + msg);
                configDevId = null;
                AppUtils.centerToast(ConnectDeviceActivity.this, R.string.connect_fail);
                // Fresh scan; the first device found reopens the dialog.
                startScan();
            }
        });
    }

    public final void stopScanAndPairing() {
        BleManager.getInstance().stopScan();
        if (configDevId != null) {
            BleManager.getInstance().stopConfig(configDevId);
            configDevId = null;
        }
    }

    public final void cancel() {
        stopScanAndPairing();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers destruction that did not go through cancel, e.g. by the system; after cancel,
        // configDevId is already null, so only stopScan repeats.
        stopScanAndPairing();
        if (selectDialog != null) {
            // A dialog still showing when its activity goes away would leak its window.
            selectDialog.dismiss();
        }
    }
}
