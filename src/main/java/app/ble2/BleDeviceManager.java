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
     * channelId is the found device's id. It is paired into the current home, whose id HomeActivity
     * keeps as the session timestamp.
     */
    @Override
    public void startBleConfig2(String channelId, ITuyaBleConfigListener listener) {
        TuyaHomeSdk.getBleManager().startBleConfig(MyApplication.getInstance().getSessionTimestamp(), channelId, listener);
    }

    @Override
    public void stopBleConfig(String channelId) {
        TuyaHomeSdk.getBleManager().stopBleConfig(channelId);
    }

    @Override
    public void stopLeScan() {
        TuyaHomeSdk.getBleManager().stopLeScan();
    }

    @Override
    public void startLeScan(final DeviceFoundCallback callback) {
        TuyaHomeSdk.getBleManager().startLeScan(device ->
                callback.onDeviceFound(new MyBleDevice(device.getName(), device.getAddress(), device.getId())));
    }

    /** Nothing is held but a running scan, which is stopped. */
    @Override
    public void release() {
        TuyaHomeSdk.getBleManager().stopLeScan();
    }
}
