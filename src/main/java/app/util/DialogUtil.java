/*
 * Builds each dialog the same way: create a CustomDialog, set texts and listeners, show it, and
 * return it so the caller can dismiss it later. The edit variant wraps the caller's listener in a
 * check, so the caller only hears names that hold more than spaces.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.smart.trampoline.view.dialog.CustomDialog;

/**
 * The app's confirm and input dialogs, built on CustomDialog.
 */
public class DialogUtil {

    /**
     * A question with the given button texts; only the right button acts.
     */
    public static CustomDialog showDialog(Context context, String title, String content,
                                          String leftText, String rightText,
                                          CustomDialog.ClickListener rightListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        dialog.setLeftClickListener(null);
        dialog.setRightClickListener(rightListener);
        // Shown before it is returned, so the caller gets a visible dialog.
        dialog.show();
        return dialog;
    }

    /**
     * A question with the layout's button texts and an action on each button.
     */
    public static CustomDialog showDialog(Context context, String title, String content,
                                          CustomDialog.ClickListener leftListener,
                                          CustomDialog.ClickListener rightListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setLeftClickListener(leftListener);
        dialog.setRightClickListener(rightListener);
        dialog.show();
        return dialog;
    }

    /**
     * An input of one name, preset with text. An empty name is refused with emptyMessage, which is
     * also the field's hint.
     */
    public static CustomDialog showEditTextDialog(Context context, String title, String text,
                                                  String emptyMessage, String leftText,
                                                  CustomDialog.ClickListener leftListener,
                                                  String rightText,
                                                  CustomDialog.InputClickListener rightListener) {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title);
        dialog.setHintText(emptyMessage);
        // Input mode with the current text preset, so an edit starts from it.
        dialog.setInputMode(true, text);
        dialog.setLeftText(leftText);
        dialog.setRightText(rightText);
        dialog.setLeftClickListener(leftListener);
        dialog.setRightInputClickListener((d, name) -> {
            // Trimmed only for the check: "  " is refused, while " Bed " reaches the listener with
            // its spaces.
            if (TextUtils.isEmpty(name.trim())) {
                AppUtils.centerToast(context, emptyMessage);
                // The caller's listener isn't called; the toast is the only response.
                return;
            }
            // The dialog d is passed on unchanged, along with the name as typed.
            rightListener.onClick(d, name);
        });
        dialog.show();
        return dialog;
    }
}
