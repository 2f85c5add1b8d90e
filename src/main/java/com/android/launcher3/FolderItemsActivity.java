/*
 * Edits the folder held in LauncherConfig.currentFolder from a selectable list. collectItemKeys
 * reports the folder's current item keys, and updateItems applies the result: folder items shown
 * in the list but missing from oldItems are deleted, and delta entries whose keys were not
 * initially present are added.
 */
package com.android.launcher3;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class FolderItemsActivity extends BaseActivity {

    @Override
    protected void setupContent() {
        useSimpleLayout = true;
        setContentView(LayoutIds.list_content_simple);
    }

    @Override
    protected Set collectItemKeys() {
        // TreeSet keeps the keys sorted and drops duplicates.
        Set<String> s = new TreeSet<>();

        WorkspaceModel wsModel = (WorkspaceModel) LauncherConfig.getInstance().currentFolder;
        ArrayList<ShortcutItem> contents = wsModel.contents;

        for (ShortcutItem sc : contents) {
            s.add(sc.getKey());
        }
        
        return s;
    }

    boolean isInFolder(String s) {

        for (ListEntry fe : entries) {
            if (fe.getKey().equals(s))
                return true;
        }
        return false;
    }

    boolean containsKey(String key, Set keys) {
        // Linear scan; every element of keys must be a String, or the cast throws.
        for (Object _key : keys) {
            if (((String) _key).equals(key))
                return true;
        }

        return false;
    }


    @Override
    protected void updateItems(Set oldItems, ArrayList deltaItems) {

        WorkspaceModel wsModel = (WorkspaceModel) LauncherConfig.getInstance().currentFolder;
        ArrayList<ShortcutItem> contents = wsModel.contents;
        ArrayList<ShortcutItem> itemsToRemove = new ArrayList<ShortcutItem>();

        //Check if there is any item that was removed from the folder
        for (ShortcutItem sc : contents) {

            String key = sc.getKey();
            // Only items still shown in entries can be removed; they are collected here and
            // removed after the add loop, so this loop never changes contents and newly added
            // items are never removed.
            if (!isInFolder(key))
                continue;

            if (!containsKey(key, oldItems))
                itemsToRemove.add(sc);
        }
        
        //Check if there is any item that was added
        for (ListEntry fe : (ArrayList<ListEntry>) deltaItems) {

            String key = fe.getKey();
            if (containsKey(key, initialKeys))
                continue;

            ShortcutItem sc = fe.getItem();
            // Added items take one cell and are saved through ModelWriter under the folder's id.
            sc.spanX = 1;
            sc.spanY = 1;

            wsModel.add(sc);
            ModelWriter.addItem(this, sc, wsModel.id, 0, sc.cellX, sc.cellY);
        }
        
        //Remove what is necessary
        for (ShortcutItem sc : itemsToRemove) {
            wsModel.remove(sc);
            ModelWriter.deleteItem(this, sc);
        }

    }

}
