/*
 * Pages over a fixed list of prebuilt views. Each page's key is the view itself, compared by
 * identity in isViewFromObject. The context argument is not stored.
 */
package com.evnetra.htjy.android.adapter.price;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The quote detail's pages (time-sharing chart, K-line chart), given as ready views. */
public class PriceViewPagerAdapter extends PagerAdapter {

	private final List<View> views;

	public PriceViewPagerAdapter(List<View> views, Context context) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// A view can have only one parent, so destroyItem must detach it before it can be added
		// here again.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
