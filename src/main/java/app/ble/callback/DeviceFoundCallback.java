/*
 * Callback that startLeScan uses to report a scanned device.
 */
package app.ble.callback;

import com.smart.trampoline.ble.model.MyBleDevice;

public interface DeviceFoundCallback {
    /** 扫描到设备 */
    void onDeviceFound(MyBleDevice device);
}
