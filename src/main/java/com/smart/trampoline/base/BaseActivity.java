/*
 * Base for every screen. A subclass supplies createViewBinding, and onCreate inflates it and sets
 * its root as the content view, so binding is ready as soon as super.onCreate returns in the
 * subclass.
 */
package com.smart.trampoline.base;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.language.LanguageUtils;

/**
 * Every screen: its view binding as content view, shown in the language the user chose.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    /**
     * Null before onCreate, so field initialisers of a subclass cannot use it.
     */
    public T binding;

    public abstract T createViewBinding();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped before it is attached, so every resource lookup, strings
        // included, sees the chosen locale.
        super.attachBaseContext(LanguageUtils.getLocalizedContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createViewBinding();
        setContentView(binding.getRoot());
    }

    /**
     * Keeps the screen out of screenshots and the recent-apps preview, as for password entry.
     */
    public void setSecureFlag() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Back on a top screen: leaves the app, closing every screen of its task.
     */
    public void handleBackExit() {
        finishAffinity();
    }
}
