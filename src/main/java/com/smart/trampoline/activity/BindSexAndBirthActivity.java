/*
 * Shows the current user's sex on two radio buttons and the birthday on date wheels, and passes
 * the chosen pair to BindHeightAndWeightActivity as extras; nothing is saved here. The screen
 * waits for that step's result and closes only on OK, so going back from the height step lands
 * here again with the answers kept on screen.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.DateUtil;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityBindSexAndBirthBinding;

import java.util.Calendar;

/**
 * First profile step: the current user's sex and birthday. Next passes them on to
 * BindHeightAndWeightActivity, which saves the whole profile.
 */
public class BindSexAndBirthActivity extends BaseActivity<ActivityBindSexAndBirthBinding> {

    /**
     * Sex codes of RunDaoUser: 1 a man (the default TuyaHomeService.saveUser gives a new row), 2 a
     * woman. Any other value, such as the 0 of a user made from the account, shows as a man.
     */
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    /**
     * Used only to recognize the height step's result.
     */
    public static final int REQUEST_HEIGHT_WEIGHT = 0x1001;

    /**
     * true when opened from the device screen to edit the profile, false for first-time setup.
     */
    public boolean updateUser;

    @Override
    public ActivityBindSexAndBirthBinding createViewBinding() {
        return ActivityBindSexAndBirthBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // false when the extra is missing, so first-time setup is the default.
        updateUser = getIntent().getBooleanExtra("updateUser", false);
        initViews();
    }

    public final void initViews() {
        binding.layoutTopTitle.tvTitle.setText(R.string.personal_info);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());

        RunDaoUser user = MyApplication.getInstance().getCurrentUser();
        if (user.getSex() == SEX_WOMAN) {
            binding.rbWoman.setChecked(true);
        } else {
            binding.rbMan.setChecked(true);
        }

        // A user without a birthday yet starts on today's date.
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(user.getBirthDay())) {
            // A stored birthday is parsed as yyyy-MM-dd; a malformed one throws from
            // DateUtil.parse.
            calendar = DateUtil.parse(user.getBirthDay());
        }

        binding.datePicker.setVisibleFields(true, true, true, false, false, false);
        binding.datePicker.setCyclic(false);
        binding.datePicker.setCenterLabel(true);
        binding.datePicker.setLabels(getString(R.string.pick_year), getString(R.string.pick_month),
                getString(R.string.pick_day), getString(R.string.pick_hour_2),
                getString(R.string.pick_minute_2), getString(R.string.pick_seconds));
        // Registered before the date is set and refreshed, so the first report already reaches
        // tvBirthday.
        binding.datePicker.setOnDateChangedListener((year, month, day, hour, minute, second) ->
                binding.tvBirthday.setText(DateUtil.getDateStr(year, month, day)));
        // Calendar.MONTH counts from 0, so March (2) is given as 3; the time parts are 0, as only
        // the date is kept.
        binding.datePicker.setDateTime(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE), 0, 0, 0);
        // Reports the date shown, which fills tvBirthday through the listener above.
        binding.datePicker.refresh();

        binding.btnNext.setOnClickListener(v -> next());
    }

    /**
     * The birthday is read from the wheels, as "yyyy-MM-dd".
     */
    public final void next() {
        // Anything but the woman button, including no button checked, counts as man.
        int sex = binding.radioGroup.getCheckedRadioButtonId() == R.id.rb_woman ? SEX_WOMAN : SEX_MAN;
        // Built from the wheels, not from tvBirthday: 1990, 3, 7 gives "1990-03-07".
        String birthday = DateUtil.getDateStr(binding.datePicker.getYear(),
                binding.datePicker.getMonth(), binding.datePicker.getDay());

        Intent intent = new Intent(this, BindHeightAndWeightActivity.class);
        // Passed on so the height step knows whether to return or restart at home.
        intent.putExtra("updateUser", updateUser);
        intent.putExtra("sex", sex);
        intent.putExtra("birthday", birthday);
        startActivityForResult(intent, REQUEST_HEIGHT_WEIGHT);
    }

    /**
     * The next step returns OK once the profile is saved; this step then closes too, so the
     * device screen shows again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HEIGHT_WEIGHT && resultCode == Activity.RESULT_OK) {
            // A cancelled height step leaves this one open with its choices.
            finish();
        }
    }
}
