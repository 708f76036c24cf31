/*
 * Every subclass gets the shared dialog theme, plus placement at the bottom of the screen at full
 * width.
 */
package com.smart.trampoline.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.JinkAiLi.Rundao.R;

/**
 * A dialog that stands at the bottom of the screen, as wide as the screen. Subclasses set their
 * content view.
 */
public class IBaseBottomDialog extends Dialog {

    public IBaseBottomDialog(Context context) {
        super(context, R.style.Theme_Dialog);
    }

    @Override
    protected void onStart() {
        // Applied in onStart, so it runs on every show, after the subclass's onCreate has set the
        // content.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
