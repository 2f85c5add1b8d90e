package com.android.launcher3;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/** Opens the system wallpaper chooser. */
public class WallpaperPickerActivity extends android.support.v7.app.o {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
        } catch (Exception e) {
            Toast.makeText(this, StringIds.activity_not_found, Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
