/*
 * Fetches hold positions for one commodity in the background and opens the detail view on success.
 * onPreExecute shows a progress dialog on the listener's owner, and doInBackground queries with
 * the code key looked up from values[0]. onPostExecute then hides the dialog and either opens the
 * detail with the result map or toasts the map's message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

class QueryHoldTotalDeQueryTask extends AsyncTask<Void, Void, Boolean> {
	final QueryClickListener owner;
	HashMap<String, Object> result = new HashMap();

	QueryHoldTotalDeQueryTask(QueryClickListener queryclicklistener) {
		owner = queryclicklistener;
	}

	protected Boolean doInBackground(Void... args) {
		TradeService service = new TradeService(owner.owner.context);
		Element resultElement = service.buildHoldPos(1, "1000",
				owner.owner.app.getCommonTrade().getMarketData().getCodeKeys().get(owner.owner.values[0]));
		result = service.parseHoldPositions(resultElement);
		// The returned flag is never used; showResult reads the result field instead.
		return false;
	}

	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.owner.dialog = DialogUtil.showProgressDialog(owner.owner.context, "");
	}

	protected void showResult(Boolean bool) {
		super.onPostExecute(bool);
		if (owner.owner.dialog != null && owner.owner.dialog.isShowing())
			owner.owner.dialog.dismiss();
		if (((Boolean) result.get(("result")))) {
			owner.owner.openDetail(result);
		} else {
			DialogUtil.showToast(owner.owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
