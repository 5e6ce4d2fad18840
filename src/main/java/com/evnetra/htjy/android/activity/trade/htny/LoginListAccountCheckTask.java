/*
 * Background task for LoginList. It shows a progress dialog, queries firm information through
 * TradeRequest off the main thread, then dismisses the dialog. On success it opens AccountInfo;
 * otherwise it toasts the server's message. The result map is written in doInBackground and read
 * later in showResult on the UI thread, so the two steps share state through that field.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import org.json.JSONObject;

class LoginListAccountCheckTask extends AsyncTask<Void, Void, Boolean> {
	final LoginList list;
	HashMap<String, Object> result = new HashMap<String, Object>();

	LoginListAccountCheckTask(LoginList list) {
		this.list = list;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.list.dialog = DialogUtil.showProgressDialog(
				this.list.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		TradeRequest tradeRequest = new TradeRequest(
				this.list.context);
		JSONObject content = tradeRequest.queryFirmInfo();
		result = tradeRequest.parseFirmInfo(content);
		// The returned flag is not what decides the outcome; showResult checks only the map's
		// "result" entry.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean bool) {
		super.onPostExecute(bool);

		if (this.list.dialog != null
				&& this.list.dialog.isShowing()) {
			this.list.dialog.dismiss();
		}

		// The "message" entry is read only on the failure branch.
		if ((Boolean) this.result.get("result"))
			this.list.context.startActivity(new Intent(
					this.list.context, AccountInfo.class));
		else {
			DialogUtil.showToast(this.list.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
