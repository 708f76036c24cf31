/*
 * Entry screen that waits 300 ms after creation and then asks for storage, Bluetooth and location
 * permissions before deciding where the user goes. Once they are granted, it checks for external
 * storage and then calls checkFirstUse. That sends a first-time user to language selection.
 * Everyone else goes to navigateToHome, which opens the home screen for a logged-in SDK user and
 * the login screen otherwise. A denial finishes the activity, and so does a permanent denial once
 * its settings dialog button is pressed. The activity also finishes itself in onStop, so it does
 * not stay behind the screen it opens.
 */
package com.smart.trampoline.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.permission.PermissionUtils;
import app.ui.tuya.service.TuyaHomeService;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.LoginNavigator;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.base.BaseActivity;
import com.smart.trampoline.databinding.ActivityLauncherBinding;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.lang.ref.WeakReference;
import java.util.List;

public class LaunchActivity extends BaseActivity<ActivityLauncherBinding> {
    /**
     * Created on the thread that builds the activity, so the delayed launch runs on the UI thread;
     * onDestroy removes the pending runnable from this same handler.
     */
    public Handler handler = new Handler();
    public LaunchActivity.LaunchRunnable launchRunnable;

    @Override
    public ActivityLauncherBinding createViewBinding() {
        return ActivityLauncherBinding.inflate(getLayoutInflater());
    }

    // ===================================================================================
    // Runnable 类
    //
    // ===================================================================================
    public static class LaunchRunnable implements Runnable {
        public WeakReference<LaunchActivity> activityRef;
        public PermissionHelper permissionHelper;

        public LaunchRunnable(LaunchActivity activity) {
            this.activityRef = new WeakReference<>(activity);
            // The helper is built in the constructor, during onCreate, not when run fires 300 ms
            // later.
            this.permissionHelper = new PermissionHelper(activity);
        }

        @Override
        public void run() {
            // All six permissions are asked for in one request, and the callback below decides
            // whether startup continues or the activity is finished.
            permissionHelper.requestPermissions(
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // Without usable external storage, startup stops here with a toast and
                            // the activity finishes instead of routing onward.
                            if (!AppUtils.sdcardAvailable()) {
                                AppUtils.toast(activityRef.get(), R.string.init_error_no_sdcard, Toast.LENGTH_SHORT);
                                activityRef.get().finish();
                                return;
                            }
                            activityRef.get().checkFirstUse();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermissions) {
                            LogUtil.debug("\u6743\u9650\u62d2\u7edd");
                            activityRef.get().finish();
                        }

                        @Override
                        public void onNeverAskAgain(List<String> permanentlyDeniedPermissions) {
                            // Permanently denied permissions cannot be asked for again from here,
                            // so a dialog whose message is built from the denied list is shown,
                            // and its button finishes the activity.
                            PermissionUtils.showSettingsDialog(
                                    activityRef.get(),
                                    PermissionUtils.buildRationaleMessage(activityRef.get(), permanentlyDeniedPermissions),
                                    (dialog, which) -> {
                                        activityRef.get().finish();
                                    }
                            );
                        }
                    });
        }
    }

    // ===================================================================================
    // BaseActivity 生命周期
    //
    // ===================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchRunnable = new LaunchRunnable(this);
        // The permission flow starts 300 ms after creation, not inside onCreate itself.
        handler.postDelayed(launchRunnable, 300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the activity is destroyed within the 300 ms delay, this drops the pending launch so
        // the permission request never starts for a dead activity.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop removes this screen from the back stack once another activity covers
        // it, so Back from the next screen does not land here.
        finish();
    }


    // ===================================================================================
    // 页面流转方法
    //
    // ===================================================================================
    public final void navigateToHome() {
        // Both checks are needed because the home path reads the SDK user's uid; a logged-in flag
        // with no user object falls through to the login screen.
        if (TuyaHomeSdk.getUserInstance().isLogin() && TuyaHomeSdk.getUserInstance().getUser() != null) {
            // The user lookup runs on the executor rather than the UI thread. The user stored
            // locally under the SDK uid wins, and the SDK user is converted, and stored, only when
            // none is stored.
            TaskExecutor.getInstance().execute(()->{
                DataManager dataManager = DataManager.getInstance(this);
                RunDaoUser userDb = dataManager.getUser(TuyaHomeSdk.getUserInstance().getUser().getUid());
                if (userDb == null) {
                    // transferUser converts the SDK user into the app's RunDaoUser; it is made the
                    // current user before saveUser stores it.
                    RunDaoUser user = AppUtils.transferUser(TuyaHomeSdk.getUserInstance().getUser());
                    MyApplication.getInstance().setCurrentUser(user);
                    TuyaHomeService.getInstance().saveUser(this, user);
                } else {
                    MyApplication.getInstance().setCurrentUser(userDb);
                }
            });
            // Queued behind the lookup, so home opens once the current user is set.
            TaskExecutor.getInstance().execute(() -> runOnUiThread(()->{
                startActivity(new Intent(this, HomeActivity.class));
            }));
        } else {
            // 没有登陆，跳转到登陆页面
            LoginNavigator.jumpToLogin(this, false);
        }
    }

    public final void checkFirstUse() {
        // The flag defaults to true, so with no stored value the user is treated as new and sent
        // to language selection.
        if (SharedPrefsHelper.getInstance(this).getBoolean("isFirstUse", true)) {
            // 跳转到语言选择界面
            startActivity(new Intent(this, InitLanguageActivity.class));
        } else {
            // 跳转到主界面
            navigateToHome();
        }
    }

}
