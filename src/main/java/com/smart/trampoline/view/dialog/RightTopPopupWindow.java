/*
 * A dropdown menu popup with two entries, view user and device setting. Each entry forwards its
 * tap to an ActionListener supplied through setListener. The constructor sizes the popup to its
 * content and makes it focusable and closable by touches outside it.
 */
package com.smart.trampoline.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.smart.trampoline.databinding.LayoutTopRightPopupBinding;

/**
 * 右上角菜单
 */
public class RightTopPopupWindow extends PopupWindow {

    public LayoutTopRightPopupBinding binding;
    public ActionListener listener;

    public RightTopPopupWindow(Context context) {
        super(context);
        binding = LayoutTopRightPopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A non-null background drawable is set together with setOutsideTouchable so that taps
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable());

        bindListeners();
    }

    public final void bindListeners() {
        binding.layoutViewUser.setOnClickListener((view)->{
            // Entries do not dismiss the popup themselves. The listener must call dismiss if the
            // menu should close after a tap.
            if (listener != null) {
                listener.onUserClick();
            }
        });

        binding.layoutDeviceSetting.setOnClickListener((view)->{
            if (listener != null) {
                listener.onSettingClick();
            }
        });
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {

        void onUserClick();
        void onSettingClick();

    }

}
