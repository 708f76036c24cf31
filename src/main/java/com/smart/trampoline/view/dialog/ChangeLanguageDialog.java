/*
 * A bottom dialog with a title, a tappable content line and a cancel button. By default, cancel
 * only dismisses the dialog. The two click setters replace those handlers so that the caller's
 * listener runs first and the dialog then closes.
 */
package com.smart.trampoline.view.dialog;

import android.content.Context;
import android.view.View;

import com.smart.trampoline.databinding.LayoutChangeLanguageDialogBinding;
import com.smart.trampoline.view.dialog.base.IBaseBottomDialog;

/**
 * 修改语言弹窗
 */
public class ChangeLanguageDialog extends IBaseBottomDialog {


    public LayoutChangeLanguageDialogBinding binding;

    public ChangeLanguageDialog(Context context) {
        super(context);
        binding = LayoutChangeLanguageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    public final void bindListeners() {
        binding.btnCancel.setOnClickListener((view)->{
            dismiss();
        });
    }

    public void setContentText(String text) {
        binding.tvContent.setText(text);
    }

    public void setTitleText(String text) {
        binding.tvTitle.setText(text);
    }


    /**
     * This replaces the default dismiss handler set in bindListeners. If null is passed, tapping
     * cancel does nothing at all, and the dialog does not close.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        binding.btnCancel.setOnClickListener((view)->{
            if (listener != null) {
                listener.onClick(view);
                dismiss();
            }
        });
    }


    /**
     * As with cancel, a null listener turns the content tap into a no-op that leaves the dialog
     * open.
     */
    public void setContentClickListener(View.OnClickListener listener) {
        binding.tvContent.setOnClickListener((view)->{
            if (listener != null) {
                listener.onClick(view);
                dismiss();
            }
        });
    }

}
