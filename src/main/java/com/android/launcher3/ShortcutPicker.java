package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

/**
 * ACTION_PICK_ACTIVITY: lists the activities for the given intent and returns that intent set to
 * the picked component.
 */
public class ShortcutPicker extends SelectAppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence title = getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    protected Intent getQueryIntent() {
        Intent intent = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        return intent != null ? intent : new Intent(Intent.ACTION_CREATE_SHORTCUT);
    }

    @Override
    protected Intent getResult(ResolveInfo info, ComponentName component) {
        return new Intent(getQueryIntent()).setComponent(component);
    }
}
