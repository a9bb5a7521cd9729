package com.jalrira.messiwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalrira.messiwallpapers.fragment.Start;
import com.jalrira.messiwallpapers.utils.Cons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        Activity splash = Start.launch(false);
        assertSame(SplashScreen.class, splash.getClass());
        assertTrue(splash.isFinishing());
    }
}
