/*
 * Hosts a GuaPingFragment in R.id.ll_ft, with the back button handled by GuaPingCloseListener.
 * Unlike GuaPaiActivity, it always adds the fragment.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragmentHtnyActivity;

public class GuaPingActivity extends BaseFragmentHtnyActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guapingactivity);
		((ImageButton)findViewById(R.id.bt_back)).setOnClickListener(new GuaPingCloseListener(this));
		FragmentManager fm = getSupportFragmentManager(); 
		Intent intent = getIntent();
		GuaPingFragment f = new GuaPingFragment();
		// Any non-null action, whatever its value, passes the "bd" bundle extra as the fragment's
		// arguments. With no action, the fragment gets none.
		if(intent.getAction() != null){
			f.setArguments(intent.getBundleExtra("bd"));
		}		
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.ll_ft, f);
		ft.commit();
	}
}
