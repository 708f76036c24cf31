/*
 * Shows the signed-in user's paired devices in a two-column grid, where each can be opened,
 * renamed, deleted, reconnected or added. Loading is a chain: permissions, then Bluetooth (waiting
 * on the state listener if it is off), then GPS, then loadHomeList picks the first home or creates
 * one. fetchHomeDetail then reads that home's devices, refreshDeviceList stores missing local
 * records on a worker thread, and initDevices attaches a DeviceDataProcessor listener and queues a
 * Bluetooth link per device. EventBus events then update online flags, refresh device info through
 * deviceListeners, and turn history hex strings into a sync prompt.
 */
package com.smart.trampoline.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.adapter.DeviceAdapter;
import app.ble.BleManager;
import app.database.dao.DataManager;
import app.ui.decoration.GridSpacingDecoration;
import app.view.dialog.LoadingDialog;
import app.exercise.DeviceDataProcessor;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.executor.TaskExecutor;
import app.ui.tuya.service.TuyaHomeService;
import app.util.AppUtils;
import app.util.BleUtil;
import app.util.DeviceTypeUtil;
import app.util.DialogUtil;
import app.util.GpsUtil;
import app.util.LogUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.database.ExerciseData;
import com.smart.trampoline.databinding.ActivityHomeBinding;
import com.smart.trampoline.eventbus.DeviceConnectWrapper;
import com.smart.trampoline.eventbus.HistoryEvent;
import com.smart.trampoline.view.dialog.BottomPopupDialog;
import com.tuya.smart.common.GeofenceService;
import com.tuya.smart.common.ServiceLocator;
import com.tuya.smart.common.TimeSyncHelper;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * deviceList and tuyaDevices are kept parallel by index: entry i of tuyaDevices is the device
 * instance for deviceList entry i. initDevices appends in list order, removeDevice removes both
 * at the same position, and connectDevice replaces at the same position.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding> {
    //设备列表
    private List<DeviceBean> deviceList = new ArrayList<>();
    //与设备列表对应的涂鸦设备实例
    private List<ITuyaDevice> tuyaDevices = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    /**
     * Last home detail from fetchHomeDetail. refreshDeviceList does nothing while it is null, and
     * otherwise rebuilds the list from its device list each time.
     */
    private HomeBean homeBean;

    /**
     * Set true only in checkBluetoothAndGps when Bluetooth is off, so the state listener reloads
     * the home only for that start-up request. loadHomeList clears it, so a later off/on toggle
     * does not load again, and startDeviceScan's Bluetooth request leaves it unchanged.
     */
    private boolean waitingForBluetooth = false;
    /**
     * Filled by initDevices and connectDevice and read by updateDevice; an id with no entry makes
     * updateDevice ignore the event.
     */
    private Map<String, DeviceDataProcessor> deviceListeners = new HashMap<>();//设备作为键，监听实例作为值
    private boolean initialized = false;
    /**
     * Built in onCreate before either caller of requestPermissions can run: the posted check fires
     * 100 ms later, and the add button needs its listener set first.
     */
    private PermissionHelper permissionHelper;


    @Override
    public ActivityHomeBinding createViewBinding() {
        return ActivityHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("new_account", false)) {
            // A new account sets up its profile first; its confirm opens home again.
            startActivity(new Intent(this, BindSexAndBirthActivity.class));
            finish();
            return;
        }
        // A logged-in session begins here: take the server time and register the account's fences.
        TimeSyncHelper.syncTime();
        ServiceLocator.getService(GeofenceService.class).syncFences();
        binding.layoutTopTitle.tvTitle.setText(R.string.my_devices);

        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnAdd.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnAdd.setImageResource(R.mipmap.add_equipment);
        binding.layoutTopTitle.btnBack.setImageResource(R.mipmap.set);

        permissionHelper = new PermissionHelper(this);

        //点击设置按钮
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> {
            startActivity(new Intent(HomeActivity.this, SettingActivity.class));
        });
        //点击连接设备
        binding.layoutTopTitle.btnAdd.setOnClickListener(v -> {
            startDeviceScan();
        });

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 40, 40, true, true, Color.parseColor("#FBFBFB")));
        deviceAdapter = new DeviceAdapter(this, deviceList);
        binding.recyclerView.setAdapter(deviceAdapter);

        // Positions handed to the dialogs index both deviceList and tuyaDevices; the action
        // methods check them against tuyaDevices.
        deviceAdapter.setItemLongClickListener(position -> {
            showDeviceActionDialog(position);
        });

        // The "BLEDeviceId" key is the same one openDataSync uses for DataSyncActivity.
        deviceAdapter.setItemClickListener((position) -> {
            Intent intent = new Intent(this, DeviceMainActivity.class);
            intent.putExtra("BLEDeviceId", deviceList.get(position).getDevId());
            intent.putExtra("BLEDeviceName", deviceList.get(position).getName());
            startActivity(intent);
        });
        // Registration comes after the adapter exists because sticky subscribers are delivered at
        // once on register, and connectStateChange calls deviceAdapter.notifyDataSetChanged.
        EventBus.getDefault().register(this);

        // The state listener is installed before the delayed check can ask to turn Bluetooth on,
        // so the switch-on is not missed.
        checkBluetoothStatus();
        //延迟检查权限、蓝牙和GPS
        binding.layoutTopTitle.tvTitle.postDelayed(this::checkBluetoothAndGps, 100);

    }

    /**
     * Gate for the first load. Denied or never-ask-again results leave the home unloaded, since
     * both of those callbacks are empty.
     */
    private void checkBluetoothAndGps() {
        // 第一阶段：权限检查
        permissionHelper.requestPermissions(new String[]{
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // 第二阶段：蓝牙状态检查
                        if (BleUtil.isBleEnable()) {
                            // GPS is checked only once Bluetooth is on; showGpsDialog opens the
                            // GPS settings with request 16, and onActivityResult resumes from
                            // there.
                            if (!GpsUtil.isGpsOpen(HomeActivity.this)){
                                showGpsDialog();
                                return;
                            }
                            loadHomeList(); // 双重条件满足
                        } else {
                            waitingForBluetooth = true; // 只等待蓝牙
                            // Loading resumes in the checkBluetoothStatus listener when the
                            // adapter reports it is on.
                            BleUtil.turnOnBlueTooth(HomeActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // ! 权限拒绝时不执行初始化
                    }

                    @Override
                    public void onNeverAskAgain(List<String> neverAskAgainPermissions) {
                        // ! 权限永久拒绝时不执行初始化
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 is the request code used for both ConnectDeviceActivity and BindDeviceActivity. Only
        // RESULT_OK refreshes, so backing out leaves the list as it is.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            //在“连接设备”页面成功连接设备就立即刷新列表
            refreshHomeAfterConnect();
        } else if (requestCode == 16) {
            // Request 16 returns from the GPS settings opened by showGpsDialog. The result code is
            // ignored and GPS is tested again, so a still-off GPS shows the dialog once more.
            if (!GpsUtil.isGpsOpen(HomeActivity.this)) {
                showGpsDialog();
                return;
            }
            loadHomeList(); // 双重条件满足
        }
    }

    /**
     * Reuses the home id already saved rather than listing homes again; a home with no devices
     * sends the user back to BindDeviceActivity.
     */
    private void refreshHomeAfterConnect() {
        // 保持与初始化加载相同的逻辑
        fetchHomeDetail();
    }

    /**
     * 显示删除设备二次弹框
     */
    private void showDeleteDialog(int position) {
        // Confirm calls removeDevice with the position from the long press; removeDevice drops it
        // if tuyaDevices is not that long yet.
        DialogUtil.showDialog(this,
                getString(R.string.ask_delete), deviceList.get(position).getName(),
                getString(R.string.btn_cancel), getString(R.string.btn_confirm),
                dialog -> removeDevice(position));
    }

    /**
     * 显示设备重命名弹框
     */
    private void showRenameDialog(int position) {
        // The cancel action is empty. The confirm action passes the typed name to renameDevice,
        // which changes it in the cloud first and locally only on success.
        DialogUtil.showEditTextDialog(
                this,
                getString(R.string.rename_device),
                deviceList.get(position).getName(),
                getString(R.string.device_name_cannot_be_null),
                getString(R.string.btn_cancel),
                dialog -> {
                },
                getString(R.string.btn_confirm),
                (dialog, newName) -> {
                    renameDevice(position, newName);
                });
    }

    /**
     * 打开定位开关的二次弹框,这里是要提示用户打开GPS(蓝牙需要在定位的情况下搜索)
     */
    private void showGpsDialog() {
        String appName = getString(R.string.app_name);
        // Cancelling closes the whole activity, as every load path requires GPS; confirming opens
        // the GPS settings with request 16 only if GPS is still off.
        DialogUtil.showDialog(this,
                String.format(getString(R.string.use_gps_title), appName),
                getString(R.string.use_gps_hint),
                dialog -> finish(),
                dialog -> {
                    // 如果GPS没有打开，则打开
                    if (!GpsUtil.isGpsOpen(HomeActivity.this)) {
                        GpsUtil.openGps(HomeActivity.this, 16);
                    }
                });
    }

    /**
     * 长按已配网设备会弹出设备连接还是操作的框
     */
    private void showDeviceActionDialog(int position) {
        BottomPopupDialog popup = new BottomPopupDialog(this);
        // The connect option appears only for offline devices; connectStateChange keeps
        // getIsOnline current.
        popup.setConnectVisible(!deviceList.get(position).getIsOnline());
        popup.show();
        popup.setListener(new BottomPopupDialog.BottomPopupListener() {
            @Override
            public void onRenameClick() {
                popup.dismiss();
                showRenameDialog(position);
            }

            @Override
            public void onDeleteClick() {
                popup.dismiss();
                showDeleteDialog(position);
            }

            @Override
            public void connect() {
                popup.dismiss();
                connectDevice(position);
            }

        });
    }

    /**
     * 扫描设备
     */
    private void startDeviceScan() {
        // Same four permissions as the start-up check. When Bluetooth is off it only asks to turn
        // it on and leaves waitingForBluetooth unchanged, so the user taps add again once it is
        // on.
        permissionHelper.requestPermissions(new String[]{
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        //如果蓝牙关闭就请求打开
                        if (BleUtil.isBleEnable()) {
                            //打开设备列表页面
                            Intent intent = new Intent(HomeActivity.this, ConnectDeviceActivity.class);
                            // The result comes back in onActivityResult as request 17.
                            startActivityForResult(intent, 17);
                        } else {
                            //请求打开蓝牙
                            BleUtil.turnOnBlueTooth(HomeActivity.this);
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {

                    }

                    @Override
                    public void onNeverAskAgain(List<String> neverAskAgainPermissions) {

                    }
                });
    }

    //获取家中详情
    private void fetchHomeDetail() {
        // Both callbacks dismiss the loading dialog before acting.
        LoadingDialog.getInstance().show(this);
        // The value passed is the home id saved by setHomeId in loadHomeList or
        // createHomeOnEmpty.
        TuyaHomeService.getInstance().getHomeDetail(MyApplication.getInstance().getHomeId(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LoadingDialog.getInstance().dismiss();
                homeBean = bean;
                LogUtil.debug("初始化家庭数据，获取家庭设备列表");
                // A home with no devices opens BindDeviceActivity under request 17; a RESULT_OK
                // from it fetches the detail again.
                if (homeBean.getDeviceList().size() == 0) {
                    //没有设备就跳到“连接设备页”
                    Intent intent = new Intent(HomeActivity.this, BindDeviceActivity.class);
                    startActivityForResult(intent, 17);
                } else {
                    refreshDeviceList();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialog.getInstance().dismiss();
                LogUtil.debug("errorCode=" + errorCode + "   errorMsg=" + errorMsg);
                AppUtils.centerToast(HomeActivity.this, errorMsg);
            }
        });

    }

    //解绑所有设备监听
    private void unregisterAllDeviceListeners() {
        for (ITuyaDevice device : tuyaDevices) {
            LogUtil.debug("注销监听devId：");
            device.unRegisterDevListener();
        }
    }

    //刷新设备列表
    private void refreshDeviceList() {
        if (homeBean == null) return;

        // Old instances stop listening and are released before both lists are cleared, so no
        // listener of a dropped instance keeps posting events.
        unregisterAllDeviceListeners();
        for (ITuyaDevice device : tuyaDevices) {
            device.onDestroy();
        }

        tuyaDevices.clear();
        deviceList.clear();

        // The grid shows the new devices at once, while tuyaDevices stays empty until initDevices
        // runs.
        deviceList.addAll(homeBean.getDeviceList());
        deviceAdapter.notifyDataSetChanged();
        // The worker reads its own copy, as the UI thread may change deviceList meanwhile.
        List<DeviceBean> devices = new ArrayList<>(deviceList);
        // Database work runs off the UI thread. initDevices is posted back to the UI thread only
        // after the inserts, so tuyaDevices stays empty until then; rename, delete and connect
        // return early during that gap.
        TaskExecutor.getInstance().execute(() -> {
            // An absent user id becomes "", the same key saveDeviceName and removeDeviceRecord
            // use, so all three address the same records.
            String userId = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                userId = MyApplication.getInstance().getCurrentUser().getUserId();
            }

            for (int i = 0; i < devices.size(); i++) {
                // Only devices with no record for this user get one, so stored names and types are
                // kept; new records take the type "TYPE_36_60_INCH".
                if (DataManager.getInstance(this).getDevice(userId, devices.get(i).getDevId()) == null) {
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.setDevId(devices.get(i).getDevId());
                    deviceInfo.setDevName(devices.get(i).getName());
                    deviceInfo.setDeviceType("TYPE_36_60_INCH");
                    deviceInfo.setUserId(userId);
                    DataManager.getInstance(this).insertDevice(deviceInfo);
                }
            }
            runOnUiThread(this::initDevices);
        });
    }


    /**
     * 保存设备信息
     *
     * @param devId 设备id
     * @param name  设备名称
     */
    private void saveDeviceName(String devId, String name) {
        // Called only after the cloud rename succeeds; the database update runs off the UI thread.
        TaskExecutor.getInstance().execute(() -> {
            String userId = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                userId = MyApplication.getInstance().getCurrentUser().getUserId();
            }
            DataManager.getInstance(HomeActivity.this).updateDeviceName(userId, devId, name);
        });
    }

    private void loadHomeList() {
        waitingForBluetooth = false;
        LogUtil.debug("获取家庭列表");
        LoadingDialog.getInstance().show(this);
        TuyaHomeService.getInstance().getTuyaHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                LoadingDialog.getInstance().dismiss();
                // Only the first home is used. Its id is stored on MyApplication, where
                // fetchHomeDetail reads it, and an empty or null list creates a home instead.
                if (homeBeans != null && homeBeans.size() > 0) {
                    LogUtil.debug("onSuccess: homeBeans size=" + homeBeans.size() + "   homeId=" + homeBeans.get(0).getHomeId());
                    MyApplication.getInstance().setHomeId(homeBeans.get(0).getHomeId());
                    fetchHomeDetail();
                } else {
                    createHomeOnEmpty();
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                // Failure only logs; the list stays empty and nothing retries.
                LoadingDialog.getInstance().dismiss();
                LogUtil.debug("getHomeList   errorCode=" + errorCode + "   error=" + error);
            }
        });
    }

    /**
     * Delivered on the main thread. The length check keeps substring(0, 2) in parseHistoryData in
     * range.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void historySync(final HistoryEvent event) {

        if (event == null) return;
        String hexStr = event.getHexStr();

        if (TextUtils.isEmpty(hexStr) || hexStr.length() < 2) return;

        parseHistoryData(event.getDevId(), hexStr);
    }

    //创建家
    private void createHomeOnEmpty() {
        LoadingDialog.getInstance().show(this);
        TuyaHomeService.getInstance().createHome(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                LoadingDialog.getInstance().dismiss();
                // A null bean leaves the home unloaded with no message shown.
                if (bean != null) {
                    LogUtil.debug("createHome  homeId:" + bean.getHomeId());
                    MyApplication.getInstance().setHomeId(bean.getHomeId());
                    fetchHomeDetail();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                LoadingDialog.getInstance().dismiss();
                LogUtil.debug("createHome error  errorCode:" + errorCode + "    errorMsg:" + errorMsg);
            }
        });
    }

    private void removeDevice(final int position) {
        // Bounded by tuyaDevices, so a delete is dropped while that list is still empty before
        // initDevices.
        if (position < 0 || position >= tuyaDevices.size()) return;
        tuyaDevices.get(position).removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.debug("code=" + code + "   error=" + error);
                AppUtils.centerToast(HomeActivity.this, error);
            }

            @Override
            public void onSuccess() {
                // The id is read before the removals, and both lists lose the same index so they
                // stay parallel.
                String devId = deviceList.get(position).getDevId();
                //删除设备数据库记录
                removeDeviceRecord(devId);

                //移除设备
                deviceList.remove(position);
                // its listener goes too, or it would still hear the trampoline if paired again
                tuyaDevices.remove(position).unRegisterDevListener();
                //更新列表
                deviceAdapter.notifyDataSetChanged();
            }

        });

    }

    private void renameDevice(final int position, String newName) {
        // Same bound as removeDevice: a rename is dropped until initDevices has filled
        // tuyaDevices.
        if (position < 0 || position >= tuyaDevices.size()) return;
        tuyaDevices.get(position).renameDevice(newName, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                LogUtil.debug("code=" + code + "   error=" + error);
                AppUtils.centerToast(HomeActivity.this, error);
            }

            @Override
            public void onSuccess() {
                //保存新名称到数据库
                saveDeviceName(deviceList.get(position).getDevId(), newName);
                // The list entry changes after the database write is queued; notifyItemChanged
                // redraws only that cell.
                deviceList.get(position).setName(newName);
                deviceAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Runs on TaskExecutor with the same "" fallback for a missing user id as the insert and
     * rename.
     */
    private void removeDeviceRecord(String devId) {
        TaskExecutor.getInstance().execute(() -> {
            String userId = "";
            if (MyApplication.getInstance().getCurrentUser().getUserId() != null) {
                userId = MyApplication.getInstance().getCurrentUser().getUserId();
            }

            DataManager.getInstance(HomeActivity.this).deleteDevice(userId, devId);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: stop events first, then detach listeners, then release instances.
        EventBus.getDefault().unregister(this);
        unregisterAllDeviceListeners();
        //释放设备
        for (ITuyaDevice device : tuyaDevices) {
            device.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back does not run the default finish; it goes through handleBackExit.
        handleBackExit();
    }

    /**
     * 监听蓝牙开关状态，等待蓝牙打开后继续加载家庭列表
     */
    private void checkBluetoothStatus() {
        // Bound to this activity; isOpen is true when Bluetooth has been turned on.
        BleManager.getInstance().setStateListener(this, isOpen -> {
            LogUtil.debug("onBluetoothStatusOn: 蓝牙是否打开>>>>:" + isOpen);
            // 只在等待蓝牙打开时继续
            if (isOpen && waitingForBluetooth) {
                // Same GPS gate as in checkBluetoothAndGps, so both start-up paths load only with
                // GPS on.
                if (!GpsUtil.isGpsOpen(HomeActivity.this)) {
                    showGpsDialog();
                    return;
                }
                loadHomeList();
            }
        });
    }


    /**
     * 初始化设备，并注册监听
     */
    private void initDevices() {
        // Walks deviceList in order and appends, which is what makes tuyaDevices index i match
        // deviceList index i.
        for (DeviceBean deviceBean : deviceList) {
            LogUtil.debug("初始化设备，并注册监听 isOnline:" + deviceBean.getIsOnline() + "  local online " +
                    TuyaHomeService.getInstance().isBleOnline(deviceBean.getDevId()) + "  cloud online:" + deviceBean.isCloudOnline());
            ITuyaDevice mDevice = TuyaHomeService.getInstance().getDevice(deviceBean.getDevId());

            DeviceDataProcessor listener = new DeviceDataProcessor();
            //先注销旧监听再注册
            mDevice.unRegisterDevListener();
            mDevice.registerDevListener(listener.createDevListener(HomeActivity.this));
            tuyaDevices.add(mDevice);
            deviceListeners.remove(deviceBean.getDevId());
            deviceListeners.put(deviceBean.getDevId(), listener);

            // Only devices not already linked over Bluetooth get a link task.
            if (!TuyaHomeService.getInstance().isBleOnline(deviceBean.getDevId())) {
                TuyaHomeService.getInstance().addBleLinkTask(deviceBean.getDevId());
            }
        }
    }

    /**
     * 手动连接设备
     */
    private void connectDevice(int position) {
        // Like rename and delete, this waits until initDevices has filled tuyaDevices.
        if (position < 0 || position >= tuyaDevices.size()) return;

        // A fresh instance is fetched, and the one at this index is released and dropped, so the
        // new one takes its exact slot.
        ITuyaDevice mDevice = TuyaHomeService.getInstance().getDevice(deviceList.get(position).getDevId());

        // The old instance leaves the map and the list before the new one is registered, so each
        // id keeps one listener.
        tuyaDevices.get(position).unRegisterDevListener();
        deviceListeners.remove(deviceList.get(position).getDevId());
        tuyaDevices.remove(position).onDestroy();
        DeviceDataProcessor listener = new DeviceDataProcessor();
        mDevice.registerDevListener(listener.createDevListener(HomeActivity.this));
        deviceListeners.put(deviceList.get(position).getDevId(), listener);
        // Inserted at the same index, so deviceList and tuyaDevices stay aligned.
        tuyaDevices.add(position, mDevice);
        // Unlike initDevices, the link task is queued whether or not the device is already online.
        TuyaHomeService.getInstance().addBleLinkTask(deviceList.get(position).getDevId());
    }

    /**
     * 刷新设备信息
     *
     * @param data 设备id
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void updateDevice(String data) {
        // The String is a device id. Being sticky, the last one is redelivered on register, and an
        // id with no processor, as before initDevices, is ignored.
        DeviceDataProcessor dataProcessor = deviceListeners.get(data);
        if (dataProcessor == null) return;
        dataProcessor.refreshDeviceInfo(this, MyApplication.getInstance().getCurrentUser().getUserId(),
                data);
    }

    //设备是否在线状态粘性监听
    @Subscribe(sticky = true, threadMode = ThreadMode.MainThread)
    public void connectStateChange(DeviceConnectWrapper data) {
        LogUtil.debug(data.toString());
        // Every entry with a matching id is updated, then the whole grid is redrawn.
        for (DeviceBean item: deviceList) {
            if (item.devId.equals(data.getDevId()))
                item.setIsOnline(data.isOnline());
        }
        deviceAdapter.notifyDataSetChanged();
    }

    //解析历史数据
    private void parseHistoryData(String devId, String dpValue) {
        // The first two characters give the record count. Example: if parseHistoryCount returns 2,
        // dpValue needs at least 12 × 2 + 2 = 26 characters; record 0 is historyDataHex[0,12) and
        // record 1 is [12,24), each split into 4-character count, times and unit fields.
        String exerciseCountHex = dpValue.substring(0, 2);
        int exerciseLength = DeviceTypeUtil.parseHistoryCount(exerciseCountHex);
        if (exerciseLength <= 0) return;

        // Input too short for the stated count is dropped whole rather than parsed partly.
        if (dpValue.length() < 12 * exerciseLength + 2) return;

        String historyDataHex = dpValue.substring(2);
        ArrayList<ExerciseData> historyList = new ArrayList<>();
        for (int i = 0; i < exerciseLength; i++) {
            //每条记录3个2字节字段，共12个十六进制字符
            int start = i * 12;
            int end = (i + 1) * 12;
            // A record that fails to parse is skipped and the rest are kept, so the list can hold
            // fewer than exerciseLength items.
            try {
                String itemData = historyDataHex.substring(start, end);
                int count = DeviceTypeUtil.parseHexStr(itemData.substring(0, 4));
                int times = DeviceTypeUtil.parseHexStr(itemData.substring(4, 8));
                int unit = DeviceTypeUtil.parseHexStr(itemData.substring(8, 12));

                ExerciseData exerciseData = new ExerciseData();
                exerciseData.setCount(count);
                exerciseData.setExerciseTimes(times);
                exerciseData.setItineraries(unit);
                exerciseData.setDeviceId(devId);
                historyList.add(exerciseData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //显示同步历史数据确认框
        showDataSyncDialog(devId, historyList);

    }

    /**
     * The confirm action opens DataSyncActivity with the parsed records for this device.
     */
    private void showDataSyncDialog(String devId, ArrayList<ExerciseData> historyList) {
        DialogUtil.showDialog(this,
                getString(R.string.data_sync_title), getString(R.string.has_data_to_sync),
                getString(R.string.btn_cancel), getString(R.string.btn_sync),
                dialog -> {
                    openDataSync(devId, historyList);
                });
    }

    private void openDataSync(String devId, ArrayList<ExerciseData> list) {
        Intent intent = new Intent(HomeActivity.this, DataSyncActivity.class);
        intent.putExtra("BLEDeviceId", devId);
        // The records travel as a parcelable list under "history_data_list".
        intent.putParcelableArrayListExtra("history_data_list", list);
        startActivity(intent);
    }
}
