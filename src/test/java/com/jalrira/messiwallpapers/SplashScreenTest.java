/*
 * Checks the splash screen's three outcomes under Robolectric. With storage granted, it opens
 * MainActivity carrying one name per file in assets/wallpaper. Without the permission, the splash
 * finishes. Backing out during the wait starts nothing. Start launches the app, and the After hook
 * destroys every activity it started, so each test begins fresh.
 */
package com.jalrira.messiwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.jalrira.messiwallpapers.fragment.Start;
import com.jalrira.messiwallpapers.utils.Cons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @After
    public void closeApp() {
        Start.close();
    }

    @Test
    public void grantedOpensMainWithTheWallpapers() throws Exception {
        Activity main = Start.launch(true);
        assertSame(MainActivity.class, main.getClass());
        assertEquals(main.getAssets().list("wallpaper").length,
                main.getIntent().getStringArrayListExtra(Cons.KEY_INTENT_WALLPAPER).size());
    }

    @Test
    public void deniedFinishes() throws Exception {
        // With no permission, no next activity is started, so launch hands back the splash itself.
        Activity splash = Start.launch(false);
        assertSame(SplashScreen.class, splash.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).create().start().resume();
        // The splash is driven by hand instead of through Start.launch, so it can be backed out
        // and destroyed before the five-second idle lets any delayed start fire.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
