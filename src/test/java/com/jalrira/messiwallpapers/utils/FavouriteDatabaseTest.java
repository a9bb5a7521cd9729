/*
 * Checks the favourites store against Robolectric's SQLite: names come back in the order they were
 * added, lookup tells stored names from absent ones, and removing one keeps the others in order.
 */
package com.jalrira.messiwallpapers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouriteDatabaseTest {

    @Test
    public void keepsNamesInTheOrderAddedUntilRemoved() {
        FavouriteDatabase database = new FavouriteDatabase(RuntimeEnvironment.getApplication());
        database.AddtoFavorite("b.png");
        // The apostrophe would break the SQL if names were spliced into it rather than bound as
        // parameters.
        database.AddtoFavorite("it's.jpg");
        database.AddtoFavorite("a.jpg");
        assertEquals(Arrays.asList("b.png", "it's.jpg", "a.jpg"), database.getAllData());
        assertTrue(database.isFavourite("it's.jpg"));
        assertFalse(database.isFavourite("c.jpg"));

        database.RemoveFav("it's.jpg");
        assertFalse(database.isFavourite("it's.jpg"));
        assertEquals(Arrays.asList("b.png", "a.jpg"), database.getAllData());
    }
}
