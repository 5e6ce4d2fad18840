/*
 * Builds a fixed six-page guide pager in which page p is GenericGuideFragment.newInstance(p).
 * FragmentPagerAdapter keeps the created fragments, so getItem runs only for pages not yet
 * attached.
 */
package com.evnetra.htjy.android.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnetra.htjy.android.flow.GenericGuideFragment;

public class HyGuidePagerAdapter extends FragmentPagerAdapter {

	public HyGuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return GenericGuideFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 6;
	}

}
