/*
 * Back button listener that routes the click to the activity's own onBackPressed, so whatever that
 * method does also applies here.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QuickBuySaleBackClickListener implements View.OnClickListener
{
  final QuickBuySaleActivity owner;

  QuickBuySaleBackClickListener(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void onClick(View view)
  {
    this.owner.onBackPressed();
  }
}
