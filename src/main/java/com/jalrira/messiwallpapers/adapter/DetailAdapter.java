/*
 * Serves a pager one image page per name in the given list. Glide loads each page from the app's
 * assets/wallpaper folder. Each page is the inflated item_wallpaper ImageView itself: it is added
 * to the container and returned as the page key, so isViewFromObject compares by identity and
 * destroyItem removes it directly.
 */
package com.jalrira.messiwallpapers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.jalrira.messiwallpapers.R;

import java.util.ArrayList;

/**
 * One page per wallpaper of the list, each showing the image from assets/wallpaper.
 */
public class DetailAdapter extends PagerAdapter {

    Activity activity;
    ArrayList<String> wallpaperList;

    public DetailAdapter(Activity activity, ArrayList<String> wallpaperList) {
        this.activity = activity;
        this.wallpaperList = wallpaperList;
    }

    @Override
    public int getCount() {
        return wallpaperList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The layout root is cast straight to ImageView, so item_wallpaper must stay a bare
        // ImageView. attachToRoot is false because the view is added to the container below.
        ImageView imageView = (ImageView) activity.getLayoutInflater().inflate(R.layout.item_wallpaper, container, false);
        Glide.with(activity).load("file:///android_asset/wallpaper/" + wallpaperList.get(position)).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
