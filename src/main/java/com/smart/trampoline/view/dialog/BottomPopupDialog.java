/*
 * A bottom sheet with rename, connect and delete buttons, each forwarding its tap to one
 * BottomPopupListener. The constructor inflates the layout and wires the buttons once. Callers
 * then supply the listener and, if needed, hide the connect button through setConnectVisible.
 */
package com.smart.trampoline.view.dialog;

import android.content.Context;
import android.view.View;

import com.smart.trampoline.databinding.LayoutBottomDialogBinding;
import com.smart.trampoline.view.dialog.base.IBaseBottomDialog;

/**
 * 底部弹窗说明
 */
public class BottomPopupDialog extends IBaseBottomDialog {

    /**
     * This field is read only inside bindListeners during construction. Assigning it directly
     * afterwards leaves the button unchanged, so use setConnectVisible instead.
     */
    public boolean connectVisible = true;

    public BottomPopupListener listener;

    public LayoutBottomDialogBinding binding;

    public BottomPopupDialog(Context context) {
        super(context);
        binding = LayoutBottomDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    public final void bindListeners() {
        binding.btnConnect.setVisibility(connectVisible ? View.VISIBLE : View.GONE);
        binding.btnRename.setOnClickListener((view)->{
            // Taps that arrive before setListener has been called are ignored instead of failing.
            if (listener == null) {
                return;
            }
            listener.onRenameClick();
        });

        binding.btnConnect.setOnClickListener((view)->{
            if (listener == null) {
                return;
            }
            listener.connect();
        });

        binding.btnDelete.setOnClickListener((view)->{
            if (listener == null) {
                return;
            }
            listener.onDeleteClick();
        });
    }

    public void setListener(BottomPopupListener listener) {
        this.listener = listener;
    }

    public void setConnectVisible(boolean visible) {
        connectVisible = visible;
        binding.btnConnect.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public interface BottomPopupListener {
        void onRenameClick();
        void onDeleteClick();
        void connect();
    }

}
