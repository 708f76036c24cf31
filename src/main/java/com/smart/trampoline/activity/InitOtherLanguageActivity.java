/*
 * First-run picker for the languages after the first two in LanguageUtils' list. A tap marks a row
 * and enables confirm, and confirm stores that language's code, clears the first-use flag and goes
 * to login.
 */
package com.smart.trampoline.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DividerItemDecoration;

import app.ui.adapter.LanguageAdapter;
import app.language.LanguageUtils;
import app.util.AppUtils;
import app.util.LoginNavigator;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivitySelectOtherLanguageBinding;
import com.smart.trampoline.multilanguage.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次使用选择其他语言页面
 */
public class InitOtherLanguageActivity extends BaseActivity<ActivitySelectOtherLanguageBinding> {
    private LanguageAdapter languageAdapter;
    private List<Language> languages = new ArrayList<>();
    /**
     * -1 means no row has been tapped yet; the click listener sets a real position.
     */
    private int selectedPosition = -1;

    @Override
    public ActivitySelectOtherLanguageBinding createViewBinding() {
        return ActivitySelectOtherLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.layoutTopTitle.tvTitle.setText(R.string.setting_language);

        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        //点击返回按钮
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> {
            finish();
        });

        // Disabled until a row is tapped, so confirm normally reaches saveChosenLanguage with a
        // real position.
        AppUtils.enableBtn(binding.btnConfirm,false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, RecyclerView.VERTICAL);
        binding.recyclerView.addItemDecoration(divider);

        // 跳过前两种语言
        languages.addAll(LanguageUtils.getLanguageList(this));
        // The sublist view drops the first two entries, so adapter position 0 is the third
        // language overall, and selectedPosition indexes this trimmed list.
        languages = languages.subList(2, languages.size());
        languageAdapter = new LanguageAdapter(this, languages);
        binding.recyclerView.setAdapter(languageAdapter);

        languageAdapter.setItemClickListener(position -> {
            selectedPosition = position;
            if (languageAdapter != null) {
                // Marks the new row and redraws the whole list so the previous mark clears.
                languageAdapter.setSelectedIndex(position);
                languageAdapter.notifyDataSetChanged();
            }
            AppUtils.enableBtn(binding.btnConfirm,true);
        });

        // 跳转到登录页面
        binding.btnConfirm.setOnClickListener(v -> {
            saveChosenLanguage();
            //保存已不是首次使用的记录
            SharedPrefsHelper.getInstance(this).saveBoolean("isFirstUse", false);
            LoginNavigator.jumpToLogin(this);
        });
    }

    private void saveChosenLanguage() {
        if (selectedPosition < 0 || selectedPosition > languages.size()) return;
        SharedPrefsHelper.getInstance(this).saveSelectedLanguage(languages.get(selectedPosition).getLanguageCode());
    }
}
