/*
 * Keeps named icon bitmaps and titles in memory, backed by an SQLite table so they outlast the
 * process. init first copies a database from the cache directory to the standard path if needed,
 * opens the helper, then loads every row, passing each stored bitmap through the current theme
 * before keeping it. addIcon updates memory and the table together, and clearIcons empties both.
 */
package com.android.launcher3.theme;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.launcher3.LauncherConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;

public class IconCache {
  private Context context;
  private IconDatabase database;
  /**
   * Maps icon name to IconEntry; adding a name that is already present replaces its entry.
   */
  private HashMap icons;
  
  public IconCache(Context context) {
    this.context = context;
    init();
  }
  
  public void init() {
    // Migration runs before loadIcons first opens the database, or an empty database would already
    // exist at the target path and the copy would be skipped.
    migrateDatabase();
    database = new IconDatabase(this, context);
    icons = new HashMap();
    loadIcons();
  }
  
  private void migrateDatabase() {
    File db = context.getDatabasePath("icons.db");
    
    File oldDb = new File(context.getCacheDir(), "icons.db");
    
    // Copies only when no database exists at the standard path yet; on any copy failure the partial
    // copy is deleted and a fresh database is used.
    if((db == null || !db.exists()) && oldDb != null) {
      if(oldDb.exists()) {
        try (FileInputStream fis = new FileInputStream(oldDb);
             FileOutputStream fos = new FileOutputStream(db)) {
          
          byte[] buffer = new byte[1024];
          int bytesRead = 0;
          
          while((bytesRead = fis.read(buffer)) > 0) {
            fos.write(buffer, 0, bytesRead);
          }
        } catch(Exception ex) {
          if(db != null) {
            db.delete();
          }
        }
      }
    }
  }
  
  private void loadIcons() {
    Cursor cursor =
      database.getReadableDatabase().query("icon_table", new String[] { "name", "title", "bitmap" }, null, null, null, null, null, null);
    
    if(cursor.getCount() > 0) {
      while(cursor.moveToNext()) {
        IconEntry entry = new IconEntry(this);
        entry.name = cursor.getString(0);
        entry.title = cursor.getString(1);
        byte[] blob = cursor.getBlob(2);
        // Stored bytes are decoded and then themed, so what getIcon returns depends on the theme
        // in force at load time.
        entry.bitmap = LauncherConfig.getInstance().themeInfo.createThemedIcon(
          BitmapFactory.decodeByteArray(blob, 0, blob.length), context);
        icons.put(entry.name, entry); // the name of an icon is used as a hashmap identifier for icons
      }
    }
    
    cursor.close();
  }
  
  public boolean hasIcon(String iconName) {
    return icons.containsKey(iconName);
  }
  
  public String getTitle(String iconName) {
    return icons.containsKey(iconName) ? ((IconEntry)icons.get(iconName)).title : null; // returns the title of an icon in the hashmap with the given name
  }
  
  public Bitmap getIcon(String iconName) { // returns an icon from the hashmap with the given name
    return icons.containsKey(iconName) ? ((IconEntry)icons.get(iconName)).bitmap : null;
  }
  
  public void addIcon(String iconName, String title, Bitmap icon) {
    IconEntry entry = new IconEntry(this);
    entry.name = iconName;
    entry.title = title;
    entry.bitmap = icon;
    
    // Only the map update is under the lock; the database write that follows runs outside it.
    synchronized(icons) {
      icons.put(entry.name, entry);
    }
    
    // The type column is always written as "1" from here.
    saveIcon(iconName, title, "1", icon);
  }
  
  public void clearIcons() {
    synchronized(icons) {
      icons.clear();
    }
    
    database.getWritableDatabase().delete("icon_table", null, null);
  }
  
  private void saveIcon(String iconName, String title, String iconType, Bitmap icon) {
    SQLiteDatabase databaseWriter = database.getWritableDatabase();
    
    // Deleting by name first keeps one row per name, so the insert does not clash with the primary
    // key.
    databaseWriter.delete("icon_table", "name = ?", new String[] { iconName });
    
    ContentValues values = new ContentValues();
    values.put("name", iconName);
    
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value 100 has no effect.
    icon.compress(Bitmap.CompressFormat.PNG, 100, baos);
    
    byte[] blob = baos.toByteArray();
    values.put("bitmap", blob);
    values.put("title", title);
    values.put("type", iconType);
    
    databaseWriter.insert("icon_table", null, values);
  }
}
