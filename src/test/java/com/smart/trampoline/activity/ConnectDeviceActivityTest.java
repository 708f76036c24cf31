/*
 * Drives the add-a-trampoline flow under Robolectric, from HomeActivity's add button or through
 * BindDeviceActivity. Devices are put in or out of range through StandIn, and found, names and
 * pick read and tap the rows of ConnectDeviceActivity's pick dialog. returnResult then hands each
 * finished screen's result back one level at a time. AppTestSupport.settle runs between steps so
 * toasts, result codes and rescans have happened before anything is asserted. found must lay the
 * list out before any row can be read or clicked.
 */
package com.smart.trampoline.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BleDeviceAdapter;

import com.JinkAiLi.Rundao.R;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.view.dialog.BluetoothDisconnectReminderDialog;
import com.smart.trampoline.view.dialog.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a trampoline from home's + or from the empty home's BindDeviceActivity: scan,
 * pick one of those found, pair it, and home lists it after the result.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectDeviceActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    /** The rows of the pick dialog, laid out, as "name address". */
    static RecyclerView found(ConnectDeviceActivity connect) throws Exception {
        // Pending work runs first so the scan results have reached the dialog. The assertion fails
        // the test at once if the dialog never opened.
        AppTestSupport.settle();
        assertTrue(connect.selectDialog.isShowing());
        RecyclerView rv = connect.selectDialog.findViewById(R.id.recyclerView);
        // A RecyclerView creates no view holders until it is measured and laid out, and
        // findViewHolderForAdapterPosition returns null for a position without one. The 1080 by
        // 1920 frame gives the rows these tests expect room to be bound.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static List<String> names(ConnectDeviceActivity connect) throws Exception {
        RecyclerView rv = found(connect);
        List<String> names = new ArrayList<>();
        // Reads every adapter position in order, so the returned list follows the dialog's order.
        // A position with no laid-out holder would throw a NullPointerException at
        // holder.nameView.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            BleDeviceAdapter.BleDeviceViewHolder holder = (BleDeviceAdapter.BleDeviceViewHolder) rv.findViewHolderForAdapterPosition(i);
            // For example, a device named Trampoline A at AA:BB:CC:00:00:01 reads as "Trampoline A
            // AA:BB:CC:00:00:01".
            names.add(holder.nameView.getText() + " " + holder.addressView.getText());
        }
        return names;
    }

    static void pick(ConnectDeviceActivity connect, int position) throws Exception {
        ((BleDeviceAdapter.BleDeviceViewHolder) found(connect).findViewHolderForAdapterPosition(position)).itemLayout.performClick();
        // Settling after the click lets the pairing finish, with its toast, result code or rescan,
        // before the caller asserts.
        AppTestSupport.settle();
    }

    static void twoInRange() {
        // The ids t1 and t2 are what takeTrampolineOutOfRange and HomeActivityTest.stored look
        // devices up by. The names and addresses are what names reports.
        StandIn.putTrampolineInRange("t1", "Trampoline A", "AA:BB:CC:00:00:01");
        StandIn.putTrampolineInRange("t2", "Trampoline B", "AA:BB:CC:00:00:02");
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void returnResult(Activity from, Activity to) throws Exception {
        // The sender must already be finishing, so a screen that failed to finish fails here
        // instead of passing on a stale result code.
        assertTrue(from.isFinishing());
        // Robolectric delivers no result on its own. receiveResult matches from.getIntent()
        // against the intent the target started, then calls the target's onActivityResult with the
        // sender's result code and no data.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), null);
        AppTestSupport.settle();
    }

    @Test
    public void plusListsTheTrampolinesInRangeAndPairsThePickedOne() throws Exception {
        // Home starts with Trampoline Z already paired, so the new device must be listed after it.
        HomeActivity home = HomeActivityTest.homeWith("Trampoline Z");
        twoInRange();
        home.binding.layoutTopTitle.btnAdd.performClick();
        AppTestSupport.settle();
        ConnectDeviceActivity connect = AppTestSupport.next(home, ConnectDeviceActivity.class);
        assertEquals(List.of("Trampoline A AA:BB:CC:00:00:01", "Trampoline B AA:BB:CC:00:00:02"), names(connect));

        // Position 1 is Trampoline B, id t2, which is then expected second on home and stored with
        // type TYPE_36_60_INCH.
        pick(connect, 1);
        assertEquals(connect.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(connect).getResultCode());
        returnResult(connect, home);
        assertEquals(List.of(HomeActivityTest.row(home, "Trampoline Z", true),
                HomeActivityTest.row(home, "Trampoline B", true)), HomeActivityTest.rows(home));
        assertEquals("TYPE_36_60_INCH", HomeActivityTest.stored(home, "t2").getDeviceType());
    }

    @Test
    public void anEmptyHomeLeadsThroughBindDeviceToThePairing() throws Exception {
        // A home with no devices starts BindDeviceActivity by itself, and the test takes it as
        // home's next screen.
        HomeActivity home = HomeActivityTest.openNewHome();
        BindDeviceActivity bind = AppTestSupport.next(home, BindDeviceActivity.class);
        twoInRange();
        bind.binding.btnConnect.performClick();
        ConnectDeviceActivity connect = AppTestSupport.next(bind, ConnectDeviceActivity.class);
        pick(connect, 0);
        // Results travel back one screen at a time, connect to bind and then bind to home, and
        // only then does home list the device.
        returnResult(connect, bind);
        returnResult(bind, home);
        assertEquals(List.of(HomeActivityTest.row(home, "Trampoline A", true)), HomeActivityTest.rows(home));
    }

    @Test
    public void aFailedPairingScansAgain() throws Exception {
        HomeActivity home = HomeActivityTest.homeWith("Trampoline Z");
        twoInRange();
        home.binding.layoutTopTitle.btnAdd.performClick();
        AppTestSupport.settle();
        ConnectDeviceActivity connect = AppTestSupport.next(home, ConnectDeviceActivity.class);
        // The dialog is shown with both devices before t1 leaves range, so the pick at position 0
        // targets Trampoline A after it can no longer be reached.
        found(connect);
        StandIn.takeTrampolineOutOfRange("t1");
        pick(connect, 0);
        // On failure the screen stays open, shows connect_fail, and rescans so that only
        // Trampoline B is listed. The cloud list still holds its one earlier device.
        assertEquals(connect.getString(R.string.connect_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Trampoline B AA:BB:CC:00:00:02"), names(connect));
        assertEquals(1, HomeActivityTest.cloudDevices().size());

        // Cancelling from the dialog ends the flow with RESULT_CANCELED and finishes the screen.
        connect.selectDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(connect).getResultCode());
        assertTrue(connect.isFinishing());
    }

    @Test
    public void aDeletedTrampolineCanBePairedAgainAndIsHeardOnce() throws Exception {
        HomeActivity home = HomeActivityTest.homeWith("Trampoline A");
        // Deletes the only device through its long-press menu and the confirm dialog's right
        // button, so the add flow treats Trampoline A as new again.
        HomeActivityTest.longPress(home, 0).binding.btnDelete.performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).binding.btnRight.performClick();
        AppTestSupport.settle();
        home.binding.layoutTopTitle.btnAdd.performClick();
        AppTestSupport.settle();
        ConnectDeviceActivity connect = AppTestSupport.next(home, ConnectDeviceActivity.class);
        // This test puts no device in range itself, so position 0 is the trampoline left in range
        // by homeWith.
        pick(connect, 0);
        returnResult(connect, home);
        assertEquals(List.of(HomeActivityTest.row(home, "Trampoline A", true)), HomeActivityTest.rows(home));

        // Dialogs already shown are counted so that only those raised by the disconnect below are
        // examined.
        int shown = ShadowDialog.getShownDialogs().size();
        // The device is taken out of range under the id the home fixture gave it, not t1.
        StandIn.takeTrampolineOutOfRange("id-Trampoline A");
        AppTestSupport.settle();
        List<Dialog> warnings = new ArrayList<>(ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()));
        warnings.removeIf(d -> !(d instanceof BluetoothDisconnectReminderDialog));
        // A count of one shows the disconnect is heard once, even though the device was deleted
        // and paired again. Two reminders would mean it is heard twice.
        assertEquals(1, warnings.size());
    }

    @Test
    public void plusWithBluetoothOffAsksToTurnItOn() throws Exception {
        HomeActivity home = HomeActivityTest.homeWith("Trampoline Z");
        // With the adapter reported off, add must ask for Bluetooth to be enabled and start no
        // pairing screen.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        home.binding.layoutTopTitle.btnAdd.performClick();
        AppTestSupport.settle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, next.getAction());
        // getNextStartedActivity consumes each intent it returns, so null here means nothing else
        // was started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
