/*
 * Alert dialog whose content is replaced by a fixed layout on creation; only subclasses or this
 * package can construct it.
 */
package com.evnetra.htjy.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.evnetra.htjy.android.R;

public class MyDialog extends AlertDialog{

	protected MyDialog(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkupdate_dialog);
	}
	
	
}
