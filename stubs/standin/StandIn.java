/*
 * Stand-in for the Tuya SDK, written for this app; it is not the real SDK.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;

/**
 * The other end, for runs and tests to play: trampolines coming into and going out of Bluetooth
 * range and reporting dp values, and the verification codes that reach the user. Call on the main
 * thread after the app has started (TuyaHomeSdk.init); what the app hears is posted to the main
 * looper, so under Robolectric it arrives when the test idles the looper.
 */
public class StandIn {

    /**
     * A trampoline comes into range: a running scan finds it (unless it is paired already), and a
     * link task waiting for it links it, so its listeners hear onStatusChanged(true). Its id is
     * the device id it gets when paired, its name the device name.
     */
    public static void putTrampolineInRange(String id, String name, String address) {
        Cloud.Trampoline trampoline = new Cloud.Trampoline();
        trampoline.id = id;
        trampoline.name = name;
        trampoline.address = address;
        Cloud.inRange.put(id, trampoline);
        L.d(Cloud.TAG, "Trampoline " + id + " (" + name + ", " + address + ") in range");
        if (Cloud.scanListener != null && !Cloud.devices.containsKey(id)) {
            Cloud.found(trampoline);
        }
        Cloud.linkIfInRange(id);
    }

    /** The trampoline leaves range: its link drops and its listeners hear onStatusChanged(false). */
    public static void takeTrampolineOutOfRange(String id) {
        Cloud.inRange.remove(id);
        L.d(Cloud.TAG, "Trampoline " + id + " out of range");
        if (Cloud.linked.remove(id)) {
            Cloud.notifyListeners(id, l -> l.onStatusChanged(id, false));
        }
    }

    /**
     * A linked trampoline reports dp values as a JSON string, such as {"101":120} (101 count,
     * 102 seconds, 103 battery, 104 lap value, 105 history hex string); its listeners hear
     * onDpUpdate. Returns false, and nothing is heard, when the trampoline is not linked.
     */
    public static boolean reportDp(String id, String dpJson) {
        if (!Cloud.linked.contains(id)) {
            return false;
        }
        Cloud.notifyListeners(id, l -> l.onDpUpdate(id, dpJson));
        return true;
    }

    /** As reportDp(id, json) for one dp, e.g. reportDp(id, 101, 120) or reportDp(id, 105, "02..."). */
    public static boolean reportDp(String id, int dp, Object value) {
        JSONObject json = new JSONObject();
        json.put(String.valueOf(dp), value);
        return reportDp(id, json.toJSONString());
    }

    /** The last verification code sent to the account (used or not), or null if none was sent. */
    public static String lastCode(String countryCode, String account) {
        return Cloud.lastCodes.get(Cloud.accountKey(countryCode, account));
    }
}
