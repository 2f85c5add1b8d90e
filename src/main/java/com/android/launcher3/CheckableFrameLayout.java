/*
 * A FrameLayout that keeps a checked flag and, while the flag is set, adds the platform checked
 * state to its drawable state so state-list drawables can show it. setChecked refreshes the
 * drawable state only when the value really changes, and toggle goes through setChecked.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable {
	private static final int[] checkedStateSet = {
		android.R.attr.state_checked
	};
	boolean checked;
	
	public CheckableFrameLayout(Context context) {
		super(context);
	}
	
	public CheckableFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CheckableFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		if (checked != this.checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so that the checked state can be merged into the array
		// without overflowing it.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) {
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		return drawableState;
	}
	
}
