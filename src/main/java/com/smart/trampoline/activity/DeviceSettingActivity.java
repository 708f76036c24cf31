/*
 * Lets the user pick an exercise target on a ruler and a device size from a radio group, then
 * returns both with RESULT_OK under the extras "device_type" and "exercise_target" and closes. The
 * target starts at 0, and the text label follows the ruler as it moves.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityDeviceSettingBinding;

public class DeviceSettingActivity extends BaseActivity<ActivityDeviceSettingBinding> {

    public int target = 0;

    @Override
    public ActivityDeviceSettingBinding createViewBinding() {
        return ActivityDeviceSettingBinding.inflate(getLayoutInflater());
    }

    public final void setupViews() {
        // The ruler is set up with the values 0, 10000 and 100.
        binding.rulerTarget.setRange(0, 10000, 100);
        binding.rulerTarget.setNowRule(target);
        binding.tvTarget.setText(String.valueOf(target));
        
        binding.rulerTarget.setNumListener(num -> {
            // The ruler value is truncated to int, e.g. 1500.0 becomes 1500.
            target = (int) num;
            binding.tvTarget.setText(String.valueOf(target));
        });

        binding.btnConfirm.setOnClickListener(v -> {
            // Stays empty when no size button is checked, and the result is still returned.
            String deviceType = "";
            int checkedId = binding.radioGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_type_5) {
                deviceType = "5英寸";
            } else if (checkedId == R.id.rb_type_6) {
                deviceType = "6英寸";
            } else if (checkedId == R.id.rb_type_7) {
                deviceType = "7英寸";
            } else if (checkedId == R.id.rb_type_8) {
                deviceType = "8英寸";
            }
            Intent intent = new Intent();
            intent.putExtra("device_type", deviceType);
            intent.putExtra("exercise_target", target);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The slide-in transition is applied before super.onCreate builds the screen.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        super.onCreate(savedInstanceState);
        setupViews();
    }
}
