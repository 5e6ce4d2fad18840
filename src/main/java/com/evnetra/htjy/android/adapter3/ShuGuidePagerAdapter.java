/*
 * Builds a guide pager whose page p is ShuGuideFragment.newInstance(p) and whose page count is set
 * by the caller.
 */
package com.evnetra.htjy.android.adapter3;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnetra.htjy.android.flow.ShuGuideFragment;

public class ShuGuidePagerAdapter extends FragmentPagerAdapter {

	/**
	 * Starts at 0, so the pager shows no pages until setCount is called.
	 */
	private int count;
	public ShuGuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return ShuGuideFragment.newInstance(position);
	}

	/**
	 * A change made after the adapter is attached must be followed by notifyDataSetChanged, as
	 * PagerAdapter requires, before the pager sees the new count.
	 */
	public void setCount(int count){
		this.count = count;
	}
	
	@Override
	public int getCount() {
		return count;
	}

}
