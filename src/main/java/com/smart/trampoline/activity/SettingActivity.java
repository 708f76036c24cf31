/*
 * Settings screen that shows the name of the saved language and opens ChangeLanguageActivity when
 * it is tapped. Logout goes through TuyaHomeService, with a SettingLogoutCallback bound to this
 * activity. The back button only finishes the screen.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.language.LanguageUtils;
import app.ui.SettingLogoutCallback;
import app.ui.tuya.service.TuyaHomeService;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivitySettingsBinding;

public class SettingActivity extends BaseActivity<ActivitySettingsBinding> {

    @Override
    public ActivitySettingsBinding createViewBinding() {
        return ActivitySettingsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.layoutTopTitle.tvTitle.setText(R.string.setting_title);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnBack.setOnClickListener((v)->{
            finish();
        });

        // The saved language selection is read and turned into a display name once, when the
        // screen is created.
        String language = LanguageUtils.getLanguageName(this, SharedPrefsHelper.getInstance(this).getSelectLanguage());
        binding.tvChooseLanguage.setText(language);
        binding.tvChooseLanguage.setOnClickListener((v)->{
            Intent intent = new Intent(this, ChangeLanguageActivity.class);
            startActivity(intent);
        });

        binding.btnLogout.setOnClickListener((v)->{
            // What follows a logout is left to SettingLogoutCallback, which receives this
            // activity.
            TuyaHomeService.getInstance().logout(new SettingLogoutCallback(SettingActivity.this));
        });
    }
}
