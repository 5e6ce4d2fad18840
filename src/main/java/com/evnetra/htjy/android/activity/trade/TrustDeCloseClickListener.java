/*
 * Click handler that ends the owning QueryTrustDe screen by calling its finish method.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TrustDeCloseClickListener implements View.OnClickListener
{
  final QueryTrustDe owner;

  TrustDeCloseClickListener(QueryTrustDe querytrustde)
  {
    this.owner = querytrustde;
  }

  public void onClick(View paramView)
  {
    this.owner.finish();
  }
}
