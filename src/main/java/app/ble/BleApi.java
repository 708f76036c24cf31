/*
 * Bluetooth operations that BleManager forwards to: start and stop pairing for a device id, start
 * and stop an LE scan, and release resources.
 */
package app.ble;

import app.ble.callback.DeviceFoundCallback;

import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;

public interface BleApi {
    /**
     * 开始配网
     */
    public void startBleConfig(String devId, ITuyaBleConfigListener listener);

    /**
     * 停止配网配对
     */
    public void stopBleConfig(String devId);

    /**
     * 停止设备扫描
     */
    public void stopLeScan();

    /**
     * 开始设备扫描
     */
    public void startLeScan(final DeviceFoundCallback callback);

    /** 释放资源 */
    void release();
}
