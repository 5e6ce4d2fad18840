/*
 * Click handler that closes the owning BankBalance screen by calling its finish method when the
 * attached view is tapped.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class BalanceCloseClickListener implements View.OnClickListener
{
  final BankBalance owner;

  BalanceCloseClickListener(BankBalance bankbalance)
  {
    this.owner = bankbalance;
  }

  public void onClick(View paramView)
  {
    this.owner.finish();
  }
}
