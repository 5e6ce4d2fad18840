/*
 * Shows the calculator help layout and connects its back button to a HelpFinishClickListener that
 * receives this activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.Bundle;
import android.widget.ImageButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public class AnalogCalHelpActivity extends BaseActivity {
	private ImageButton backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analogcalhelpactivity);
		
		backButton=(ImageButton) findViewById(R.id.bt_back_analogcalhelp);
		
		backButton.setOnClickListener(new HelpFinishClickListener(this));
	}
}
