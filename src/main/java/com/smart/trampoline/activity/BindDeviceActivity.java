/*
 * Offers one Connect button that opens ConnectDeviceActivity for a result. An OK result from there
 * is passed straight up to this screen's own caller and this screen closes; any other result
 * leaves it open.
 */
package com.smart.trampoline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityChooseTrampolineBinding;

/**
 * Shown for a home without devices. Connect leads into the pairing screen; a paired device passes
 * RESULT_OK back.
 */
public class BindDeviceActivity extends BaseActivity<ActivityChooseTrampolineBinding> {

    @Override
    public ActivityChooseTrampolineBinding createViewBinding() {
        return ActivityChooseTrampolineBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.layoutTopTitle.tvTitle.setText(R.string.add_device);
        binding.layoutTopTitle.btnBack.setVisibility(View.VISIBLE);
        // Back closes without setting a result, so the caller sees RESULT_CANCELED.
        binding.layoutTopTitle.btnBack.setOnClickListener(v -> finish());

        // 17 is the same request code HomeActivity uses for ConnectDeviceActivity.
        binding.btnConnect.setOnClickListener(v ->
                startActivityForResult(new Intent(this, ConnectDeviceActivity.class), 17));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pairing keeps this screen up for another try.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            // Set before finish so the result reaches the caller.
            setResult(RESULT_OK);
            finish();
        }
    }
}
