/*
 * Builds a fixed three-page guide pager in which page p is DaQingGuideFragment.newInstance(p).
 * FragmentPagerAdapter keeps the created fragments, so getItem runs only for pages not yet
 * attached.
 */
package com.evnetra.htjy.android.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnetra.htjy.android.flow.DaQingGuideFragment;

public class DaQingGuidePagerAdapter extends FragmentPagerAdapter {

	public DaQingGuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return DaQingGuideFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 3;
	}

}
