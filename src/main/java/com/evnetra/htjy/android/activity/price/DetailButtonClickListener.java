/*
 * Routes clicks on the price detail screen's buttons to the activity by view id: back, quick buy
 * or sell, rotation to landscape, and K-line refresh. Clicks from any other view id are ignored.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.view.PortraitPriceDetailView;

class DetailButtonClickListener implements View.OnClickListener
{
	final PriceDetailActivity activity;
	
	DetailButtonClickListener(PriceDetailActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v)
	{
		if (v.getId() == R.id.ib_back)
		{
			activity.onBackPressed();
		}
		else if(v.getId()==R.id.btn_quick_buy)
		{
			// The boolean picks the side: true for the buy button, and the sale button below
			// passes false.
			activity.openQuickBuy(true);
		}
		else if(v.getId()==R.id.btn_quick_sale)
		{
			activity.openQuickBuy(false);
		}
		else if (v.getId() == R.id.ib_rotation)
		{
			((PortraitPriceDetailView) activity.chartView).markTipsRotated();
			((PortraitPriceDetailView) activity.chartView).hideTips();
			// The time line is marked not loaded before the switch to landscape, and the K line is
			// refreshed first only when the pager shows page index 1.
			activity.timeLineLoaded = false;
			if (activity.chartView.getViewPager().getCurrentItem()==1)
			{
				activity.refreshKLine();
			}
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (v.getId()==R.id.ib_refresh)
		{
			activity.refreshKLine();
		}
	}
}
