/*
 * Tests the Home grid and the interstitial gate in front of the detail screen. The first test
 * checks that the grid lists every asset once, that a tap opens the detail at that position, that
 * a swipe pages and back closes it, and that taps are counted. The second fills the counter to the
 * limit and plugs in a fake ad, so the detail opens only once the ad is dismissed.
 */
package com.jalrira.messiwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.utils.Cons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void closeApp() {
        Start.close();
    }

    @Test
    public void gridHoldsEveryWallpaperAndATapOpensItsDetail() throws Exception {
        MainActivity main = (MainActivity) Start.launch(true);
        ArrayList<String> list = Start.home(main).wallpaperList;
        String[] assets = main.getAssets().list("wallpaper");
        assertEquals(assets.length, list.size());
        // Comparing as sets ignores order; together with the size check, it also rules out a name
        // listed twice.
        assertEquals(new HashSet<>(Arrays.asList(assets)), new HashSet<>(list));
        assertEquals(list.size(), ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter().getItemCount());

        DetailFragment detail = Start.openDetail(main, R.id.rv_home, 2);
        assertEquals(R.id.fl_detail_holder, ((View) detail.getView().getParent()).getId());
        ViewPager pager = detail.viewPager;
        assertEquals(list.get(2), detail.wallpaperList.get(pager.getCurrentItem()));

        pager.beginFakeDrag();
        // Dragging left by 60% of the width passes the halfway point, so the pager settles on the
        // next page, moving from 2 to 3.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        detail.btnBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_detail_holder));

        Start.openDetail(main, R.id.rv_home, 0);
        SharedPreferences counter = main.getSharedPreferences(main.getPackageName() + "_preferences1", 0);
        // Two taps, at positions 2 and 0, each add one to Cons.KEY_ADS_COUNT in the file named
        // package plus "_preferences1".
        assertEquals(2, counter.getInt(Cons.KEY_ADS_COUNT, 0));
    }

    @Test
    public void aTapPastTheAdLimitOpensTheDetailOnceTheAdIsDismissed() throws Exception {
        MainActivity main = (MainActivity) Start.launch(true);
        final FullScreenContentCallback[] ad = new FullScreenContentCallback[1];
        // The fake ad shows nothing and keeps the callback that main registers, so the test can
        // play the ad's events itself.
        main.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                ad[0] = callback;
            }
        };
        main.getSharedPreferences(main.getPackageName() + "_preferences1", 0).edit().putInt(Cons.KEY_ADS_COUNT, Cons.ADS_TO_SHOW).commit();
        // With the counter already at Cons.ADS_TO_SHOW, the tap goes to the ad instead, and no
        // detail fragment exists yet.
        assertNull(Start.openDetail(main, R.id.rv_home, 0));

        ad[0].onAdShowedFullScreenContent();
        ad[0].onAdImpression();
        ad[0].onAdClicked();
        ad[0].onAdDismissedFullScreenContent();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissal is what opens the detail, leaving one back stack entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }
}
