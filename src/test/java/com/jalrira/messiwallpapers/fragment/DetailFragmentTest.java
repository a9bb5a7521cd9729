/*
 * Exercises the detail screen's three actions on the Home grid's second wallpaper, which is opened
 * anew before each test. The actions are applying it as a wallpaper after a crop round trip,
 * saving it to the device's pictures, and showing it full screen. Each action must add one to
 * Cons.KEY_RWD_ADS_COUNT in the preferences file named package plus "_preferences2".
 */
package com.jalrira.messiwallpapers.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.utils.Cons;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {

    MainActivity main;
    DetailFragment detail;
    String wallpaper;

    @Before
    public void openDetail() throws Exception {
        main = (MainActivity) Start.launch(true);
        detail = Start.openDetail(main, R.id.rv_home, 1);
        wallpaper = detail.wallpaperList.get(1);
    }

    /**
     * A missing key reads as zero, so a count that was never written fails any check above 0.
     */
    void assertRewardedCount(int count) {
        assertEquals(count, main.getSharedPreferences(main.getPackageName() + "_preferences2", 0).getInt(Cons.KEY_RWD_ADS_COUNT, 0));
    }

    @After
    public void closeApp() {
        Start.close();
    }

    @Test
    public void applySetsTheCroppedWallpaperOnTheChosenScreens() throws Exception {
        WallpaperManager wallpapers = WallpaperManager.getInstance(main);
        // Makes AsyncTask work run at once on the calling thread, so any wallpaper set done
        // through one has finished before the assertions read it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Each row pairs a dialog choice with the flags it must set; the third row, for example,
        // expects FLAG_SYSTEM | FLAG_LOCK.
        int[][] chosen = {{R.id.textHomeScreen, WallpaperManager.FLAG_SYSTEM}, {R.id.textHomeLockScreen, WallpaperManager.FLAG_LOCK},
                {R.id.textHomeScreenAndLockScreen, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK}};
        for (int[] option : chosen) {
            // Both screens are cleared first, so any bitmap found afterwards can only come from
            // this round.
            wallpapers.setBitmap(null, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
            detail.btnApply.performClick();
            // Apply starts a crop activity for a result. The test starts that activity itself,
            // checks that it returned OK, and hands its result back to main as Android would.
            Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
            Activity cropActivity = Start.follow(crop);
            assertEquals(Activity.RESULT_OK, shadowOf(cropActivity).getResultCode());
            shadowOf(main).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropActivity).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();

            ShadowDialog.getLatestDialog().findViewById(option[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int screen : new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}) {
                // A screen holds a bitmap exactly when its flag is in the chosen mask. For the
                // lock-only choice, FLAG_LOCK & FLAG_SYSTEM is 0, so the home screen must stay
                // empty.
                assertEquals((option[1] & screen) != 0, shadowOf(wallpapers).getBitmap(screen) != null);
            }
        }
        assertRewardedCount(3);
    }

    @Test
    public void downloadSavesTheWallpaperToTheGallery() throws Exception {
        detail.btnDownload.performClick();
        ContentResolver resolver = main.getContentResolver();
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING};
        Cursor saved = null;
        // The save may finish after the click returns. The query is therefore retried up to 100
        // times, 20 ms apart, idling the looper each time, until a row with the wallpaper's
        // display name appears.
        for (int i = 0; i < 100 && (saved == null || !saved.moveToFirst()); i++) {
            if (saved != null) {
                saved.close();
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            saved = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[]{wallpaper}, null);
        }
        // Android's MediaStore ends the path with a slash; Robolectric's keeps it as given.
        assertEquals(Environment.DIRECTORY_PICTURES + "/" + main.getString(R.string.download_folder), saved.getString(1).replaceAll("/$", ""));
        // IS_PENDING of 0 means the entry was published, not left half-written.
        assertEquals(0, saved.getInt(2));
        InputStream bytes = resolver.openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0)));
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved bytes are a JPEG.
        assertArrayEquals(new int[]{0xFF, 0xD8}, new int[]{bytes.read(), bytes.read()});
        saved.close();
        assertRewardedCount(1);
    }

    @Test
    public void fullScreenShowsTheWallpaperUntilBack() {
        detail.btnFullScreen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(FulScreenFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fl_detail_holder_full).getClass());
        assertEquals(wallpaper, Cons.WALLPAPER_STRING);

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back pops only the full-screen fragment, and the very same detail instance stays in its
        // holder.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_detail_holder_full));
        assertSame(detail, main.getSupportFragmentManager().findFragmentById(R.id.fl_detail_holder));
        assertRewardedCount(1);
    }
}
