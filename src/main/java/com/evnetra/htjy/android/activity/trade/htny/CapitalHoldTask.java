/*
 * Loads the next page of customer hold records off the main thread for the CapitalHold screen.
 * onPreExecute puts up a progress dialog kept on the screen. doInBackground advances the screen's
 * position counter and fetches that page through ApiClient. onPostExecute dismisses the dialog and
 * then either hands the rows to showRecords or rolls the counter back and shows the server's
 * message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalHoldTask extends AsyncTask<Void, Void, Boolean> {
	
	final CapitalHold hold;
	
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	CapitalHoldTask(CapitalHold hold) {
		this.hold = hold;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		hold.dialog = DialogUtil.showProgressDialog(hold.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		
		ApiClient dataService = new ApiClient(hold.context);
		// The counter is bumped before the request so the page index is the new one. For example,
		// 0 becomes 1, so the query starts at record 21.
		hold.position++;
		// pages hold 20 records; the request takes the 1-based index of the first one
		result = dataService.parseCustomerHolds(dataService.buildCustomerHoldQuery(hold.startTime, hold.endTime, (hold.position * 20 + 1) + ""));
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean success) {
		handleResult(success);
	}
	
	protected void handleResult(Boolean success) {
		if (hold.dialog != null && hold.dialog.isShowing()) {
			hold.dialog.dismiss();
		}
		boolean isSuccess = (Boolean)result.get("result");
		if (isSuccess) {
			hold.showRecords((Integer)result.get("resourcetotal"), (String[])result.get("resourcetitle"), (ArrayList)result.get("resourcecontent"));
		}
		else {
			// Undoing the increment makes the next attempt ask for the same page again.
			hold.position--;
			DialogUtil.showToast(hold.context, (String)result.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
