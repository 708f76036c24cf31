/*
 * Listener that setStateListener hands to the Bluetooth state observer.
 */
package app.ble.callback;

/** 蓝牙开关状态 */
public interface StateCallback {
    void onStateChanged(boolean state);
}
