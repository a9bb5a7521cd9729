package com.jalrira.messiwallpapers.adapter;

import android.content.Context;

/**
 * The Favourites grid: the same cells and taps as the Home grid.
 */
public class FavAdapter extends WallpaperAdapter {

    /**
     * The list, the cells and the click listener all come from WallpaperAdapter.
     */
    public FavAdapter(Context context) {
        super(context);
    }
}
