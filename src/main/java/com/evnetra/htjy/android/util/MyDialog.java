package com.evnetra.htjy.android.util;

import android.app.AlertDialog;
import android.os.Bundle;

import com.evnetra.htjy.android.R;

public class MyDialog extends AlertDialog{

	protected MyDialog() {
		super(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkupdate_dialog);
	}
	
	
}
