package com.android.launcher3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Where the new icon comes from: an image, the camera, an icon pack, (folder) a folder icon, or
 * the item's own icon again.
 */
public class PickIconDialog {
    private final EditIconActivity activity;

    public PickIconDialog(EditIconActivity activity) {
        this.activity = activity;
    }

    public Dialog create() {
        final boolean folder = activity.editedItem instanceof WorkspaceModel;
        CharSequence[] items = folder
                ? new CharSequence[] {activity.getString(StringIds.pick_image), activity.getString(StringIds.pick_camera),
                        activity.getString(StringIds.icon_pack), activity.getString(StringIds.folder_icon),
                        activity.getString(StringIds.default_icon)}
                : new CharSequence[] {activity.getString(StringIds.pick_image), activity.getString(StringIds.pick_camera),
                        activity.getString(StringIds.icon_pack), activity.getString(StringIds.default_icon)};
        return new AlertDialog.Builder(activity).setTitle(StringIds.select_icon).setItems(items, (dialog, which) -> {
            if (which == 0) {
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            } else if (which == 1) {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
            } else if (which == 2) {
                activity.startActivityForResult(Intent.createChooser(
                        new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"), activity.getString(StringIds.icon_pack)), 3);
            } else if (folder && which == 3) {
                activity.showDialog(2);
            } else {
                pickDefault();
            }
        }).create();
    }

    /** The item's own icon: a folder's preview, a shortcut's app icon, a drawer app's own icon themed. */
    private void pickDefault() {
        LauncherConfig config = LauncherConfig.getInstance();
        activity.shortcutIconResource = activity.appIconResource;
        activity.customIcon = null;
        config.defaultIconSelected = true;
        config.customIconSelected = false;
        if (activity.editedItem instanceof WorkspaceModel) {
            activity.iconButton.setImageBitmap(((FolderIcon) config.editedFolderIcon).getFolderPreview());
        } else if (activity.editedItem instanceof ShortcutItem) {
            activity.iconButton.setImageBitmap(StyleManager.getInstance().getIconLoader().getIcon(
                    ((ShortcutItem) activity.editedItem).intent));
        } else {
            activity.iconButton.setImageBitmap(config.themeInfo.createThemedIcon(StyleManager.getInstance()
                    .getIconLoader().getOwnIcon(((FolderEntry) activity.editedItem).intent), activity));
        }
    }
}
