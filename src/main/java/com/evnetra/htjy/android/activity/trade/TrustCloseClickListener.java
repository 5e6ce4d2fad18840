/*
 * Click handler that closes the owning QueryTrust screen through its finish method.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TrustCloseClickListener implements View.OnClickListener
{
  final QueryTrust owner;

  TrustCloseClickListener(QueryTrust querytrust)
  {
    this.owner = querytrust;
  }

  public void onClick(View paramView)
  {
    this.owner.finish();
  }
}
