/*
 * Background loader for one holding's detail rows, started from HoldTotalQueryListener.
 * onPreExecute shows a progress dialog on the owner activity. The background step queries the
 * server for the symbol in values[0] and parses the reply into the result map. The post-execute
 * step dismisses the dialog, then either opens the detail or shows the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;

import android.widget.Toast;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class HoldTotalLoadTask extends AsyncTask<Void, Void, Boolean> {
	HashMap<String, Object> result;
	final HoldTotalQueryListener owner;

	HoldTotalLoadTask(HoldTotalQueryListener queryListener) {
		result = new HashMap();
		owner = queryListener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchHoldData(params);
	}

	protected Boolean fetchHoldData(Void avoid[]) {
		TradeRequest demo = new TradeRequest(owner.activity.context);
		// Requests page 1, with "1000" as the second argument, for the code key looked up from the
		// symbol name in values[0].
		JSONObject response = demo.queryHoldingDetail(1, "1000",
				owner.activity.app.getNyTrade().getMarketData().getCodeKeys().get(owner.activity.values[0]));
		result = demo.parseHoldings(response);
		return false;
	}

	protected void onPostExecute(Boolean success) {
		showHoldData(success);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.activity.dialog = DialogUtil.showProgressDialog(owner.activity.context, "");
	}

	protected void showHoldData(Boolean success) {
		super.onPostExecute(success);
		if (owner.activity.dialog != null && owner.activity.dialog.isShowing()) {
			owner.activity.dialog.dismiss();
		}
		// Success is read from the "result" entry of the parsed map. The Boolean passed in is not
		// used, and the background step always returns false.
		if (((Boolean) result.get("result")).booleanValue()) {
			owner.activity.openDetail(result);
		} else {
			DialogUtil.showToast(owner.activity.context, (String) result.get("message"),
					Toast.LENGTH_SHORT);
		}
	}
}
