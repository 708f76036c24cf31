/*
 * Passes scanning and pairing calls straight through to the SDK's Bluetooth manager. A scan hands
 * each found device to the callback as a MyBleDevice, whose id is then the devId for
 * startBleConfig and stopBleConfig. No state is kept here, and release only stops the scan.
 */
package app.ble2;

import app.ble.BleApi;
import app.ble.callback.DeviceFoundCallback;

import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.ble.model.MyBleDevice;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Scanning and pairing over the SDK's Bluetooth service. Found devices and pairing results arrive
 * on the main thread.
 */
public class BleDeviceManager implements BleApi {

    /**
     * devId is the found device's id. It is paired into the current home, whose id HomeActivity
     * keeps in MyApplication.
     */
    @Override
    public void startBleConfig(String devId, ITuyaBleConfigListener listener) {
        TuyaHomeSdk.getBleManager().startBleConfig(MyApplication.getInstance().getHomeId(), devId, listener);
    }

    @Override
    public void stopBleConfig(String devId) {
        TuyaHomeSdk.getBleManager().stopBleConfig(devId);
    }

    @Override
    public void stopLeScan() {
        TuyaHomeSdk.getBleManager().stopLeScan();
    }

    @Override
    public void startLeScan(final DeviceFoundCallback callback) {
        // Each SDK result is copied into the app's own device model, keeping only its name,
        // address and id.
        TuyaHomeSdk.getBleManager().startLeScan(device ->
                callback.onDeviceFound(new MyBleDevice(device.getName(), device.getAddress(), device.getId())));
    }

    /** Nothing is held but a running scan, which is stopped. */
    @Override
    public void release() {
        TuyaHomeSdk.getBleManager().stopLeScan();
    }
}
