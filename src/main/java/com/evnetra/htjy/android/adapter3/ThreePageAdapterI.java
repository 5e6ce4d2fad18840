/*
 * Builds a fixed three-page pager in which page p is GuideFragment.newInstance(p).
 * FragmentPagerAdapter keeps the created fragments, so getItem runs only for pages not yet
 * attached.
 */
package com.evnetra.htjy.android.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnetra.htjy.android.flow.GuideFragment;

public class ThreePageAdapterI extends FragmentPagerAdapter {

	public ThreePageAdapterI(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return GuideFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 3;
	}

}
