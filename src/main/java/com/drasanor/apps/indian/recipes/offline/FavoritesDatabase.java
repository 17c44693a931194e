/*
 * Keeps favourite recipe ids in a one-column SQLite table, "favorites", which onCreate makes when
 * the database file is first created at version 1. getFavourites reads every row into a set, so an
 * id stored twice appears once. addFavourite inserts without looking for an existing row, and
 * removeFavourite deletes every row with the matching id.
 */
package com.drasanor.apps.indian.recipes.offline;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public final class FavoritesDatabase extends SQLiteOpenHelper {

    FavoritesDatabase(Context context) {
	super(context, "TavelaindianRecipedb", null, 1);
    }

    public final Set getFavourites() {
	Set ids = new HashSet();
	SQLiteDatabase db = getReadableDatabase();
	Cursor cursor = db.query("favorites", new String[] { "TavelaRecipeID" }, null, null, null, null,
		null);
	while (cursor.moveToNext()) {
	    String id = cursor.getString(0);
	    ids.add(id);
	}
	// The cursor is closed once all rows are copied into the set.
	cursor.close();
	return ids;
    }

    public final void addFavourite(String recipeId) {
	ContentValues values = new ContentValues(1);
	values.put("TavelaRecipeID", recipeId);
	SQLiteDatabase db = getWritableDatabase();
	db.insert("favorites", null, values);
    }

    public final void removeFavourite(String recipeId) {
	SQLiteDatabase db = getWritableDatabase();
	db.delete("favorites", "TavelaRecipeID=?", new String[] { recipeId });
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
	db.execSQL("CREATE TABLE favorites (TavelaRecipeID VARCHAR);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion) {
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
	super.onOpen(db);
    }

}
