/*
 * Robolectric tests drive HomeActivity against the app's services and the StandIn trampolines,
 * checking the device grid, the stored device records, the cloud home detail, the Bluetooth and
 * GPS prompts and the long-press popup. The static helpers build on one another: login sets a
 * current user, openHome creates the activity and runs its delayed check, openNewHome also expects
 * BindDeviceActivity to be started, pair binds trampolines over BLE, and homeWith sends back the
 * bind result so the list reloads. The static controller keeps the last opened activity so a test
 * can tear it down and reopen it. Most helpers call AppTestSupport.settle after acting, so queued
 * work finishes before anything is asserted.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.dao.DataManager;
import app.executor.TaskExecutor;
import app.ui.adapter.DeviceAdapter;
import app.ui.tuya.service.TuyaHomeService;
import app.util.AppUtils;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.app.MyApplication;
import com.smart.trampoline.database.DeviceInfo;
import com.smart.trampoline.view.dialog.BottomPopupDialog;
import com.smart.trampoline.view.dialog.CustomDialog;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home loads or creates the Tuya home, lists its trampolines with their online state,
 * prompts for Bluetooth and GPS, and offers rename, delete and connect on a long press.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the phone state AppTestSupport.phoneReady sets up, so no test
        // depends on what another one left behind.
        AppTestSupport.phoneReady();
    }

    /** A new account, registered and made the current user as LoginActivity does. */
    static void login() throws Exception {
        User user = AppTestSupport.register("86", "13800000000", "secret1");
        // The Tuya user goes through AppUtils.transferUser before it becomes the application's
        // current user; stored() later reads the user id from it.
        MyApplication.getInstance().setCurrentUser(AppUtils.transferUser(user));
    }

    /** The home screen opened last. */
    static ActivityController<HomeActivity> controller;

    /** Opens home and lets its 100 ms delayed check run; before runs between create and check. */
    static HomeActivity openHome(Consumer<HomeActivity> before) throws Exception {
        // setup() runs create, start and resume, but the check that runs 100 ms later has not run
        // yet, so before can change state (for example turning location off) that the check will
        // then see.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        before.accept(home);
        // Advancing the main looper by 100 ms runs the delayed check; settle then lets the work
        // that the check started finish.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AppTestSupport.settle();
        return home;
    }

    /** A logged-in user's home, first opened: a home is created and BindDeviceActivity started. */
    static HomeActivity openNewHome() throws Exception {
        login();
        HomeActivity home = openHome(h -> { });
        // peekNextStartedActivity leaves the intent queued, so homeWith can later take it with
        // getNextStartedActivity and send its result back.
        assertEquals(BindDeviceActivity.class.getName(),
                shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        return home;
    }

    /** Pairs a trampoline in range into the current home, as an earlier pairing would have. */
    static void pair(String id, String name) throws Exception {
        // The address ends with the id's length, so "t1" gives "AA:BB:CC:00:00:02". The trampoline
        // must be in range before it can be paired.
        StandIn.putTrampolineInRange(id, name, "AA:BB:CC:00:00:0" + id.length());
        // Pairing goes into the current home id, so a home must already exist, as it does after
        // openNewHome; onFail throws an AssertionError so that a failed pairing fails the test.
        TuyaHomeSdk.getBleManager().startBleConfig(MyApplication.getInstance().getHomeId(), id,
                new ITuyaBleConfigListener() {
                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        // settle gives the pairing time to finish and its callback time to run before the next
        // pairing or assertion.
        AppTestSupport.settle();
    }

    /** Home with the given trampolines paired and linked, reloaded as after a pairing. */
    static HomeActivity homeWith(String... names) throws Exception {
        HomeActivity home = openNewHome();
        for (String name : names) {
            // Ids are "id-" plus the name, which is why the tests later refer to devices such as
            // "id-Trampoline A".
            pair("id-" + name, name);
        }
        // Returning RESULT_OK for the BindDeviceActivity intent that openNewHome left queued makes
        // home reload, so the grid then shows the trampolines that were just paired.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        AppTestSupport.settle();
        return home;
    }

    /** The grid laid out, so its rows exist as views. */
    static RecyclerView grid(HomeActivity home) throws Exception {
        AppTestSupport.settle();
        // grid waits for the app first; layOut alone is used where a test must press a row while
        // work is still pending.
        return layOut(home);
    }

    /** The grid laid out as it stands, without waiting for the app. */
    static RecyclerView layOut(HomeActivity home) {
        RecyclerView rv = home.binding.recyclerView;
        // A RecyclerView creates and binds its view holders only once it is measured and laid out;
        // the exact 1080 by 1920 area gives it room to lay out every row these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** Each row of the grid as "name: state". */
    static List<String> rows(HomeActivity home) throws Exception {
        RecyclerView rv = grid(home);
        List<String> rows = new ArrayList<>();
        // Rows are read by adapter position through each bound holder, so the list follows the
        // adapter's order, which is the order the trampolines were paired in.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            DeviceAdapter.DeviceViewHolder holder = (DeviceAdapter.DeviceViewHolder) rv.findViewHolderForAdapterPosition(i);
            rows.add(holder.nameView.getText() + ": " + holder.stateView.getText());
        }
        return rows;
    }

    static String row(HomeActivity home, String name, boolean online) {
        // Expected rows use the app's own string resources, so they match whatever language the
        // test runs in; row(home, "Trampoline A", false) gives "Trampoline A: " followed by the
        // state_not_connect text.
        return name + ": " + home.getString(online ? R.string.state_connected : R.string.state_not_connect);
    }

    static BottomPopupDialog longPress(HomeActivity home, int position) throws Exception {
        ((DeviceAdapter.DeviceViewHolder) grid(home).findViewHolderForAdapterPosition(position)).itemLayout.performLongClick();
        // The long press shows the popup as the newest dialog, which is why it is taken from
        // ShadowDialog rather than from the activity.
        return (BottomPopupDialog) ShadowDialog.getLatestDialog();
    }

    static DeviceInfo stored(Context context, String devId) throws Exception {
        String userId = MyApplication.getInstance().getCurrentUser().getUserId();
        // The read runs on the app's TaskExecutor executor, and get() blocks until it is done; the
        // lookup is keyed by the current user's id and the device id, and after a delete it gives
        // null, as the delete test asserts.
        return TaskExecutor.getInstance().executor.submit(() ->
                DataManager.getInstance(context).getDevice(userId, devId)).get();
    }

    /** The devices of the current home as the cloud holds them. */
    static List<DeviceBean> cloudDevices() throws Exception {
        List<DeviceBean> devices = new ArrayList<>();
        // The home detail is fetched through the app's TuyaHomeService; the callback fills the
        // list, and settle runs before returning so the callback has already run by then.
        TuyaHomeService.getInstance().getHomeDetail(MyApplication.getInstance().getHomeId(), new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                devices.addAll(bean.getDeviceList());
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        AppTestSupport.settle();
        return devices;
    }

    static void setLocation(Context context, boolean on) {
        // GPS and network providers are switched together, so whichever provider the app checks
        // sees the same state.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    @Test
    public void trampolinesOfTheHomeAreListedStoredAndFollowTheirLink() throws Exception {
        openNewHome();
        long homeId = MyApplication.getInstance().getHomeId();
        // A non-zero home id shows that opening home for a new user created a home.
        assertNotEquals(0, homeId);
        pair("t1", "Trampoline A");
        pair("t2", "Trampoline B");
        // t1 is taken out of range before home is reopened, so the reload must list it as offline.
        StandIn.takeTrampolineOutOfRange("t1");
        // opened again (as on the next start), home loads the home it created
        controller.pause().stop().destroy();
        // Clearing the home id makes the reopened activity find its home again; the assertion
        // below shows it loaded the same home rather than creating a new one.
        MyApplication.getInstance().setHomeId(0);
        HomeActivity home = openHome(h -> { });
        assertEquals(homeId, MyApplication.getInstance().getHomeId());

        assertEquals(List.of(row(home, "Trampoline A", false), row(home, "Trampoline B", true)), rows(home));
        DeviceInfo info = stored(home, "t1");
        assertEquals("Trampoline A", info.getDevName());
        // Both paired trampolines are stored with the device type TYPE_36_60_INCH.
        assertEquals("TYPE_36_60_INCH", info.getDeviceType());
        assertEquals("TYPE_36_60_INCH", stored(home, "t2").getDeviceType());

        // t1 is linked as soon as it comes in range; t2 drops its link when it leaves
        StandIn.putTrampolineInRange("t1", "Trampoline A", "AA:BB:CC:00:00:01");
        StandIn.takeTrampolineOutOfRange("t2");
        AppTestSupport.settle();
        assertEquals(List.of(row(home, "Trampoline A", true), row(home, "Trampoline B", false)), rows(home));
    }

    @Test
    public void bluetoothOffIsRequestedAndLoadingResumesWhenItComesOn() throws Exception {
        login();
        // With Bluetooth off before home opens, the check asks for it to be enabled and loads
        // nothing, so the home id stays 0.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HomeActivity home = openHome(h -> { });
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals(0, MyApplication.getInstance().getHomeId());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The adapter is enabled before the STATE_ON broadcast is sent; the broadcast is what
        // resumes loading.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        AppTestSupport.settle();
        assertNotEquals(0, MyApplication.getInstance().getHomeId());
        // Loading creates the home, and since it has no devices, BindDeviceActivity is started for
        // a result.
        assertEquals(BindDeviceActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void gpsOffShowsTheDialogAndIsCheckedAgainOnReturn() throws Exception {
        login();
        // Location is switched off in the before hook, between create and the delayed check, so
        // the check finds it off.
        HomeActivity home = openHome(h -> setLocation(h, false));
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.use_gps_title, home.getString(R.string.app_name)),
                dialog.binding.tvTitle.getText().toString());
        // The right button opens the location settings, started for a result so that home checks
        // again when the user comes back.
        dialog.binding.btnRight.performClick();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // back from settings with GPS still off: asked again, nothing loaded
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppTestSupport.settle();
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, MyApplication.getInstance().getHomeId());

        setLocation(home, true);
        // The same cancelled result now lets loading go on, because home reads the provider state
        // again and ignores the result code.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        AppTestSupport.settle();
        assertNotEquals(0, MyApplication.getInstance().getHomeId());
    }

    @Test
    public void renameShowsAndStoresTheNameAndRefusesAnEmptyOne() throws Exception {
        HomeActivity home = homeWith("Trampoline A");
        longPress(home, 0).binding.btnRename.performClick();
        CustomDialog rename = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Trampoline A", rename.binding.etName.getText().toString());

        // An empty name disables confirm; a name of only spaces leaves it enabled but is refused
        // with a toast, and the row keeps its old name.
        rename.binding.etName.setText("");
        assertFalse(rename.binding.btnRight.isEnabled());
        rename.binding.etName.setText("   ");
        rename.binding.btnRight.performClick();
        AppTestSupport.settle();
        assertEquals(home.getString(R.string.device_name_cannot_be_null), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(row(home, "Trampoline A", true)), rows(home));

        longPress(home, 0).binding.btnRename.performClick();
        rename = (CustomDialog) ShadowDialog.getLatestDialog();
        rename.binding.etName.setText("Garden");
        rename.binding.btnRight.performClick();
        AppTestSupport.settle();
        assertEquals(List.of(row(home, "Garden", true)), rows(home));
        // One rename updates the grid, the local database and the cloud; the device id stays
        // "id-Trampoline A" even after the name changes.
        assertEquals("Garden", stored(home, "id-Trampoline A").getDevName());
        assertEquals("Garden", cloudDevices().get(0).getName());
    }

    @Test
    public void deleteAfterConfirmingRemovesTheTrampolineEverywhere() throws Exception {
        HomeActivity home = homeWith("Trampoline A", "Trampoline B");
        longPress(home, 0).binding.btnDelete.performClick();
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        // The confirm dialog shows the name of the trampoline that was pressed.
        assertEquals("Trampoline A", confirm.binding.tvContent.getText().toString());
        // The left button cancels, so both rows stay.
        confirm.binding.btnLeft.performClick();
        AppTestSupport.settle();
        assertEquals(2, rows(home).size());

        longPress(home, 0).binding.btnDelete.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).binding.btnRight.performClick();
        AppTestSupport.settle();
        assertEquals(List.of(row(home, "Trampoline B", true)), rows(home));
        assertEquals(1, cloudDevices().size());
        assertNull(stored(home, "id-Trampoline A"));
    }

    @Test
    public void connectIsOfferedOnlyForAnOfflineTrampoline() throws Exception {
        HomeActivity home = homeWith("Trampoline A");
        BottomPopupDialog popup = longPress(home, 0);
        // Connect is hidden while the trampoline is online.
        assertEquals(View.GONE, popup.binding.btnConnect.getVisibility());
        popup.dismiss();

        StandIn.takeTrampolineOutOfRange("id-Trampoline A");
        AppTestSupport.settle();
        popup = longPress(home, 0);
        assertEquals(View.VISIBLE, popup.binding.btnConnect.getVisibility());
        // After connect is pressed, bringing the trampoline back into range is enough to show it
        // online.
        popup.binding.btnConnect.performClick();
        StandIn.putTrampolineInRange("id-Trampoline A", "Trampoline A", "AA:BB:CC:00:00:01");
        AppTestSupport.settle();
        assertEquals(List.of(row(home, "Trampoline A", true)), rows(home));
    }

    @Test
    public void connectWhileTheListReloadsWaitsForIt() throws Exception {
        HomeActivity home = homeWith("Trampoline A", "Trampoline B");
        StandIn.takeTrampolineOutOfRange("id-Trampoline B");
        AppTestSupport.settle();
        // back from the connect screen, the list reloads while the worker is still busy
        home.binding.layoutTopTitle.btnAdd.performClick();
        Intent connect = shadowOf(home).getNextStartedActivityForResult().intent;
        // The worker is held until busy.countDown, so the reload started by the result cannot
        // finish yet.
        CountDownLatch busy = AppTestSupport.holdWorker();
        shadowOf(home).receiveResult(connect, Activity.RESULT_OK, null);
        // Only main-thread tasks run here, so the press below lands while the reload is still
        // pending.
        ShadowLooper.idleMainLooper();
        ((DeviceAdapter.DeviceViewHolder) layOut(home).findViewHolderForAdapterPosition(1)).itemLayout.performLongClick();
        ((BottomPopupDialog) ShadowDialog.getLatestDialog()).binding.btnConnect.performClick();
        // Releasing the worker lets the reload and the connect finish, after which both rows are
        // online.
        busy.countDown();
        StandIn.putTrampolineInRange("id-Trampoline B", "Trampoline B", "AA:BB:CC:00:00:02");
        AppTestSupport.settle();
        assertEquals(List.of(row(home, "Trampoline A", true), row(home, "Trampoline B", true)), rows(home));
    }

    @Test
    public void theGridsSpacingAlsoLaysOutOneColumn() throws Exception {
        HomeActivity home = homeWith("Trampoline A");
        // The grid's spacing must still lay out when the grid is given one column; rows lays it
        // out again with the new layout manager.
        home.binding.recyclerView.setLayoutManager(new GridLayoutManager(home, 1));
        assertEquals(List.of(row(home, "Trampoline A", true)), rows(home));
    }

    @Test
    public void settingsButtonOpensSettingsAndBackLeavesTheApp() throws Exception {
        HomeActivity home = homeWith("Trampoline A");
        // btnBack in the top title opens SettingActivity; it does not go back.
        home.binding.layoutTopTitle.btnBack.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The system back action finishes home, which leaves the app.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
