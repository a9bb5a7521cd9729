/*
 * Shows a splash screen that applies the saved night-mode choice and plays two looping animations.
 * After five seconds it lists the wallpaper assets in random order and asks for storage
 * permission, then either opens MainActivity with that list or closes the app's entry screen. On
 * Android 9 and below it asks for both write and read storage permission, and on newer versions
 * only for read. onDestroy cancels the pending delayed check and stops the animations, so leaving
 * early opens nothing.
 */
package com.jalrira.messiwallpapers;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.jalrira.messiwallpapers.utils.Cons;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SplashScreen extends AppCompatActivity {

    /**
     * Filled by isLoadingComplete just before the permission request and sent to MainActivity as
     * an intent extra.
     */
    private ArrayList<String> wallpaperList;
    private AssetManager assetManager;
    /**
     * Created on the thread that builds the activity, so the delayed check runs there. onDestroy
     * clears every pending message on it.
     */
    private final Handler handler = new Handler();
    private YoYo.YoYoString logoAnimation, nameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Reads the same key that MainActivity uses. setDefaultNightMode applies to the whole app,
        // so later activities follow this choice too.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
        boolean isUsingDarkMode = sharedPreferences.getBoolean(Cons.DARK_MODE_KEY, false);

        if (isUsingDarkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

        assetManager = getAssets();

        // Both animations repeat forever, until onDestroy stops them
        logoAnimation = YoYo.with(Techniques.Bounce).duration(5000).repeat(YoYo.INFINITE).playOn(findViewById(R.id.logo));
        nameAnimation = YoYo.with(Techniques.FadeInUp).duration(5000).repeat(YoYo.INFINITE).playOn(findViewById(R.id.appname));

        // VERSION_CODES.P is API 28. Only up to that level is the write permission requested as
        // well.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isLoadingComplete always returns true, so this check always passes. What it
                    // actually does is fill and shuffle wallpaperList.
                    if (isLoadingComplete()) {
                        TedPermission.with(getApplicationContext())
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                                        // The list is shuffled on every launch, so MainActivity
                                        // receives the names in a different order each time.
                                        i.putExtra(Cons.KEY_INTENT_WALLPAPER, wallpaperList);
                                        startActivity(i);
                                        finish();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Log.d("TAG", "FINISH");
                                        // A denial closes the splash without starting
                                        // MainActivity.
                                        finish();
                                    }
                                })
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .check();

                    }
                }
            }, 5000);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isLoadingComplete()) {
                        TedPermission.with(getApplicationContext())
                                .setPermissionListener(new PermissionListener() {
                                    @Override
                                    public void onPermissionGranted() {
                                        Intent i = new Intent(SplashScreen.this, MainActivity.class);
                                        i.putExtra(Cons.KEY_INTENT_WALLPAPER, wallpaperList);
                                        startActivity(i);
                                        finish();
                                    }

                                    @Override
                                    public void onPermissionDenied(List<String> deniedPermissions) {
                                        Log.d("TAG", "FINISH");
                                        finish();
                                    }
                                })
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                .check();

                    }
                }
            }, 5000);
        }

    }

    /**
     * Leaving the splash before the 5 seconds pass, with Back, drops the pending check so nothing
     * opens after the user left.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // Both animations repeat without end, so they are stopped here along with the pending
        // check.
        logoAnimation.stop();
        nameAnimation.stop();
        super.onDestroy();
    }

    /**
     * Returns the file names under assets/wallpaper. If listing throws IOException, the empty
     * array from the initializer is returned, and MainActivity then gets an empty list.
     */
    private String[] loadImages() {
        String[] files = {};
        try {
            files = assetManager.list("wallpaper");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return files;
    }

    /**
     * Each call builds a new list, so wallpaperList always reflects the latest listing in a new
     * random order.
     */
    private boolean isLoadingComplete() {
        String[] list = loadImages();
        wallpaperList = new ArrayList<>();

        Collections.addAll(wallpaperList, list);
        Collections.shuffle(wallpaperList);

        return true;
    }
}
