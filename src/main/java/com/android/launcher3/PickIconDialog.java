package com.android.launcher3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;

/** Where the new icon comes from: an image, the camera, an icon pack, or (folder) a folder icon. */
public class PickIconDialog {
    private final EditIconActivity activity;

    public PickIconDialog(EditIconActivity activity) {
        this.activity = activity;
    }

    public Dialog create() {
        final boolean folder = activity.editedItem instanceof WorkspaceModel;
        CharSequence[] items = folder
                ? new CharSequence[] {activity.getString(StringIds.pick_image), activity.getString(StringIds.pick_camera),
                        activity.getString(StringIds.icon_pack), activity.getString(StringIds.folder_icon)}
                : new CharSequence[] {activity.getString(StringIds.pick_image), activity.getString(StringIds.pick_camera),
                        activity.getString(StringIds.icon_pack)};
        return new AlertDialog.Builder(activity).setTitle(StringIds.select_icon).setItems(items, (dialog, which) -> {
            if (which == 0) {
                activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            } else if (which == 1) {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
            } else if (which == 2) {
                activity.startActivityForResult(Intent.createChooser(
                        new Intent("org.adw.launcher.icons.ACTION_PICK_ICON"), activity.getString(StringIds.icon_pack)), 3);
            } else {
                activity.showDialog(2);
            }
        }).create();
    }
}
