/*
 * Builds a fixed three-page guide pager in which page p is EmpGuideFragment.newInstance(p).
 * FragmentPagerAdapter keeps the created fragments, so getItem runs only for pages not yet
 * attached.
 */
package com.evnetra.htjy.android.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnetra.htjy.android.flow.EmpGuideFragment;

public class EmpGuidePagerAdapter extends FragmentPagerAdapter {

	public EmpGuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return EmpGuideFragment.newInstance(position);
	}

	@Override
	public int getCount() {
		return 3;
	}

}
