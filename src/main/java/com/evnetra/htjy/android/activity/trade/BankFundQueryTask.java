/*
 * Queries market capital in the background while the Bank activity shows a progress dialog. When
 * the query finishes it either opens BankFundInfo with the parsed lists or toasts the server
 * message. The parsed map waits in the result field between doInBackground and onPostExecute, and
 * its "result" entry, not the Boolean passed along, decides the outcome.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class BankFundQueryTask extends AsyncTask<Void, Void, Boolean> {

	HashMap<String, Object> result = new HashMap<String, Object>();
	final Bank activity;

	BankFundQueryTask(Bank v) {
		activity = v;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is stored on the activity, and showResult dismisses it there once the query
		// returns.
		activity.dialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		ApiClient apiClient = new ApiClient(activity.context);
		result = apiClient.parseMarketCapital(apiClient.queryMarketCapital());
		return false;
	}

	@Override
	protected void onPostExecute(Boolean o) {
		showResult(o);
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		// The map's "result" entry is cast to Boolean, so the parser must always put one there.
		if ((Boolean) this.result.get("result")) {
			Intent intent = new Intent(activity.context, BankFundInfo.class);
			Bundle extras = new Bundle();
			// The three parsed entries go in a fixed order, the two lists and then the attributes,
			// so the receiving screen can read them by position.
			ArrayList list = new ArrayList();

			list.add(this.result.get("marketCaptialList_1"));
			list.add(this.result.get("marketCaptialList_2"));
			list.add(this.result.get("marketCaptialAttrs"));
			extras.putParcelableArrayList("list", list);
			intent.putExtras(extras);
			activity.startActivity(intent);
		} else {
			DialogUtil.showToast(activity.context, (String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
