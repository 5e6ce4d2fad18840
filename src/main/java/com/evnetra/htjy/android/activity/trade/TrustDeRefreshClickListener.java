/*
 * Click handler that asks the owning QueryTrustDe screen to reload its records through its reload
 * method.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TrustDeRefreshClickListener implements View.OnClickListener
{
  final QueryTrustDe owner;

  TrustDeRefreshClickListener(QueryTrustDe querytrustde)
  {
    this.owner = querytrustde;
  }

  public void onClick(View paramView)
  {
    this.owner.reload();
  }
}
