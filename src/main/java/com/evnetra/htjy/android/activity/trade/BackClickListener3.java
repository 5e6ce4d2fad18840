package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class BackClickListener3 implements View.OnClickListener
{
  final QuickBuySaleActivity owner;

  BackClickListener3(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void onClick(View view)
  {
    this.owner.onBackPressed();
  }
}
