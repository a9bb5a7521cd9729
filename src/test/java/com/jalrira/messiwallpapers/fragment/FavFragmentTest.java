/*
 * Follows one favourite through its whole life. Liking a Home wallpaper fills the Favourites tab,
 * the like survives closing and relaunching the app, and unliking it from the Favourites grid
 * empties the tab again. The Favourites fragment is the second of the activity's fragments.
 */
package com.jalrira.messiwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrira.messiwallpapers.MainActivity;
import com.jalrira.messiwallpapers.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FavFragmentTest {

    @After
    public void closeApp() {
        Start.close();
    }

    @Test
    public void likesListInTheFavouritesTabAndStayAfterARestart() throws Exception {
        MainActivity main = (MainActivity) Start.launch(true);
        FavFragment favourites = (FavFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals(View.VISIBLE, favourites.clNotFoundHolder.getVisibility());

        DetailFragment detail = Start.openDetail(main, R.id.rv_home, 1);
        String liked = detail.wallpaperList.get(1);
        detail.likeButton.performClick();
        // One like hides the empty-state holder and puts exactly that name in the tab's data.
        assertEquals(View.INVISIBLE, favourites.clNotFoundHolder.getVisibility());
        assertEquals(Collections.singletonList(liked), favourites.favData);

        // Closing destroys every activity, so the relaunched app can only find the like by reading
        // it back from storage.
        Start.close();
        main = (MainActivity) Start.launch(true);
        ((SmartTabLayout) main.findViewById(R.id.viewpagertab)).getTabAt(1).performClick();
        // Switching to the second tab and idling lets the Favourites grid lay out its cells before
        // one is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        favourites = (FavFragment) main.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_fav)).getAdapter().getItemCount());
        detail = Start.openDetail(main, R.id.rv_fav, 0);
        // The pager opens on the tapped favourite, and its like button already reads Liked.
        assertEquals(liked, detail.wallpaperList.get(detail.viewPager.getCurrentItem()));
        assertEquals("Liked", detail.likeButton.getText().toString());

        detail.likeButton.performClick();
        assertEquals(View.VISIBLE, favourites.clNotFoundHolder.getVisibility());
    }
}
