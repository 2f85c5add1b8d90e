/*
 * Opens the "icons.db" SQLite database at version 1, holding one icon_table keyed by name.
 */
package com.android.launcher3.theme;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class IconDatabase extends SQLiteOpenHelper {
  final IconCache owner;
  Context context;
  
  public IconDatabase(IconCache owner, Context context) {
    super(context, "icons.db", null, 1); // database version 1
    this.owner = owner;
    this.context = context;
  }
  
  @Override
  public void onCreate(SQLiteDatabase database) { // creates table for icons if there isn't one already
    // Every column is NOT NULL, so a row with a null title is rejected.
    database.execSQL("CREATE TABLE IF NOT EXISTS icon_table (name TEXT NOT NULL, title TEXT NOT NULL, type TEXT NOT NULL, bitmap BLOB NOT NULL, PRIMARY KEY (name) );");
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    if(oldVersion != newVersion) {
      // The table is emptied, not dropped, so its columns stay as they were.
      database.execSQL("DELETE FROM icon_table"); // drops all cached icons
    }
  }
}
