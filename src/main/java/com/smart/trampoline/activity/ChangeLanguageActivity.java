/*
 * Lists the languages from LanguageUtils and marks the saved one by turning its code into a list
 * index. A tap passes the row position to confirmLanguage, which reads the same list the adapter
 * shows. Only the dialog's content click acts: it stores the language code and starts HomeActivity
 * in a new cleared task.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageUtils;
import app.ui.adapter.LanguageAdapter;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityChangeLanguageBinding;
import com.smart.trampoline.multilanguage.Language;
import com.smart.trampoline.view.dialog.ChangeLanguageDialog;

import java.util.List;

/**
 * All languages, the current one marked. A pick is confirmed in ChangeLanguageDialog, then saved,
 * and the app opens again at home in the new language.
 */
public class ChangeLanguageActivity extends BaseActivity<ActivityChangeLanguageBinding> {

    public List<Language> languages;
    public LanguageAdapter languageAdapter;

    @Override
    public ActivityChangeLanguageBinding createViewBinding() {
        return ActivityChangeLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.layoutTopTitle.tvTitle.setText(R.string.setting_language);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));

        languages = LanguageUtils.getLanguageList(this);
        languageAdapter = new LanguageAdapter(this, languages);
        // The saved code, 0 when none, is turned into a row index, since codes and positions need
        // not match.
        int current = SharedPrefsHelper.getInstance(this).getSelectLanguage();
        languageAdapter.setSelectedIndex(LanguageUtils.getLanguageIndex(this, current));
        // Tapping a row only opens the dialog; nothing is saved until it is confirmed.
        languageAdapter.setItemClickListener(this::confirmLanguage);
        binding.recyclerView.setAdapter(languageAdapter);
    }

    public final void confirmLanguage(int position) {
        Language language = languages.get(position);
        ChangeLanguageDialog dialog = new ChangeLanguageDialog(this);
        dialog.setTitleText(getString(R.string.change_language_title));
        dialog.setContentText(getString(R.string.change_language_to, language.getName()));
        dialog.setContentClickListener(v -> {
            // Saved before the restart, and apply updates memory at once, so the new code is
            // already there when home starts.
            SharedPrefsHelper.getInstance(this).saveSelectedLanguage(language.getLanguageCode());
            Intent intent = new Intent(this, HomeActivity.class);
            // Clearing the task drops every screen built in the old language, this one included.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
        dialog.show();
    }
}
