/*
 * Loads the current account's firm information for LoginListServiceActivity. The network query
 * runs in the background and the UI reacts afterwards. The activity's progressDialog is opened
 * before the query and dismissed afterwards. Success, judged by the map's "result" entry, opens
 * AccountInfo; failure toasts the map's "message" text.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import org.json.JSONObject;

class LoginListServiceAccountTask extends AsyncTask<Void, Void, Boolean> {
	final LoginListServiceActivity activity;
	HashMap<String, Object> result = new HashMap<String, Object>();

	LoginListServiceAccountTask(LoginListServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		TradeRequest tradeRequest = new TradeRequest(
				activity.context);

		JSONObject content = tradeRequest.queryFirmInfo();
		result = tradeRequest.parseFirmInfo(content);
		// Only the map assigned to result carries the outcome; this fixed return value has no
		// effect on what is shown.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean bool) {
		super.onPostExecute(bool);

		if (activity.progressDialog != null
				&& activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}

		if ((Boolean) this.result.get("result"))
			activity.context.startActivity(new Intent(activity.context,
					AccountInfo.class));
		else {
			DialogUtil.showToast(activity.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
