/*
 * First-run guide that writes a key_is_first_run flag and shows a three-page ViewPager with dot
 * indicators. Any later launch finds the key and goes straight to YcdzMainTabActivity.
 * YcdzGuidePageListener updates the dots through resetDots, and back is disabled while the guide
 * is shown.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter3.ThreePageAdapterI;
import com.evnetra.htjy.android.util.PreferenceHelper;

public class YcdzGuideActivity extends FragmentActivity {
	
	ViewPager pager;
	ThreePageAdapterI pagerAdapter;
	ImageView dotOne;
	ImageView dotTwo;
	ImageView dotThree;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        PreferenceHelper prefs = new PreferenceHelper(this, "Htjy_Price_Setting_SharedPreferences");
		// Only the key's presence is checked, not its value, and the flag is written before the
		// layout is shown. Once the guide has opened, later launches skip it.
		if(prefs.hasKey("key_is_first_run")) {
			Intent intent = new Intent(this, YcdzMainTabActivity.class);
			startActivity(intent);
			finish();
		} else {
			prefs.putBoolean(this, "key_is_first_run", true);
			setContentView(R.layout.ycdz_guideactivity);
			dotOne = (ImageView) findViewById(R.id.iv_dot1);
			dotTwo = (ImageView) findViewById(R.id.iv_dot2);
			dotThree = (ImageView) findViewById(R.id.iv_dot3);
			pager = (ViewPager) findViewById(R.id.pager);
			pager.setOnPageChangeListener(new YcdzGuidePageListener(this));
			pagerAdapter = new ThreePageAdapterI(getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
		}
	}
	
	/**
	 * Turns all three dots gray, and callers then mark the current one. It relies on the dot
	 * fields set in the guide branch; they stay null on the redirect branch.
	 */
	final void resetDots() {
		dotOne.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dotTwo.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dotThree.setImageResource(R.drawable.price_shape_circle_dot_gray);
	}

	@Override
	public void onBackPressed() {
		// not allowed to back
	}
	
}
