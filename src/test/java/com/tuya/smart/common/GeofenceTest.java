/*
 * Robolectric tests of the app's geofence handling, run against a recording GeofencingClient and
 * the static StandInCloud. Before each test, setUp resets the cloud, takes the helper from
 * ServiceLocator and swaps its client for a Recorder, so every add or remove the helper makes
 * lands in the Recorder's lists. Each test then either fills the cloud with fences and a server
 * time and drives login and logout through the screens, or calls the helper, receiver or manager
 * directly. It then checks what was registered or removed and what events the cloud received.
 */
package com.tuya.smart.common;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smart.trampoline.AppTestSupport;
import com.smart.trampoline.activity.HomeActivity;
import com.smart.trampoline.activity.PairedTrampoline;
import com.smart.trampoline.activity.SettingActivity;
import com.smart.trampoline.activity.user.LoginActivityTest;
import com.tuya.sdk.map.bean.TuyaGeoFence;
import com.tuya.smart.android.network.StandInCloud;
import com.tuya.smart.android.network.util.TimeStampManager;
import com.tuya.smart.sdk.api.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.sdk.bean.LocationInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.smart.trampoline.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At login the server time taken over and the fences synced from the cloud and registered
 * with the phone, at logout removed; transitions reported.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    Application app;
    /**
     * The instance ServiceLocator hands out for GeofenceService; the cast assumes it is a
     * GeofenceHelper and throws otherwise.
     */
    GeofenceHelper helper;
    Recorder client;

    /** Plays Play services' geofencing: records what is registered and removed. */
    static class Recorder implements GeofencingClient {
        /**
         * One entry per addGeofences call, in call order, so the tests can index the requests by
         * the order the cloud lists the fences.
         */
        final List<GeofencingRequest> added = new ArrayList<>();
        final List<String> removed = new ArrayList<>();
        /**
         * Counts removals by PendingIntent, the form the login test expects logout to use, as
         * opposed to removal by id.
         */
        int removedAll;

        /**
         * An already completed task, so the helper's success handling runs at once without Play
         * services.
         */
        public Task<Void> addGeofences(GeofencingRequest request, PendingIntent intent) {
            added.add(request);
            return Tasks.forResult(null);
        }

        public Task<Void> removeGeofences(PendingIntent intent) {
            removedAll++;
            return Tasks.forResult(null);
        }

        public Task<Void> removeGeofences(List<String> ids) {
            removed.addAll(ids);
            return Tasks.forResult(null);
        }

        public ApiKey getApiKey() {
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = AppTestSupport.phoneReady();
        // StandInCloud is static, so fences, reports and clock offset would otherwise carry over
        // from an earlier test.
        StandInCloud.reset();
        helper = (GeofenceHelper) ServiceLocator.getService(GeofenceService.class);
        client = new Recorder();
        // From here on, geofencing calls the helper makes through this field go to the recorder.
        helper.client = client;
    }

    /**
     * A 100 m exit fence that never expires; the tests use only its id, since the transition is
     * passed separately.
     */
    static Geofence fence(String id) {
        return new Geofence.Builder().setRequestId(id).setCircularRegion(30.25, 120.15, 100)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build();
    }

    /**
     * Registers the test account through AppTestSupport; the broadcast test relies on this to have
     * a logged-in user.
     */
    static void logIn() throws Exception {
        AppTestSupport.register("86", "13800000000", "secret1");
    }

    @Test
    public void loginSyncsTimeAndFencesAndLogoutRemovesThem() throws Exception {
        StandInCloud.geofences.add(new TuyaGeoFence("f1", "$enter == true",
                "{\"center\":{\"latitude\":30.25,\"longitude\":120.15},\"radius\":100}"));
        StandInCloud.geofences.add(new TuyaGeoFence("f2", "$exit == true",
                "{\"center\":{\"latitude\":31.0,\"longitude\":121.5},\"radius\":200}"));
        // f3's extra info has a radius but no centre; with three fences listed, the two
        // registrations expected below show that f3 is skipped.
        StandInCloud.geofences.add(new TuyaGeoFence("f3", "$enter == true", "{\"radius\":200}"));
        // Equality at the check below holds only while less than a second passes, since both
        // StandInCloud and TimeStampManager count on from here in whole seconds.
        StandInCloud.setServerTime(1700000000L);
        LoginActivityTest.account("86", "13800000000", "secret1");
        PairedTrampoline.logInOnScreen("13800000000", "secret1");

        assertEquals(1700000000L, TimeStampManager.instance().getCurrentTimeStamp());
        assertEquals(2, client.added.size());
        // Each fence arrives in its own request, so each request holds one geofence.
        Geofence enter = client.added.get(0).getGeofences().get(0);
        assertEquals("f1", enter.getRequestId());
        // The "$enter" expression of f1 becomes an ENTER transition, and f2's "$exit" an EXIT one.
        assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, enter.getTransitionTypes());
        assertEquals(30.25, enter.getLatitude(), 1e-9);
        assertEquals(100f, enter.getRadius(), 0);
        Geofence exit = client.added.get(1).getGeofences().get(0);
        assertEquals("f2", exit.getRequestId());
        assertEquals(Geofence.GEOFENCE_TRANSITION_EXIT, exit.getTransitionTypes());

        // Registered fences are not registered again; after logging out they are all removed, and
        // the next login registers them again.
        HomeActivity home = PairedTrampoline.logInOnScreen("13800000000", "secret1");
        // Logging in again while f1 and f2 are still registered adds nothing.
        assertEquals(2, client.added.size());
        // Clears the activities the logins started, so next() finds the SettingActivity started by
        // the back button.
        shadowOf(home).clearNextStartedActivities();
        home.binding.layoutTopTitle.btnBack.performClick();
        SettingActivity settings = AppTestSupport.next(home, SettingActivity.class);
        settings.binding.btnLogout.performClick();
        settle();
        // Logout removes every fence with one PendingIntent call rather than by ids.
        assertEquals(1, client.removedAll);
        PairedTrampoline.logInOnScreen("13800000000", "secret1");
        // Four is the earlier 2 plus f1 and f2 again, so the helper's record of registered ids is
        // cleared at logout.
        assertEquals(4, client.added.size());
    }

    @Test
    public void withoutPlayServicesRegistrationFails() throws Exception {
        // A null client stands for a phone without Play services.
        helper.client = null;
        final List<Exception> fails = new ArrayList<>();
        LocationInfo info = new LocationInfo();
        info.setGeoFenceId("f1");
        info.setLat(30.25);
        info.setLng(120.15);
        info.setGeoFenceRadius(100);
        helper.addGeofence(Geofence.GEOFENCE_TRANSITION_ENTER, info, new OnTuyaGeoFenceStatusListener() {
            public void onSuccess() { }
            public void onFail(Exception error) { fails.add(error); }
        });
        // Waits up to 50 rounds of 20 ms (about one second), because the failure may be delivered
        // off the main thread; settle runs what is queued on the main looper.
        for (int i = 0; i < 50 && fails.isEmpty(); i++) {
            settle();
            Thread.sleep(20);
        }
        assertEquals(1, fails.size());
        // A registration that failed leaves no id behind, so a later sync would try it again.
        assertFalse(helper.fenceIds.contains("f1"));
    }

    @Test
    public void reportEventSendsOnlyWithFenceId() throws Exception {
        helper.reportEvent("f1", "enter");
        // An empty id yields no report: either the helper skips it, or StandInCloud rejects it
        // with PARAM_ILLEGAL.
        helper.reportEvent("", "enter");
        settle();
        assertEquals(1, StandInCloud.reports.size());
        assertEquals("f1", StandInCloud.reports.get(0).fenceId);
        assertEquals("enter", StandInCloud.reports.get(0).transition);
    }

    @Test
    public void transitionBroadcastReportsForLoggedInUser() throws Exception {
        logIn();
        // Builds the intent as Play services would: the fence is marshalled into a byte array in
        // the geofence list extra, and the transition goes in its own extra.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence("f9")).writeToParcel(parcel, 0);
        ArrayList<byte[]> list = new ArrayList<>();
        list.add(parcel.marshall());
        // The bytes were already copied out by marshall, so the parcel can go back to the pool.
        parcel.recycle();
        Intent intent = new Intent(app, GeofenceReceiver.class);
        intent.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_EXIT);
        intent.putExtra("com.google.android.location.intent.extra.geofence_list", list);
        // Goes to GeofenceReceiver through the manifest; settle lets its report request complete.
        app.sendBroadcast(intent);
        settle();

        assertEquals(1, StandInCloud.reports.size());
        assertEquals("f9", StandInCloud.reports.get(0).fenceId);
        assertEquals("exit", StandInCloud.reports.get(0).transition);
        // With a user logged in, the fence stays registered after the report.
        assertTrue(client.removed.isEmpty());
    }

    @Test
    public void transitionWithoutUserRemovesFence() throws Exception {
        // With no one logged in, an ENTER transition is not reported and its fence is removed.
        GeofenceManager.getInstance().handleTransition(Geofence.GEOFENCE_TRANSITION_ENTER, fence("f9"));
        // A DWELL transition is neither reported nor removed, which is why only f9 appears in the
        // removed list.
        GeofenceManager.getInstance().handleTransition(Geofence.GEOFENCE_TRANSITION_DWELL, fence("f8"));
        settle();
        assertTrue(StandInCloud.reports.isEmpty());
        assertEquals(1, client.removed.size());
        assertEquals("f9", client.removed.get(0));
    }
}
