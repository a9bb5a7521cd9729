/*
 * Shows a RecyclerView grid of wallpaper names. Each cell is an ImageView forced to the fixed size
 * in Cons, and Glide fills it from the app's assets/wallpaper folder. The list and the tap
 * callback are both set after construction. The list starts empty, so the grid shows nothing until
 * setWallpaperList is called. A tap passes the callback the holder's current adapter position
 * rather than the position it was bound at.
 */
package com.jalrira.messiwallpapers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrira.messiwallpapers.R;
import com.jalrira.messiwallpapers.interfaces.OnWallpaperClick;
import com.jalrira.messiwallpapers.utils.Cons;

import java.util.ArrayList;

/**
 * Grid of wallpapers from assets/wallpaper, each cell Cons.SIZE_WIDTH by Cons.SIZE_HEIGHT; a tap
 * reports the cell's position.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ViewHolder> {

    Context context;
    ArrayList<String> wallpaperList = new ArrayList<>();
    OnWallpaperClick onWallpaperClick;

    public WallpaperAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the reference is swapped and no notify call follows, so a grid already on screen will
     * not rebind until the caller refreshes the adapter.
     */
    public void setWallpaperList(ArrayList<String> wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    public void setOnWallpaperClick(OnWallpaperClick onWallpaperClick) {
        this.onWallpaperClick = onWallpaperClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        // Every new cell gets the Cons width and height, whatever the XML layout says, so all
        // cells in the grid match.
        view.getLayoutParams().width = Cons.SIZE_WIDTH;
        view.getLayoutParams().height = Cons.SIZE_HEIGHT;
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(context).load("file:///android_asset/wallpaper/" + wallpaperList.get(position)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWallpaperClick.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return wallpaperList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
