/*
 * Shows AppEntry items in a list, one TextView row per item. A row is either inflated from
 * add_list_item with the handler's inflater or a recycled view. Each row shows the entry's label,
 * with its icon, after LauncherConfig's icon processor, drawn at the left.
 */
package com.android.launcher3.settings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.launcher3.LauncherConfig;
import com.android.launcher3.LayoutIds;

import java.util.List;

class AppListAdapter extends BaseAdapter {

    // List of items 
    public List items;
    /**
     * Supplies the inflater and activity that getView uses.
     */
    final PreferenceHandler outer;

    // Constructor that accepts the items
    public AppListAdapter(PreferenceHandler handler, List appList) {
     outer=handler;
        this.items = appList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list gives null instead of throwing.
        if(position >= 0 && position < getCount())
            return items.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        // For an out-of-range position no row is built and null is returned.
        if(position >= 0 && position < getCount()) {
            // get AppEntry
            final AppEntry appEntry = (AppEntry) items.get(position);

            // A recycled row is reused as it is; only its text and icon are replaced below.
            if(convertView == null) {
                row = outer.inflater.inflate(LayoutIds.add_list_item, parent, false);
            }
            else
                row = convertView;

            // The add_list_item layout's root must be a TextView, or this cast throws.
            TextView textView = (TextView) row;
            Drawable d = LauncherConfig.getInstance().iconProcessor.processIcon(appEntry.getIcon(), outer.activity);
            textView.setText(appEntry.label);
            textView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        }

        return row;
    }
}
