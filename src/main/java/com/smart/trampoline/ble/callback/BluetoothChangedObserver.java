/*
 * register starts receiving adapter state broadcasts and unregister stops it. In between, each on
 * or off state goes to whatever callback is set at that moment, so the callback may be set or
 * replaced even while registered.
 */
package com.smart.trampoline.ble.callback;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ble.callback.StateCallback;

/**
 * Tells the callback when Bluetooth is switched on (true) or off (false). The turning states are
 * not reported.
 */
public class BluetoothChangedObserver {

    /**
     * The application context, so the receiver outlives no screen and unregister works from any.
     */
    public Context context;
    public StateCallback callback;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ERROR is used when the extra is missing; it matches neither branch, so nothing is
            // reported.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Broadcasts that arrive before a callback is set are dropped.
            if (callback == null) {
                return;
            }
            if (state == BluetoothAdapter.STATE_ON) {
                callback.onStateChanged(true);
            } else if (state == BluetoothAdapter.STATE_OFF) {
                callback.onStateChanged(false);
            }
        }
    };

    public BluetoothChangedObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    public void register() {
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void unregister() {
        // Throws IllegalArgumentException unless register was called and not yet undone.
        context.unregisterReceiver(receiver);
    }

    public void setStateCallback(StateCallback callback) {
        this.callback = callback;
    }
}
