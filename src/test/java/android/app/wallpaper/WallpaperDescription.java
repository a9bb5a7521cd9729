package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its methods, and
 * reading them fails on SDK 35, which lacks it: this empty class lets WallpaperManager load.
 */
public final class WallpaperDescription {
}
