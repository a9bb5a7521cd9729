/*
 * Builds one item_wallpaper ImageView and has Glide load into it the asset named by the static
 * Cons.WALLPAPER_STRING. That field must be set before this view is created. Glide is bound to the
 * fragment, so the load follows the fragment's lifecycle.
 */
package com.jalrira.messiwallpapers.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.utils.Cons;

/**
 * Shows the wallpaper named by Cons.WALLPAPER_STRING over the whole screen; back returns to the
 * detail screen.
 */
public class FulScreenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ImageView view = (ImageView) inflater.inflate(R.layout.item_wallpaper, container, false);
        Glide.with(this).load("file:///android_asset/wallpaper/" + Cons.WALLPAPER_STRING).into(view);
        return view;
    }
}
