/*
 * Holds public static, non-final values shared across the app: preference key strings, ad unit
 * strings, counters and limits, two flags, and a wallpaper string and position.
 */
package com.jalrira.messiwallpapers.utils;

public class Cons {
    public static String DARK_MODE_KEY = "DARK_MODE_KEY";

    public static String ADMOB_INTER = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String ADMOB_REWARD = "YOUR_ADMOB_REWARDED_UNIT_ID";

    /**
     * The counter starts at zero and the limit is six.
     */
    public static int ADS_TO_SHOW = 6, ADS_COUNT = 0;
    public static String KEY_ADS_COUNT = "KEY_ADS_COUNT";

    public static int ADS_TO_SHOW_REWARD = 6, ADS_COUNT_REWARD = 0;
    public static String KEY_RWD_ADS_COUNT = "KEY_RWD_ADS_COUNT";

    public static boolean isFROMHOME = false, isFROMHOMEADS = false;

    /**
     * Stays null until some code assigns it.
     */
    public static String WALLPAPER_STRING;

    public static int SIZE_HEIGHT = 0, SIZE_WIDTH = 0;

    public static String KEY_BUNDLE_WALLPAPER = "KEY_BUNDLE_WALLPAPER";
    public static String KEY_INTENT_WALLPAPER = "KEY_INTENT_WALLPAPER";

    public static int POS_WALLPAPER = 0;

}
