/*
 * Hosts the app's three tabbed pages (home, favourites, settings) and drives its banner,
 * interstitial and rewarded ads, along with two ad counters that persist across launches. onCreate
 * stores a thumbnail size in Cons, starts the ads SDK, loads the banner, starts loading one
 * interstitial and one rewarded ad, then builds the pager and sets the tab text colour from the
 * dark-mode preference. The two full-screen ad fields stay null until a load succeeds, so
 * showInter and showReward do nothing until then. Each counter lives in its own preferences file
 * and is copied into a static Cons field whenever it is read.
 */
package com.jalrira.messiwallpapers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.jalrira.messiwallpapers.fragment.FavFragment;
import com.jalrira.messiwallpapers.fragment.HomeFragment;
import com.jalrira.messiwallpapers.fragment.SettingFragment;
import com.jalrira.messiwallpapers.utils.Cons;

public class MainActivity extends AppCompatActivity {

    //Banner ads
    public AdView mAdView;

    //Interstitial ads
    public InterstitialAd mInterstitialAd;

    //Rewarded ads
    public RewardedAd mRewardedAd;

    /**
     * Assigned in onCreate, so updateUI can only be called after onCreate has run.
     */
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before the pager is built, so Cons.SIZE_WIDTH and SIZE_HEIGHT already hold this
        // screen's values when the fragments are created.
        setImageSize();

        // The completion callback is empty, and the loads below are requested right away rather
        // than after initialization finishes.
        initAds();
        initBanner();

        // interstitial
        initInter();

        //rewarded
        initReward();

        // The tab order fixes the page positions: 0 is home, 1 is favourites and 2 is settings.
        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(R.string.fragment_home, HomeFragment.class)
                        .add(R.string.fragment_fav, FavFragment.class)
                        .add(R.string.fragment_setting, SettingFragment.class)
                        .create());

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // intentionally left empty
            }

            @Override
            public void onPageSelected(int position) {
                // intentionally left empty
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // intentionally left empty
            }
        });

        // This is the same preferences file and key that SplashScreen reads. A missing value
        // counts as light mode, which gives black tab text.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        boolean isUsingDarkMode = sharedPreferences.getBoolean(Cons.DARK_MODE_KEY, false);

        if (isUsingDarkMode) {
            viewPagerTab.setDefaultTabTextColor(getResources().getColor(R.color.white));

        } else {
            viewPagerTab.setDefaultTabTextColor(getResources().getColor(R.color.black));

        }

        viewPagerTab.setViewPager(viewPager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * instantiateItem returns the pager's fragment for this position, creating one if needed. The
     * cast only works for the favourites page, position 1. Calling onResume directly re-runs that
     * fragment's resume logic, and notifyDataSetChanged then asks the pager to refresh its pages.
     */
    public void updateUI(int position) {
        FavFragment favFragment = (FavFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        favFragment.onResume();
        viewPager.getAdapter().notifyDataSetChanged();
    }

    void initAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
    }

    void initBanner() {
        // Create a banner ad. The ad size and ad unit ID must be set before calling loadAd.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Cons.ADMOB_BANNER);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        // A failed load is only logged. No retry is scheduled, so the banner stays empty until the
        // activity is created again.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("TAG", "onAdFailedToLoad: " + loadAdError);
                super.onAdFailedToLoad(loadAdError);

            }
        });

        mAdView.loadAd(adRequest);
    }

    /**
     * Loading is asynchronous. The field keeps its previous value until a callback fires, and a
     * failed load sets it to null, which turns showInter into a no-op.
     */
    void initInter() {
        // interstitial
        AdRequest adRequestInter = new AdRequest.Builder().build();

        InterstitialAd.load(this, Cons.ADMOB_INTER, adRequestInter, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                Log.d("TAG", "onAdLoaded: ");
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.d("TAG", "onAdFailedToLoad inter: " + loadAdError);

                mInterstitialAd = null;
            }
        });
    }

    /**
     * Before the ad is shown, this also clears the interstitial counter and requests the next ad
     * straight away, so a new one is usually ready by the next call.
     */
    public void showInter() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
            resetAdsCount();
            initInter();
        }
    }

    /**
     * Works like initInter but for the rewarded ad: mRewardedAd becomes non-null only when a load
     * succeeds.
     */
    void initReward() {
        // rewarded
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, Cons.ADMOB_REWARD,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("TAG", "onAdLoadedFail: reward" + loadAdError);
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        Log.d("TAG", "onAdLoaded: reward");

                    }
                });

    }

    /**
     * The counter reset and the next load happen only inside the earned-reward callback. If the
     * user closes the ad before earning the reward, the counter is left as it was and no new ad is
     * requested.
     */
    public void showReward() {
        if (mRewardedAd != null) {
            Log.d("TAG", "onAdLoaded: show reward");
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    resetAdsCountRwd();
                    initReward();
                }
            });
        }
    }

    /**
     * Reads the stored count (0 if the key is missing), adds one, writes it back and mirrors it
     * into Cons.ADS_COUNT; for example, a stored 2 becomes 3. apply updates the in-memory
     * preferences at once and writes to disk in the background, so getCurAdsCount in the log line
     * below already sees 3.
     */
    public void addADSCount() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences1", MODE_PRIVATE);
        Cons.ADS_COUNT = sharedPreferences.getInt(Cons.KEY_ADS_COUNT, 0);

        Cons.ADS_COUNT++;

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(Cons.KEY_ADS_COUNT, Cons.ADS_COUNT);
        editor.apply();
        Log.d("TAG", "onBackPressed get: " + getCurAdsCount());
        Log.d("TAG", "addADSCount: " + Cons.ADS_COUNT);

    }

    /**
     * Reading also overwrites Cons.ADS_COUNT with the stored value, so this call refreshes the
     * static field as a side effect.
     */
    public int getCurAdsCount() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences1", MODE_PRIVATE);
        Cons.ADS_COUNT = sharedPreferences.getInt(Cons.KEY_ADS_COUNT, 0);

        return Cons.ADS_COUNT;
    }

    /**
     * Only the stored value is set to 0. Cons.ADS_COUNT keeps its old number until the next
     * getCurAdsCount or addADSCount call.
     */
    public void resetAdsCount() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences1", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(Cons.KEY_ADS_COUNT, 0);
        editor.apply();

    }

    /**
     * Uses a separate file, "_preferences2", so the rewarded counter and the interstitial counter
     * never overwrite each other. The steps are the same as addADSCount: read (default 0),
     * increment, apply, and mirror into Cons.ADS_COUNT_REWARD.
     */
    public void addADSCountRwd() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences2", MODE_PRIVATE);
        Cons.ADS_COUNT_REWARD = sharedPreferences.getInt(Cons.KEY_RWD_ADS_COUNT, 0);

        Cons.ADS_COUNT_REWARD++;

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(Cons.KEY_RWD_ADS_COUNT, Cons.ADS_COUNT_REWARD);
        editor.apply();
        Log.d("TAG", "onBackPressed get: " + getCurAdsCount());
        Log.d("TAG", "addADSCount: " + Cons.ADS_COUNT_REWARD);

    }

    public int getCurAdsCountRwd() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences2", MODE_PRIVATE);
        Cons.ADS_COUNT_REWARD = sharedPreferences.getInt(Cons.KEY_RWD_ADS_COUNT, 0);

        return Cons.ADS_COUNT_REWARD;
    }

    /**
     * As with resetAdsCount, Cons.ADS_COUNT_REWARD is not updated here, only the stored value.
     */
    public void resetAdsCountRwd() {
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences2", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(Cons.KEY_RWD_ADS_COUNT, 0);
        editor.apply();

    }

    /**
     * Uses a third of the display's pixel size, with integer division. For example, a 1080×2340
     * screen gives 360 wide and 780 high.
     */
    void setImageSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        Cons.SIZE_HEIGHT = height / 3;
        Cons.SIZE_WIDTH = width / 3;

    }
}
