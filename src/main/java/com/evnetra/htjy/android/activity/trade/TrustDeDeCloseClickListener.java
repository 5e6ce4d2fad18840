/*
 * Click handler that closes the owning QueryTrustDeDe screen by calling finish on it when tapped.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TrustDeDeCloseClickListener implements View.OnClickListener
{
  final QueryTrustDeDe owner;

  TrustDeDeCloseClickListener(QueryTrustDeDe querytrustdede)
  {
    this.owner = querytrustdede;
  }

  public void onClick(View paramView)
  {
    this.owner.finish();
  }
}
