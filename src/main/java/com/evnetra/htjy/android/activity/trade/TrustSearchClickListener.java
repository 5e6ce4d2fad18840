/*
 * Click handler for the entrust search form that turns five spinner choices into a six-slot
 * options array on QueryTrust, sets the first-row slot, marks loading and calls query.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class TrustSearchClickListener implements View.OnClickListener
{
  final QueryTrust owner;

  TrustSearchClickListener(QueryTrust querytrust)
  {
    this.owner = querytrust;
  }

  public void onClick(View view)
  {
    this.owner.options = new String[6];
    int n = this.owner.stuffTypeSpinner.getSelectedItemPosition();
    // Symbol position 0 leaves the filter empty; position n selects symbol n-1 from the market
    // data, e.g. position 3 takes element 2.
    if (n == 0)
      this.owner.options[0] = "";
    else if (n > 0)
      this.owner.options[0] = this.owner.app32.getCommonTrade().getMarketData().getSymbolsVector().get(-1 + 
        n);
    // For this and the next three spinners, position 0 means an empty filter and position n sends
    // the string of n; a position without a case leaves the slot null.
    switch (this.owner.dropSpinner.getSelectedItemPosition())
    {
    case 0:
      this.owner.options[1] = "";
      break;
    case 1:
      this.owner.options[1] = "1";
      break;
    case 2:
      this.owner.options[1] = "2";
    }
    switch (this.owner.buySellSpinner.getSelectedItemPosition())
    {
    case 0:
      this.owner.options[2] = "";
      break;
    case 1:
      this.owner.options[2] = "1";
      break;
    case 2:
      this.owner.options[2] = "2";
    }
    switch (this.owner.trustTypeSpinner.getSelectedItemPosition())
    {
    case 0:
      this.owner.options[3] = "";
      break;
    case 1:
      this.owner.options[3] = "1";
      break;
    case 2:
      this.owner.options[3] = "2";
      break;
    case 3:
      this.owner.options[3] = "3";
    }
    switch (this.owner.stateSpinner.getSelectedItemPosition())
    {
    case 0:
      this.owner.options[4] = "";
      break;
    case 1:
      this.owner.options[4] = "1";
      break;
    case 2:
      this.owner.options[4] = "2";
      break;
    case 3:
      this.owner.options[4] = "3";
    }
    // first row of the requested page
    this.owner.options[5] = "1";
    this.owner.loading = true;
    this.owner.query();
  }
}
