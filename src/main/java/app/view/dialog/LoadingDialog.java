/*
 * Keeps at most one loading dialog at a time: show replaces any dialog already up, and dismiss
 * closes it and drops the reference.
 */
package app.view.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.databinding.LayoutDialogLoadingBinding;

/**
 * The one loading indicator of the app: a dialog that can't be cancelled, shown over an activity
 * while a request runs.
 */
public class LoadingDialog {
    public static final LoadingDialog INSTANCE = new LoadingDialog();

    public Dialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        // Closes a dialog left from an earlier show, even one over another activity.
        dismiss();
        LayoutDialogLoadingBinding binding = LayoutDialogLoadingBinding.inflate(activity.getLayoutInflater());
        dialog = new Dialog(activity, R.style.Theme_Dialog);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so an old activity isn't held through it.
        dialog = null;
    }
}
