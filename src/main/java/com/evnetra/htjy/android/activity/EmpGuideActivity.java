/*
 * Shows a three-page guide on first launch and goes straight to EmpMainTabActivity afterwards,
 * with the same preference flag as the other guide screen. The page change listener receives this
 * activity, and resetDots sets all three dots gray.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter3.EmpGuidePagerAdapter;
import com.evnetra.htjy.android.util.PreferenceHelper;

public class EmpGuideActivity extends FragmentActivity {

	ViewPager pager;
	EmpGuidePagerAdapter pagerAdapter;
	ImageView dot1, dot2, dot3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, or Android rejects the window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		PreferenceHelper sp = new PreferenceHelper(this,
				"Htjy_Price_Setting_SharedPreferences");

		// True means the guide was already shown; a missing key defaults to false and the guide
		// appears.
		if (sp.getBoolean(this, "key_is_first_run", false)) {
			startActivity(new Intent(EmpGuideActivity.this,
					EmpMainTabActivity.class));
			finish();

		} else {

			// Written at once, so even an unfinished walkthrough is never shown again.
			sp.putBoolean(EmpGuideActivity.this,
					"key_is_first_run", true);

			this.setContentView(R.layout.emp_guideactivity);

			dot1 = (ImageView) findViewById(R.id.iv_dot1);
			dot2 = (ImageView) findViewById(R.id.iv_dot2);
			dot3 = (ImageView) findViewById(R.id.iv_dot3);
			pager = (ViewPager) this.findViewById(R.id.pager);
			pager.setOnPageChangeListener(new EmpGuidePageChangeListener(this));
			pagerAdapter = new EmpGuidePagerAdapter(getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);

		}

	}

	@Override
	public void onBackPressed() {
	};

	final void resetDots() {
		dot1.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot2.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot3.setImageResource(R.drawable.price_shape_circle_dot_gray);
	}
}
