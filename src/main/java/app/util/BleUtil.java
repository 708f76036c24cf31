/*
 * Checks and requests the Bluetooth state of the default adapter.
 */
package app.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

public class BleUtil {

    public static boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter counts as disabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on; the Bluetooth state broadcast tells when it is on.
     */
    public static void turnOnBlueTooth(Activity activity) {
        // Returns at once; the user's answer isn't read here.
        activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }
}
