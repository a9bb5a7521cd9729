/*
 * Drives the Settings tab. The night switch must save its state, apply night mode at once and
 * again at the next start, and recolour the tabs and the detail screen. Every other row must start
 * the expected intent or show the about dialog. Helpers open the third tab, tell which picture the
 * switch shows, and read a tab's text colour.
 */
package com.jalrira.messiwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.utils.Cons;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Taps the third tab and idles, then finds the SettingFragment among the activity's fragments
     * by type, returning null if there is none.
     */
    static SettingFragment openSettings(MainActivity main) {
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                return (SettingFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Layer 1 of the switch background is the moon at night and the clouds by day. Drawables
     * loaded from the same resource share one constant state, so comparing those states by
     * identity tells the two apart.
     */
    static boolean showsNight(View daynightSwitch) {
        return ((LayerDrawable) daynightSwitch.getBackground()).getDrawable(1).getConstantState()
                == daynightSwitch.getContext().getDrawable(R.drawable.img_moon).getConstantState();
    }

    /**
     * The first tab's text colour is expected to be black by day and white by night.
     */
    static int tabTextColor(MainActivity main) {
        return ((TextView) ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(0)).getCurrentTextColor();
    }

    @After
    public void closeApp() {
        Start.close();
    }

    @Test
    public void nightSwitchIsSavedAndAppliedAtTheNextStart() throws Exception {
        MainActivity main = (MainActivity) Start.launch(true);
        // The night flag is kept under Cons.DARK_MODE_KEY in the file named package plus
        // "_preferences".
        SharedPreferences preferences = main.getSharedPreferences(main.getPackageName() + "_preferences", 0);
        assertEquals(Color.BLACK, tabTextColor(main));
        SettingFragment settings = openSettings(main);
        assertFalse(showsNight(settings.nightSwitch));
        settings.nightSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preferences.getBoolean(Cons.DARK_MODE_KEY, false));
        // The tap must change the app-wide default night mode at once, not only store the choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // The app is closed and starts again in the system's day mode; SplashScreen applies the saved one.
        Start.close();
        // Forcing NO here means a YES below can only come from the saved flag.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        main = (MainActivity) Start.launch(true);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(Color.WHITE, tabTextColor(main));
        DetailFragment detail = Start.openDetail(main, R.id.rv_home, 0);
        // In night mode, both detail holders must have a plain black background.
        assertEquals(Color.BLACK, ((ColorDrawable) detail.clHolder.getBackground()).getColor());
        assertEquals(Color.BLACK, ((ColorDrawable) detail.clHolderBig.getBackground()).getColor());
        // Back closes the detail before the Settings tab is opened again.
        main.onBackPressed();

        settings = openSettings(main);
        assertTrue(showsNight(settings.nightSwitch));
        settings.nightSwitch.performClick();
        // A default of true makes this fail if the key were removed instead of set to false.
        assertFalse(preferences.getBoolean(Cons.DARK_MODE_KEY, true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void rowsOpenTheStoreShareTheAppAndShowThePolicyAndAbout() throws Exception {
        MainActivity main = (MainActivity) Start.launch(true);
        SettingFragment settings = openSettings(main);
        String store = "https://play.google.com/store/apps/details?id=com.jalrira.messiwallpapers";

        settings.rateBtn.performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        settings.shareButton.performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The share text must hold the app name, then " in : " and a newline, then the store page.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(main.getString(R.string.app_name) + " in : \n" + store));

        settings.moreAppsBtn.performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=" + main.getString(R.string.play_developer_id),
                shadowOf(main).getNextStartedActivity().getDataString());

        settings.privacyPolicyBtn.performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy row opens the address held in the privacy_police string.
        assertEquals(main.getString(R.string.privacy_police), privacy.getDataString());

        settings.aboutUsBtn.performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // Searching the dialog's whole view tree and finding the about text exactly once shows
        // that the dialog displays it.
        about.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
