/*
 * Hosts a GuaPaiFragment in R.id.ll_ft. With no Intent action, the fragment is added without
 * arguments. With action "homembuild", it receives the "bd" bundle extra as its arguments. The
 * back button gets a BackClickListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragmentHtnyActivity;

public class GuaPaiActivity extends BaseFragmentHtnyActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guapaiactivity);
		FragmentManager fm = getSupportFragmentManager(); 
		Intent intent = getIntent();
		GuaPaiFragment f1 = new GuaPaiFragment();
		// Any other non-null action adds no fragment, so ll_ft stays empty.
		if (intent.getAction() == null) {		
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.ll_ft, f1);
			ft.commit();
		} else if (intent.getAction().equals("homembuild")) {
			f1.setArguments(intent.getBundleExtra("bd"));
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.ll_ft, f1);
			ft.commit();
		}

		((ImageButton) findViewById(R.id.bt_back)).setOnClickListener(new BackClickListener(this));
	}

}
