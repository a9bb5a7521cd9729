/*
 * Single-method callback that hands an int position to its implementer.
 */
package com.jalrira.messiwallpapers.interfaces;

public interface OnWallpaperClick {
    void onClick(int pos);
}
