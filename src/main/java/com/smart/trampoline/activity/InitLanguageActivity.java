/*
 * First-run choice between Chinese and English. Tapping either row moves the check mark and sets
 * englishSelected, and confirm stores the choice as 1 or 0, clears the first-use flag and goes to
 * login. The more button opens InitOtherLanguageActivity for other languages.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.util.LoginNavigator;
import app.util.SharedPrefsHelper;

import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivitySelectLanguageBinding;

/**
 * 首次使用选择语言类型页面
 */
public class InitLanguageActivity extends BaseActivity<ActivitySelectLanguageBinding> {
    /**
     * Stays false unless English is tapped, so confirming without any tap saves Chinese (0).
     */
    private boolean englishSelected = false;

    @Override
    public ActivitySelectLanguageBinding createViewBinding() {
        return ActivitySelectLanguageBinding.inflate(getLayoutInflater());
    }

    /**
     * 选择中文时的操作
     */
    private void selectChinese() {
        englishSelected = false;
        binding.ivChooseLanguageEn.setVisibility(View.GONE);
        binding.ivChooseLanguageCh.setVisibility(View.VISIBLE);
    }

    /**
     * 选择英文时的操作
     */
    private void selectEnglish() {
        englishSelected = true;
        binding.ivChooseLanguageEn.setVisibility(View.VISIBLE);
        binding.ivChooseLanguageCh.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 选择中文
        binding.layoutLanguageCh.setOnClickListener(v -> selectChinese());

        // 选择英文
        binding.layoutLanguageEn.setOnClickListener(v -> selectEnglish());

        // 跳转到登录页面
        binding.btnConfirm.setOnClickListener(v -> {
            //保存已不是首次使用的记录
            SharedPrefsHelper.getInstance(this).saveBoolean("isFirstUse", false);
            // 1：英文，0：中文
            if(englishSelected)
                SharedPrefsHelper.getInstance(this).saveSelectedLanguage(1);
            else
                SharedPrefsHelper.getInstance(this).saveSelectedLanguage(0);
            // Runs only after both preferences have been written.
            LoginNavigator.jumpToLogin(this);
        });

        //选择更多语言点击事件
        binding.btnMore.setOnClickListener(v->{
            startActivity(new Intent(InitLanguageActivity.this, InitOtherLanguageActivity.class));
        });
    }
}
