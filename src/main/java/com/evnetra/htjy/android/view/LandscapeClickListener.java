/*
 * Handles a tap on a rotation tip: it hides the tips, stores the rotate flag so they stay hidden
 * on later screens, then asks the Activity for landscape orientation, the value 0 in ActivityInfo.
 */
package com.evnetra.htjy.android.view;

import android.app.Activity;
import android.view.View;

class LandscapeClickListener implements android.view.View.OnClickListener
{

	final PortraitPriceDetailView detailView;

	LandscapeClickListener(PortraitPriceDetailView pricedetailview)
	{
		detailView = pricedetailview;
	}

	@Override
	public void onClick(View view)
	{
		detailView.hideTips();
		detailView.markTipsRotated();
		((Activity)detailView.context).setRequestedOrientation(0);
	}
}
