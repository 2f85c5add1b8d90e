package com.android.launcher3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/** Picks one of the folder icons as the folder's own icon. */
public class ChooseFolderIconDialog {
    private final EditIconActivity activity;

    public ChooseFolderIconDialog(EditIconActivity activity) {
        this.activity = activity;
    }

    public Dialog create() {
        LauncherConfig config = LauncherConfig.getInstance();
        final int[] icons = config.folderPortalEnabled
                ? new int[] {config.defaultFolderIconResId, config.portalSquareResId, config.portalPlatformResId,
                        config.portalDiscResId, config.portalRingResId}
                : new int[] {config.defaultFolderIconResId};
        final String[] names = activity.getResources().getStringArray(R.array.folder_icon_names);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                java.util.Arrays.copyOf(names, icons.length)) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
                android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
                view.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
                return view;
            }
        };
        return new AlertDialog.Builder(activity).setTitle(StringIds.folder_icon).setAdapter(adapter, (dialog, which) -> {
            activity.customIcon = StringUtils.resizeIcon(config.toBitmap(activity.getResources().getDrawable(icons[which])), activity);
            activity.iconButton.setImageBitmap(activity.customIcon);
            config.defaultIconSelected = false;
            config.customIconSelected = true;
        }).create();
    }
}
