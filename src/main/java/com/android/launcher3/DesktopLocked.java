/*
 * A screen shown while the desktop is locked, where a cancel button closes it and a long press on
 * the padlock is handed to a helper listener. A second helper task is posted to run ten seconds
 * after creation. An auto-relock row and its switch stay in step with an info text: tapping the
 * row flips the switch itself, while tapping the switch lets it flip on its own. Both paths then
 * refresh the text.
 */
package com.android.launcher3;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DesktopLocked extends android.support.v7.app.o implements View.OnClickListener {
	private Button cancelButton;
	private View relockView;
	SwitchCompat relockSwitch;
	private TextView relockInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.desktop_locked);
		setTitle(StringIds.desktop_is_locked);
		cancelButton = (Button) findViewById(ViewIds.cancel);
		cancelButton.setOnClickListener(this);
		
		findViewById(ViewIds.padlock).setOnLongClickListener(new PadlockLongClickListener(this)); 
		
		// The delay is in milliseconds, so 10000 means ten seconds after onCreate, on the looper
		// of the thread that runs onCreate.
		new Handler().postDelayed(new DesktopLockedDelayedTask(this),
								  10000);
		
		
		relockView = findViewById(ViewIds.automatically_relock);
		relockView.setOnClickListener(this);
		
		relockSwitch = (SwitchCompat) findViewById(ViewIds.automatically_relock_switch);
		relockSwitch.setOnClickListener(this);
		// The switch starts on, but relockInfo keeps its layout text until the first click calls
		// updateRelockInfo.
		relockSwitch.setChecked(true);
		
		relockInfo = (TextView) findViewById(ViewIds.automatically_relock_info);
				
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(cancelButton)) {
			finish();
		} else if (v == relockView) {
			relockSwitch.setChecked(!relockSwitch.isChecked());
			updateRelockInfo();
		} else if (v == relockSwitch) {
			updateRelockInfo();
		}
	}
	
	private void updateRelockInfo() {
		if (relockSwitch.isChecked()) {
			relockInfo.setText(StringIds.desktop_is_locked_info2);
		} else {
			relockInfo.setText(StringIds.desktop_is_locked_info3);
		}
	}

}
