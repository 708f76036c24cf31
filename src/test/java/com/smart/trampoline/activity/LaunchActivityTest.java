/*
 * Robolectric tests start LaunchActivity with the launcher intent and check where it sends the
 * user. Refused permissions either end it or offer settings, depending on the rationale flag;
 * missing external storage shows a toast and ends it; first use opens language setup; a logged-out
 * user gets login; and a logged-in user gets home, with the user taken from the account or from
 * the stored profile. launch and start differ only in whether background work is settled after the
 * 300 ms delay. Another test checks that PermissionHelper answers a request made right after it is
 * created.
 */
package com.smart.trampoline.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import app.util.SharedPrefsHelper;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.user.LoginActivity;
import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.smart.trampoline.app.MyApplication;
import com.tuya.smart.android.user.bean.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher routes by permissions, storage, first use and login.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The launcher is expected to ask for all four permissions in one request;
     * refuseInSystemDialog checks that count.
     */
    static final String[] DENIED = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    /** The launcher as the launcher intent starts it, after its 300 ms delay. */
    static LaunchActivity launch() throws Exception {
        LaunchActivity launch = start();
        AppTestSupport.settle();
        return launch;
    }

    /** The launcher up to its 300 ms delay, without waiting for its background work. */
    static LaunchActivity start() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advancing 300 ms runs the launcher's delayed step; start stops there so a test can
        // assert before the background work is done.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return launch;
    }

    /** Registers an account with the stand-in through the app's service; it is then logged in. */
    static User loggedIn() throws Exception {
        // Registering leaves the account logged in, which the logged-in tests rely on.
        return AppTestSupport.register("86", "13800000001", "secret1");
    }

    static void notFirstUse() {
        // With isFirstUse false the launcher skips language setup.
        SharedPrefsHelper.getInstance(RuntimeEnvironment.getApplication()).saveBoolean("isFirstUse", false);
    }

    /** The user refuses storage and location in the system dialog the launcher asked for. */
    static LaunchActivity refuseInSystemDialog(boolean rationale) throws Exception {
        // The permissions are denied before launch, so the launcher finds them missing and
        // requests them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(DENIED);
        for (String permission : DENIED) {
            // The rationale flag chooses the path: true acts as a plain refusal that ends the
            // launcher, and false acts as "never ask again", which leads to the settings dialog.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, rationale);
        }
        LaunchActivity launch = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
        assertEquals(DENIED.length, request.requestedPermissions.length);
        assertFalse(launch.isFinishing());
        int[] results = new int[DENIED.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        // All four results are denied and passed straight to onRequestPermissionsResult with the
        // launcher's own request code, as the system dialog would pass them.
        launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        AppTestSupport.settle();
        // the system's permission screen is the only one started
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(launch).getNextStartedActivity().getAction());
        return launch;
    }

    @Test
    public void firstUseOpensLanguageSetup() throws Exception {
        AppTestSupport.next(launch(), InitLanguageActivity.class);
    }

    @Test
    public void deniedPermissionsEndTheLauncher() throws Exception {
        LaunchActivity launch = refuseInSystemDialog(true);
        // With rationale, a refusal only ends the launcher: no dialog is shown and nothing is
        // started.
        assertTrue(launch.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void neverAskAgainOffersSettingsWithRationale() throws Exception {
        LaunchActivity launch = refuseInSystemDialog(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String app = launch.getString(R.string.app_name);
        // one sentence per group, location before storage
        assertEquals(launch.getString(R.string.request_permission_open, app, app)
                        + launch.getString(R.string.request_permission_access_location)
                        + launch.getString(R.string.request_permission_external_storage)
                        + launch.getString(R.string.request_permission)
                        + launch.getString(R.string.request_permission_normal_function),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The launcher stays open while the dialog waits for an answer.
        assertFalse(launch.isFinishing());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // The positive button opens the general system settings.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(launch).getNextStartedActivity().getAction());
    }

    @Test
    public void neverAskAgainCancelEndsTheLauncher() throws Exception {
        LaunchActivity launch = refuseInSystemDialog(false);
        // The negative button ends the launcher without starting anything.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle();
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void noStorageToastsAndEnds() throws Exception {
        // With external storage removed, the launcher shows the no-sdcard toast and ends.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        LaunchActivity launch = launch();
        assertEquals(launch.getString(R.string.init_error_no_sdcard), ShadowToast.getTextOfLatestToast());
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void loggedOutOpensLogin() throws Exception {
        notFirstUse();
        AppTestSupport.next(launch(), LoginActivity.class);
    }

    @Test
    public void loggedInOpensHomeWithUserFromAccount() throws Exception {
        notFirstUse();
        User account = loggedIn();
        // Clearing the current user makes the launcher find the user itself from the logged-in
        // account.
        MyApplication.getInstance().setCurrentUser(null);
        // while the user lookup waits on a busy worker, home is not opened
        CountDownLatch busy = AppTestSupport.holdWorker();
        LaunchActivity launch = start();
        // peek leaves the intent queued, so AppTestSupport.next can still take it once the worker
        // is released.
        assertNull(shadowOf(launch).peekNextStartedActivity());
        busy.countDown();
        AppTestSupport.settle();
        AppTestSupport.next(launch, HomeActivity.class);
        assertEquals(account.getUid(), MyApplication.getInstance().getCurrentUser().getUserId());
    }

    @Test
    public void aRequestMadeAsTheHelperIsCreatedIsAnswered() throws Exception {
        // A plain FragmentActivity hosts the helper, and the request is made right after the
        // helper is created; settle lets the helper deliver onGranted.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        boolean[] granted = new boolean[1];
        new PermissionHelper(host).requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        granted[0] = true;
                    }

                    @Override
                    public void onDenied(List<String> denied) {
                    }

                    @Override
                    public void onNeverAskAgain(List<String> denied) {
                    }
                });
        AppTestSupport.settle();
        assertTrue(granted[0]);
    }

    @Test
    public void loggedInPrefersTheStoredProfile() throws Exception {
        notFirstUse();
        User account = loggedIn();
        // A stored profile with height 182 is inserted on the app's executor under the account's
        // uid; the height found afterwards shows the launcher used this profile rather than the
        // account alone.
        RunDaoUser stored = new RunDaoUser();
        stored.setUserId(account.getUid());
        stored.setHeight(182);
        TaskExecutor.getInstance().executor.submit(
                () -> DataManager.getInstance(RuntimeEnvironment.getApplication()).insertUser(stored)).get();
        AppTestSupport.next(launch(), HomeActivity.class);
        assertEquals(182, MyApplication.getInstance().getCurrentUser().getHeight());
    }
}
