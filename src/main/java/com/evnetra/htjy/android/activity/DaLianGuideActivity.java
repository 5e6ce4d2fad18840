/*
 * Shows a paged introduction only until a stored flag is set. The flag decides between going
 * straight to DaLianMainTabActivity and showing the guide pager with three indicator dots.
 * GuidePagerAdapter supplies the pages, and a PageChangeListener built with this activity follows
 * page changes.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter3.GuidePagerAdapter;
import com.evnetra.htjy.android.util.PreferenceHelper;

public class DaLianGuideActivity extends FragmentActivity {

	ImageView indicatorDot1;
	ImageView indicatorDot2;
	ImageView indicatorDot3;

	ViewPager pager;
	GuidePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		PreferenceHelper helper = new PreferenceHelper(
				DaLianGuideActivity.this, "Htjy_Price_Setting_SharedPreferences");
		// the flag is stored once the guide has been shown
		boolean firstRun = helper.getBoolean(this, "key_is_first_run", false);
		// A true flag means the guide was already shown, so the activity forwards and finishes
		// without inflating a layout.
		if (firstRun) {
            startActivity(new Intent(DaLianGuideActivity.this,
                    DaLianMainTabActivity.class));
			finish();
		} else {
			// The flag is written before the guide appears, so leaving mid-guide still skips it on
			// the next launch.
			helper.putBoolean(DaLianGuideActivity.this,
					"key_is_first_run", true);
			setContentView(R.layout.dalian_guideactivity);
			indicatorDot1 = (ImageView) findViewById(R.id.iv_dot1);
			indicatorDot2 = (ImageView) findViewById(R.id.iv_dot2);
			indicatorDot3 = (ImageView) findViewById(R.id.iv_dot3);

			pager = (ViewPager) findViewById(R.id.pager);
			pager.setOnPageChangeListener(new PageChangeListener(this));
			pagerAdapter = new GuidePagerAdapter(
					getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
		}

	}

	/**
	 * The dots exist only on the guide path; on the forwarding path they stay null, and this
	 * method would throw.
	 */
	final void resetDots() {
		indicatorDot1.setImageResource(R.drawable.price_shape_circle_dot_gray);
		indicatorDot2.setImageResource(R.drawable.price_shape_circle_dot_gray);
		indicatorDot3.setImageResource(R.drawable.price_shape_circle_dot_gray);
	}

	/**
	 * Left empty so the back key does nothing and the guide cannot be dismissed with it.
	 */
	@Override
	public void onBackPressed() {

	}

}
