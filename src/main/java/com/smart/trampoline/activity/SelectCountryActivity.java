/*
 * Picks a country from the list that LanguageUtils supplies, shown as a vertical RecyclerView with
 * dividers. The row whose index arrives in the "position" extra is marked. Tapping a row returns
 * RESULT_OK with that row's index and its country code, then closes the screen. The back button
 * closes the screen without setting a result.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.language.LanguageUtils;
import app.ui.adapter.CountryAdapter;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivitySelectCountryBinding;
import com.smart.trampoline.databinding.LayoutTopTitleBinding;
import com.smart.trampoline.multilanguage.Language;

import java.util.ArrayList;
import java.util.List;

public class SelectCountryActivity extends BaseActivity<ActivitySelectCountryBinding> {
    public List<Language> countries = new ArrayList<>();
    /**
     * -1 means no row is preselected; it is also what getIntExtra yields when the caller passes no
     * "position" extra.
     */
    public int selectedPosition = -1;
    public CountryAdapter adapter;

    @Override
    public ActivitySelectCountryBinding createViewBinding() {
        return ActivitySelectCountryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar is bound from the root view, so its views must be part of this activity's
        // layout hierarchy.
        LayoutTopTitleBinding topTitleBinding = LayoutTopTitleBinding.bind(binding.getRoot());

        topTitleBinding.tvTitle.setText(R.string.select_country);
        topTitleBinding.btnBack.setVisibility(View.VISIBLE);
        topTitleBinding.btnBack.setOnClickListener(v -> {
            finish();
        });

        selectedPosition = getIntent().getIntExtra("position", -1);

        countries.addAll(LanguageUtils.getLanguageList(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter gets the starting index and the same list object, so a clicked position
        // indexes countries directly.
        adapter = new CountryAdapter(selectedPosition, countries);
        binding.recyclerView.setAdapter(adapter);


        adapter.setItemClickListener(position -> {
            selectedPosition = position;
            // The returned code is read from the tapped entry; for example, tapping row 3 sends
            // back 3 and countries.get(3).getCountryCode().
            finishWithResult(position, countries.get(position).getCountryCode());
        });

    }

    public final void finishWithResult(int position, String countryCode) {
        // The "position" and "country_code" keys are the ones the calling screen reads back in
        // onActivityResult.
        Intent data = new Intent();
        data.putExtra("position", position);
        data.putExtra("country_code", countryCode);
        setResult(RESULT_OK, data);
        finish();
    }

}
