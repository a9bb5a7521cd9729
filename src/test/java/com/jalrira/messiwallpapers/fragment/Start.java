package com.jalrira.messiwallpapers.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start (README: mvn -q test -Dtest=Start), with Robolectric as the host: it plays what
 * Android and the user do from the launcher to MainActivity, then prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Every controller that follow built, in order, so close can destroy them. The list is static,
     * so it holds across tests until close clears it.
     */
    static final List<ActivityController<? extends Activity>> running = new ArrayList<>();

    /**
     * Starts the manifest's launcher activity, lets the splash delay pass with the storage
     * permission granted or not, and follows the intent the splash starts, if it starts one.
     */
    public static Activity launch(boolean allowStorage) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (allowStorage) {
            // The stand-in shows no permission dialog: the user's Allow is given up front.
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Starts the app with the intent the launcher would send.
        Activity splash = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 5 seconds must be at least the splash's delay, or the splash has started nothing yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // No intent means the splash ended without starting one, so the splash is returned.
        return next == null ? splash : follow(next);
    }

    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws Exception {
        // The intent must name its component; the class is loaded by that name.
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and makes the activity visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
        running.add(controller);
        // Runs posted work, such as fragment transactions, before the activity is used.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Closes the app as Android does when the user leaves it: each activity started is destroyed,
     * so none is left for a later night mode switch to recreate.
     */
    public static void close() {
        for (ActivityController<? extends Activity> activity : running) {
            activity.pause().stop().destroy();
        }
        running.clear();
    }

    static HomeFragment home(FragmentActivity main) {
        // Fragment 0 is the Home tab.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Taps a cell of a wallpaper grid and returns the detail screen it opens.
     */
    static DetailFragment openDetail(FragmentActivity main, int grid, int position) {
        RecyclerView recyclerView = main.findViewById(grid);
        // The cell must be laid out, or findViewHolderForAdapterPosition returns null.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap opened no detail, as when an ad is shown first.
        return (DetailFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_detail_holder);
    }

    @After
    public void closeApp() {
        close();
    }

    @Test
    public void start() throws Exception {
        MainActivity main = (MainActivity) launch(true);
        SmartTabLayout tabs = main.findViewById(R.id.viewpagertab);
        // MainActivity has three tabs.
        for (int i = 0; i < 3; i++) {
            System.out.println("Tab: " + ((TextView) tabs.getTabAt(i)).getText());
        }
        System.out.println("Home grid: " + home(main).wallpaperList);
    }
}
