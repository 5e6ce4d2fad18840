/*
 * Click handler that turns the QueryTrust filter spinners into a six-slot options array and then
 * starts the query. Slot 0 holds a symbol code, or an empty string for the first spinner entry.
 * Slots 1 to 4 hold the spinner position as a digit string, with position 0 mapped to an empty
 * string. Slot 5 is the start row.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class QueryTrustSearchListener implements View.OnClickListener {
	final QueryTrust activity;

	QueryTrustSearchListener(QueryTrust trust) {
		activity = trust;
	}

	@Override
	public void onClick(View v) {
		// A new array is made on each click, so a spinner position outside the handled cases
		// leaves its slot null.
		activity.options = new String[6];
		if (activity.stuffTypeSpinner.getSelectedItemPosition() == 0) {
			activity.options[0] = "";
		} else if (activity.stuffTypeSpinner.getSelectedItemPosition() > 0) {
			// first spinner entry is "all", so codes start at position 1
			activity.options[0] = activity.app.getNyTrade().getMarketData()
					.getSymbolsVector()
					.get(activity.stuffTypeSpinner.getSelectedItemPosition() - 1);
		}

		switch (activity.dropSpinner.getSelectedItemPosition()) {
		case 0:
			activity.options[1] = "";
			break;
		case 1:
			activity.options[1] = "1";
			break;
		case 2:
			activity.options[1] = "2";
			break;
		default:
			break;
		}

		switch (activity.buySellSpinner.getSelectedItemPosition()) {
		case 0:
			activity.options[2] = "";
			break;
		case 1:
			activity.options[2] = "1";
			break;
		case 2:
			activity.options[2] = "2";
			break;
		default:
			break;
		}

		switch (activity.trustTypeSpinner.getSelectedItemPosition()) {
		case 0:
			activity.options[3] = "";
			break;
		case 1:
			activity.options[3] = "1";
			break;
		case 2:
			activity.options[3] = "2";
			break;
		case 3:
			activity.options[3] = "3";
			break;
		default:
			break;
		}

		switch (activity.stateSpinner.getSelectedItemPosition()) {
		case 0:
			activity.options[4] = "";
			break;
		case 1:
			activity.options[4] = "1";
			break;
		case 2:
			activity.options[4] = "2";
			break;
		case 3:
			activity.options[4] = "3";
			break;
		default:
			break;
		}
		// Start row 1 begins a fresh search; QueryTrustDeLoadMoreTask later replaces this slot
		// with page * 20 + 1.
		activity.options[5] = "1";
		activity.queryPending = true;
		activity.queryTrustList();

	}
}
