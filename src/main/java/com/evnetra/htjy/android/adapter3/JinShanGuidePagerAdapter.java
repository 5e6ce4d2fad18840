/*
 * Builds a fixed three-page guide pager in which page p is JinShanGuideFragment.newInstance(p).
 * FragmentPagerAdapter keeps the created fragments, so getItem runs only for pages not yet
 * attached.
 */
package com.evnetra.htjy.android.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnetra.htjy.android.flow.JinShanGuideFragment;

public class JinShanGuidePagerAdapter extends FragmentPagerAdapter {

	public JinShanGuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return JinShanGuideFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 3;
	}

}
