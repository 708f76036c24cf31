/*
 * Collects height and weight on two rulers, starting from the current user's values, and keeps
 * them in fields that the ruler listeners update. Sex, birthday and the updateUser flag come in as
 * extras from the first step. Confirm writes all four into the current user, stores the user
 * through TuyaHomeService and MyApplication, and then either returns a result or restarts at home.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.tuya.service.TuyaHomeService;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityBindHeightAndWeightBinding;
import com.smart.trampoline.view.ruler.RulerView;

/**
 * Second profile step: height and weight on rulers. Confirm saves sex, birthday (from
 * BindSexAndBirthActivity), height and weight as the current user.
 */
public class BindHeightAndWeightActivity extends BaseActivity<ActivityBindHeightAndWeightBinding> {

    /**
     * Read from the "updateUser" extra; false when it is missing.
     */
    public boolean updateUser;
    public int sex;
    /**
     * May be null if the extra is missing, and is saved as is.
     */
    public String birthday;
    /** Height in cm, whole numbers. */
    public int height;
    /** Weight in kg, to 0.1 kg. */
    public float weight;

    @Override
    public ActivityBindHeightAndWeightBinding createViewBinding() {
        return ActivityBindHeightAndWeightBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        updateUser = intent.getBooleanExtra("updateUser", false);
        // A missing sex extra falls back to a man.
        sex = intent.getIntExtra("sex", BindSexAndBirthActivity.SEX_MAN);
        birthday = intent.getStringExtra("birthday");
        initViews();
    }

    public final void initViews() {
        binding.layoutTopTitle.tvTitle.setText(R.string.personal_info);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());

        RunDaoUser user = MyApplication.getInstance().getCurrentUser();
        height = user.getHeight();
        weight = user.getWeight();

        // 50 to 250 cm, one tick a centimetre (scale 1).
        binding.rulerHeight.setRange(50, 250, 10);
        // Starts at the stored height, so an edit shows the old value.
        binding.rulerHeight.setNowRule(height);
        binding.tvHeight.setText(String.valueOf(height));
        binding.rulerHeight.setNumListener(num -> {
            // Rounded to whole centimetres: 172.6 gives 173.
            height = Math.round(num);
            binding.tvHeight.setText(String.valueOf(height));
        });

        // 20 to 200 kg, one tick a tenth of a kilo (scale 0.1); the value is rounded to that tenth,
        // so 585 ticks give 58.5.
        binding.rulerWeight.setRange(20, 200, 1);
        binding.rulerWeight.setNowRule(weight);
        binding.tvWeight.setText(String.valueOf(weight));
        binding.rulerWeight.setNumListener(num -> {
            // 72.04 becomes Math.round(720.4) = 720, shown as "72.0".
            weight = Math.round(num * 10) / 10F;
            binding.tvWeight.setText(String.valueOf(weight));
        });

        binding.btnConfirm.setOnClickListener(v -> save());
    }


    /**
     * Saves the profile into the current user and its row (stored at login), then goes back to
     * the device screen when editing, or home after first-time setup.
     */
    public final void save() {
        // The user is changed in place, so the fields above overwrite any earlier profile.
        RunDaoUser user = MyApplication.getInstance().getCurrentUser();
        user.setSex(sex);
        user.setBirthDay(birthday);
        user.setHeight(height);
        user.setWeight(weight);
        // Persisted first, then set as the app's current user, so the rest of the app reads the
        // new values.
        TuyaHomeService.getInstance().saveUser(getApplicationContext(), user);
        MyApplication.getInstance().setCurrentUser(user);

        if (updateUser) {
            // BindSexAndBirthActivity finishes on this result, leaving the device screen on top.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            // The new task clears this and the previous profile step, so back from home can't
            // return to setup.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }
}
