/*
 * Shows one static layout with no listeners or data. The context field only holds a reference to
 * the activity itself.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Context;
import android.os.Bundle;

import com.evnetra.htjy.android.R;

public class UnsupportedActivity extends BaseMessageActivity {
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.unsupportedactivity);
	}

}
