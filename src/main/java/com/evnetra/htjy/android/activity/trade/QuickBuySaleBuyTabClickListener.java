/*
 * Selects the buy direction on the quick trade screen: sets isBuyDirection, highlights the buy
 * button, restores the sell button, and refreshes the range text.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

class QuickBuySaleBuyTabClickListener implements View.OnClickListener
{
  final QuickBuySaleActivity owner;

  QuickBuySaleBuyTabClickListener(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void onClick(View view)
  {
    this.owner.isBuyDirection = true;
    this.owner.buyButton.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
    this.owner.sellButton.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.build_tv_bg));
    // Called last, after isBuyDirection and both backgrounds are set.
    this.owner.refreshRangeText();
  }
}
