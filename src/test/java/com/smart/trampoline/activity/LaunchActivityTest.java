package com.smart.trampoline.activity;

import android.content.Intent;

import com.smart.trampoline.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Job 1: the launcher routes by permissions, storage, first use and login.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.phoneReady();
    }

    @Test
    public void firstUseOpensLanguageSetup() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        AppTestSupport.next(launch, InitLanguageActivity.class);
    }
}
