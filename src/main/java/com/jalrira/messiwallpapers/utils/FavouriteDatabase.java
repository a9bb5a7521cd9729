/*
 * Stores favourite wallpaper names in a one-table SQLite database, favourite.db. The autoincrement
 * id records insertion order. Names are bound as parameters, so quotes in a name need no escaping.
 */
package com.jalrira.messiwallpapers.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The favourite wallpaper names, kept in the order they were added.
 */
public class FavouriteDatabase extends SQLiteOpenHelper {

    public FavouriteDatabase(Context context) {
        super(context, "favourite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Nothing stops duplicates: adding the same name twice stores two rows, and RemoveFav then
     * deletes both, since it matches on name.
     */
    public void AddtoFavorite(String name) {
        getWritableDatabase().execSQL("INSERT INTO favourite (name) VALUES (?)", new Object[]{name});
    }

    public void RemoveFav(String name) {
        getWritableDatabase().execSQL("DELETE FROM favourite WHERE name = ?", new Object[]{name});
    }

    public boolean isFavourite(String name) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM favourite WHERE name = ?", new String[]{name});
        // moveToFirst is true only when at least one row matched. The cursor is closed before the
        // result is returned.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public ArrayList<String> getAllData() {
        ArrayList<String> names = new ArrayList<>();
        // Ascending ids return the names oldest first. With no rows, the list comes back empty.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name FROM favourite ORDER BY id", null);
        while (cursor.moveToNext()) {
            names.add(cursor.getString(0));
        }
        cursor.close();
        return names;
    }
}
