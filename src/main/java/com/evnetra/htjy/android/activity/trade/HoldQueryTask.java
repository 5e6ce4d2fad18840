/*
 * Reloads the hold positions from the first record in the background. On success it clears the
 * activity's cached holds and rebuilds the list with loadHolds(1); on failure it toasts the server
 * message. The parsed reply stays in the result field until onPostExecute reads it.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import org.w3c.dom.Element;

import java.util.HashMap;

class HoldQueryTask extends AsyncTask<Void, Void, Boolean> {
	private Dialog progressDialog;
	HashMap<String, Object> result = new HashMap<String, Object>();
	final QueryHoldDetail activity;

	HoldQueryTask(QueryHoldDetail detail) {
		activity = detail;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		// The request starts at record 1 and asks for as many records as are now shown: with 14
		// strings per row, 280 strings ask for "20".
		Element requestElement = activity.dataHelper.buildHoldPos(1, activity.itemTexts.size() / 14 + "", activity.stuffCode);
		result = activity.dataHelper.parseHoldPositions(requestElement);
		return null;
	}

	@Override
	protected void onPostExecute(Boolean o) {
		showResult(o);
	}

	protected void showResult(Boolean param) {
		super.onPostExecute(param);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ((Boolean) result.get("result")) {
			// Both caches are emptied before loadHolds runs, so it starts from empty collections.
			activity.holdDetails.clear();
			activity.allHolds.clear();
			activity.loadHolds(1);
		} else {
			DialogUtil.showToast(activity.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
