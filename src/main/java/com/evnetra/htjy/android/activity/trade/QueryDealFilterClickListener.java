/*
 * Builds the four filter values for the deal query from three spinners, then starts the query
 * through requestData.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class QueryDealFilterClickListener implements View.OnClickListener {
	final QueryDeal deal;
	QueryDealFilterClickListener(QueryDeal thiz_){deal=thiz_;}
	public void onClick(View arg0) {
		deal.options = new String[4];

		String classType = "";

		int pos = deal.typeSpinner.getSelectedItemPosition();

		// Position 0 means no symbol filter; position n picks element n-1 of the market data's
		// symbol list, so spinner positions run one ahead of that list.
		if (pos == 0)
			classType = "";
		else if (pos > 0)
			classType = deal.application.getCommonTrade()
					.getMarketData().getSymbolsVector()
					.get(deal.typeSpinner.getSelectedItemPosition() - 1);

		deal.options[0] = classType;
		// The second slot starts as "1"; the detail task later replaces it with its page offset.
		deal.options[1] = "1";

		pos = deal.buySellSpinner.getSelectedItemPosition();
		// Positions 0, 1 and 2 map to "", "1" and "2"; any other position leaves the slot null.
		switch (pos) {
		case 0:
			deal.options[2] = "";
			break;
		case 1:
			deal.options[2] = "1";
			break;
		case 2:
			deal.options[2] = "2";
			break;
		}

		pos = deal.isDropSpinner.getSelectedItemPosition();
		switch (pos) {
		case 0:
			deal.options[3] = "";
			break;
		case 1:
			deal.options[3] = "1";
			break;
		case 2:
			deal.options[3] = "2";
			break;
		}

		deal.requestData();
	}
}
