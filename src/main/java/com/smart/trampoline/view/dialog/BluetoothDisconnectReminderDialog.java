/*
 * A one-button reminder dialog that uses the app's dialog theme. The constructor inflates the
 * layout and sets it as content, and its single button only dismisses the dialog.
 */
package com.smart.trampoline.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.databinding.LayoutBluetoothDisconnectReminderBinding;

public class BluetoothDisconnectReminderDialog extends Dialog {

    public LayoutBluetoothDisconnectReminderBinding binding;

    public BluetoothDisconnectReminderDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        // The binding must be inflated before bindListeners runs, because the listener setup reads
        // it.
        binding = LayoutBluetoothDisconnectReminderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    public final void bindListeners() {
        binding.btnIknown.setOnClickListener(view -> {
            dismiss();
        });
    }

}
