/*
 * Shows a guide pager with six page dots on first launch and opens SheQuMainTabActivity on every
 * later one. The "key_is_first_run" preference is read as "has run before": false, the default,
 * stores true and shows the guide, while true opens the main tabs and finishes this activity.
 * resetDots greys all six dots and needs the dot fields bound on the first-run path.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter3.SheQuGuidePagerAdapter;
import com.evnetra.htjy.android.util.PreferenceHelper;

/**
 * 社区组件的引导页面
 *
 */
public class SheQuGuideActivity extends FragmentActivity
{

	ViewPager pager;
	SheQuGuidePagerAdapter pagerAdapter;
	ImageView dot1, dot2,dot3,dot4,dot5,dot6;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which only the first-run branch calls.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 获取偏好设置
		PreferenceHelper prefs = new PreferenceHelper(this,
				"Htjy_Price_Setting_SharedPreferences");
		if (prefs.getBoolean(this, "key_is_first_run", false))
		{
			// 已经运行过，直接跳转到正式主页面
			Intent i = new Intent(SheQuGuideActivity.this,
					SheQuMainTabActivity.class);
			startActivity(i);
			// finish removes the guide from the back stack, so Back from the main tabs does not
			// return here.
			finish();
		}
		else
		{
			// 第一次运行
			prefs.putBoolean(this, "key_is_first_run", true);
			
			//显示引导页面
			setContentView(R.layout.guideactivity);
			
			// These fields are bound only on the first-run path, and resetDots dereferences all
			// six.
			dot1 = (ImageView) findViewById(R.id.iv_dot1);
			dot2 = (ImageView) findViewById(R.id.iv_dot2);
			dot3 = (ImageView) findViewById(R.id.iv_dot3);
			dot4 = (ImageView) findViewById(R.id.iv_dot4);
			dot5 = (ImageView) findViewById(R.id.iv_dot5);
			dot6 = (ImageView) findViewById(R.id.iv_dot6);
			
			pager = (ViewPager) this.findViewById(R.id.pager);
			
			pager.setOnPageChangeListener(new SheQuGuidePageListener(this));
			
			this.pagerAdapter = new SheQuGuidePagerAdapter(getSupportFragmentManager()); 
			pager.setAdapter(pagerAdapter);
		}
	}
	
	/**
	 * 将所有的dot点都设置为灰色
	 */
	final void resetDots()
	{
		dot1.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot2.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot3.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot4.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot5.setImageResource(R.drawable.price_shape_circle_dot_gray);
		dot6.setImageResource(R.drawable.price_shape_circle_dot_gray);
	}
	/**
	 * 这是实现了 当用户点击back按钮的时候不能够回到上一个activity
	 * 执行这个方法的时候，就是说让界面停留在引导页面..
	 */
	@Override
	public void onBackPressed()
	{
	}
}
