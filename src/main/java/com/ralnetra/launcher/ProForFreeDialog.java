/*
 * Two-button screen inflated from pro_for_free. Cancel just finishes it. Ok saves a pressed flag
 * through ProPrefs, starts AppWallActivity and then finishes. Both buttons share this class as
 * their click listener, and onClick tells them apart by the clicked view.
 */
package com.ralnetra.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.o;
import android.view.View;
import android.widget.Button;

import com.android.launcher3.AppWallActivity;

public class ProForFreeDialog extends o implements View.OnClickListener {
	
	private Button okButton;
    private Button cancelButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pro_for_free);
		okButton = (Button)findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button)findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		
		if(view.equals(cancelButton)) {
			finish();
		} else if(view.equals(okButton)) { 
			// Saved before the launch, so the flag is recorded even if starting AppWallActivity
			// throws.
			new ProPrefs(this).setPressedProForFree(true);
			try { 
				Intent intent = new Intent();
	            intent.setClass(this, AppWallActivity.class);
	            startActivity(intent);
			} catch(Exception e) {
				
			}
            // Runs whether or not the launch succeeded, because any exception from startActivity
            // is caught and ignored.
            finish();			 
		}
		
	}
	
}
