/*
 * Process-wide entry point for Bluetooth work. Scan and pairing calls are forwarded to bleApi, a
 * BleDeviceManager built in the constructor. A static BluetoothChangedObserver, created on first
 * registration, delivers adapter on/off changes to a StateCallback. destroy stops scanning,
 * unregisters the observer, then releases bleApi.
 */
package app.ble;

import android.content.Context;

import app.ble.callback.DeviceFoundCallback;
import app.ble.callback.StateCallback;
import app.ble2.BleDeviceManager;
import app.util.LogUtil;

import com.smart.trampoline.ble.callback.BluetoothChangedObserver;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;

public class BleManager {
    public static BleManager getInstance() {
        return Holder.getInstance();
    }

    public BleApi bleApi;

    public static class Holder {
        /**
         * Created when Holder is first initialised, so the singleton is built lazily on first use
         * of Holder.
         */
        public static final BleManager INSTANCE = new BleManager();

        public static BleManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Static, so every BleManager shares it; it is null until register runs and null again after
     * release.
     */
    public static BluetoothChangedObserver observer;

    public static void register(Context context) {
        // Repeat calls are ignored while an observer exists, so the first Context supplied is the
        // one kept.
        if (null == observer) {
            observer = new BluetoothChangedObserver(context);
            observer.register();
            LogUtil.debug("BleObserver is registered");
        }
    }

    public void release() {
        LogUtil.debug("BleObserver is released");
        if (null != observer) {
            observer.unregister();
            // Clearing the field lets a later register build and register a fresh observer.
            observer = null;
        }
    }

    public void destroy() {
        bleApi.stopLeScan();
        release();
        bleApi.release();
    }

    /**
     * 注册蓝牙开关状态监听
     */
    public void setStateListener(Context context, StateCallback callback) {
        register(context);
        if (null != observer)
            observer.setStateCallback(callback);
    }

    public void startBleConfig(String devId, ITuyaBleConfigListener listener) {
        bleApi.startBleConfig(devId, listener);
    }

    public void stopConfig(String devId) {
        bleApi.stopBleConfig(devId);
    }

    public void stopScan() {
        bleApi.stopLeScan();
    }

    public void startLeScan(DeviceFoundCallback callback) {
        bleApi.startLeScan(callback);
    }

    public BleManager() {
        bleApi = new BleDeviceManager();
    }
}
