/*
 * onCreate runs once per process, before any activity. It stores the instance, initialises the
 * Tuya home SDK, registers the user and geofence services with ServiceLocator and subscribes to
 * every activity's lifecycle. Other code reaches the shared user, activity and home id through the
 * static getInstance.
 */
package com.smart.trampoline.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.smart.trampoline.activity.user.model.RunDaoUser;
import com.tuya.smart.common.GeofenceHelper;
import com.tuya.smart.common.GeofenceService;
import com.tuya.smart.common.ServiceLocator;
import com.tuya.smart.common.UserService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Holds the process-wide state: the current user, the activity in front and the current home id.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Null until onCreate; it is set before any activity is created.
     */
    public static MyApplication instance;

    /**
     * volatile, so a user set on one thread is seen by readers on other threads.
     */
    public volatile RunDaoUser currentUser;
    /**
     * The last resumed activity; it still points at one that is paused or stopped, and it is
     * cleared only on destroy.
     */
    public Activity currentActivity;
    /**
     * The id of the Tuya home whose devices are shown; set when the home list is loaded.
     */
    public long homeId;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        TuyaHomeSdk.init(this);
        ServiceLocator.register(UserService.class, new UserService());
        ServiceLocator.register(GeofenceService.class, new GeofenceHelper(this));
        registerActivityLifecycleCallbacks(this);
    }

    public RunDaoUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(RunDaoUser currentUser) {
        this.currentUser = currentUser;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // If another activity has resumed since, the reference stays with that one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Required by the interface; these callbacks do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
