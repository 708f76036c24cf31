/*
 * A themed confirm dialog with a title, left and right buttons, and either a message or a name
 * input field. setInputMode chooses which of the two is shown. In input mode, a text watcher
 * enables the right button only while the field is non-empty. The click setters dismiss the dialog
 * and hand it to the caller, and the input variant also passes the typed text.
 */
package com.smart.trampoline.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.databinding.LayoutDialogBinding;

/**
 * 自定义弹窗
 */
public class CustomDialog extends Dialog {


    public LayoutDialogBinding binding;
    /**
     * Set by setInputMode. The text watcher checks it, so the right button's enabled state is only
     * managed in input mode.
     */
    public boolean editMode;
    public String hint;

    public CustomDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        binding = LayoutDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button state is recomputed only when the text changes. For example,
                // setInputMode(true, "abc") sets editMode before it sets the text, so the
                // resulting change enables the button.
                if (!editMode) {
                    return;
                }
                binding.btnRight.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });

    }

    public void setContentText(String text) {
        binding.tvContent.setText(text);
    }

    public void setTitleText(String text) {
        binding.tvTitle.setText(text);
    }

    public void setHintText(String hint) {
        this.hint = hint;
        binding.etName.setHint(hint);
    }

    public void setLeftClickListener(ClickListener listener) {
        binding.btnLeft.setOnClickListener((view)->{
            // The dialog is dismissed before the listener runs, so the listener receives a dialog
            // that is already closed.
            dismiss();
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }

    public void setLeftText(String text) {
        // Empty or null text keeps the current label instead of clearing it.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        binding.btnLeft.setText(text);
    }

    public void setRightClickListener(ClickListener listener) {
        binding.btnRight.setOnClickListener((view)->{
            dismiss();
            if (listener != null) {
                listener.onClick(this);
            }
        });
    }


    public void setRightInputClickListener(InputClickListener listener) {
        binding.btnRight.setOnClickListener((view)->{
            // The text is read and the listener notified before dismissing, which is the reverse
            // of the plain click setters. A null listener still closes the dialog.
            String text = binding.etName.getText().toString();
            if (listener != null) {
                listener.onClick(this, text);
            }
            dismiss();
        });
    }

    public void setRightText(String text) {
        if(TextUtils.isEmpty(text)) {
            return;
        }
        binding.btnRight.setText(text);
    }

    public void setInputMode(boolean inputMode, String text) {
        this.editMode = inputMode;
        binding.etName.setVisibility(inputMode ? View.VISIBLE : View.GONE);
        binding.tvContent.setVisibility(!inputMode ? View.VISIBLE : View.GONE);

        // With empty or null text, the field keeps whatever it held before. Otherwise the cursor
        // moves to the end; "Jump", for example, puts it at index 4.
        if(TextUtils.isEmpty(text)) {
            return;
        }
        binding.etName.setText(text);
        binding.etName.setSelection(text.length());
    }

    public interface ClickListener {
        void onClick(Dialog dialog);
    }

    public interface InputClickListener {
        void onClick(Dialog dialog, String name);
    }

}
