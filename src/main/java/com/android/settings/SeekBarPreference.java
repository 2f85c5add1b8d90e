package com.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;

import com.android.launcher3.MaterialSeekBar;

/** An int setting chosen on a seek bar in a dialog; android:min and android:max bound it. */
public class SeekBarPreference extends DialogPreference {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final int min;
    private final int max;
    private int value;
    private MaterialSeekBar seekBar;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        min = attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
        max = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, min);
    }

    @Override
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        setValue(restore ? getPersistedInt(value) : (Integer) defaultValue);
    }

    public void setValue(int value) {
        this.value = value;
        persistInt(value);
        setSummary(String.valueOf(value));
    }

    @Override
    protected View onCreateDialogView() {
        seekBar = new MaterialSeekBar(getContext());
        seekBar.setMax(max - min);
        seekBar.setProgress(value - min);
        seekBar.setPadding(48, 48, 48, 48);
        return seekBar;
    }

    @Override
    protected void onDialogClosed(boolean positive) {
        if (positive) {
            int newValue = seekBar.getProgress() + min;
            if (callChangeListener(newValue)) {
                setValue(newValue);
            }
        }
    }
}
