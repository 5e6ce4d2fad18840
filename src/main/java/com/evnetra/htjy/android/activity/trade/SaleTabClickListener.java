/*
 * Click handler for the sell tab that switches the owner to the sell direction, highlights the
 * sell button, resets the buy button and recomputes the range text.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

class SaleTabClickListener implements View.OnClickListener
{
  final QuickBuySaleActivity owner;

  SaleTabClickListener(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void onClick(View paramView)
  {
    this.owner.isBuyDirection = false;
    this.owner.sellButton.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.build_tv_bg_shape_click));
    this.owner.buyButton.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.build_tv_bg));
    // Runs after isBuyDirection is cleared, so the range is computed for selling.
    this.owner.refreshRangeText();
  }
}
