package com.android.launcher3;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stores the desktop's shortcuts and folders, and the folders' shortcuts, in desktop.db. */
public class ModelWriter {

    private static class Database extends SQLiteOpenHelper {
        Database(Context context) {
            super(context, "desktop.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, intent TEXT,"
                    + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                    + " spanY INTEGER, itemType INTEGER, icon BLOB)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Places the item and stores it: a new item gets its id, a stored one is updated. */
    public static void addItem(Context context, ItemInfo item, long container, int screen, int cellX, int cellY) {
        item.container = container;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        values.put("title", item.title == null ? null : item.title.toString());
        values.put("container", container);
        values.put("screen", screen);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("itemType", item.itemType);
        Bitmap icon = null;
        if (item instanceof ShortcutItem) {
            values.put("intent", ((ShortcutItem) item).intent.toUri(0));
            icon = ((ShortcutItem) item).customIcon;
        } else if (item instanceof WorkspaceModel) {
            icon = ((WorkspaceModel) item).customIcon;
        }
        if (icon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        } else {
            values.putNull("icon");
        }
        try (Database db = new Database(context)) {
            SQLiteDatabase writer = db.getWritableDatabase();
            if (item.id < 0 || writer.update("items", values, "_id = ?", new String[] {String.valueOf(item.id)}) == 0) {
                item.id = writer.insert("items", null, values);
            }
        }
    }

    public static void updateItem(Context context, ItemInfo item) {
        addItem(context, item, item.container, item.screen, item.cellX, item.cellY);
    }

    /** Deletes the item, and a folder's shortcuts with it. */
    public static void deleteItem(Context context, ItemInfo item) {
        try (Database db = new Database(context)) {
            String id = String.valueOf(item.id);
            db.getWritableDatabase().delete("items", "_id = ? OR container = ?", new String[] {id, id});
        }
    }

    /** The desktop's items, each folder with its shortcuts. */
    public static List<ItemInfo> loadItems(Context context) {
        List<ItemInfo> desktop = new ArrayList<>();
        Map<Long, WorkspaceModel> folders = new HashMap<>();
        List<ShortcutItem> inFolders = new ArrayList<>();
        try (Database db = new Database(context);
             Cursor c = db.getReadableDatabase().query("items", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                ItemInfo item;
                byte[] blob = c.getBlob(c.getColumnIndexOrThrow("icon"));
                Bitmap icon = blob == null ? null : BitmapFactory.decodeByteArray(blob, 0, blob.length);
                if (c.getInt(c.getColumnIndexOrThrow("itemType")) == ItemInfo.TYPE_FOLDER) {
                    WorkspaceModel folder = new WorkspaceModel();
                    folder.customIcon = icon;
                    item = folder;
                } else {
                    ShortcutItem shortcut = new ShortcutItem();
                    try {
                        shortcut.intent = Intent.parseUri(c.getString(c.getColumnIndexOrThrow("intent")), 0);
                    } catch (Exception e) {
                        continue;
                    }
                    shortcut.customIcon = icon;
                    item = shortcut;
                }
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screen = c.getInt(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                if (item instanceof WorkspaceModel) {
                    folders.put(item.id, (WorkspaceModel) item);
                }
                if (item.container == ItemInfo.CONTAINER_DESKTOP) {
                    desktop.add(item);
                } else if (item instanceof ShortcutItem) {
                    inFolders.add((ShortcutItem) item);
                }
            }
        }
        for (ShortcutItem item : inFolders) {
            WorkspaceModel folder = folders.get(item.container);
            if (folder != null) {
                folder.add(item);
            }
        }
        return desktop;
    }
}
