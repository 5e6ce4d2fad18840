/*
 * Cancels the order selected on the QueryETrustDe screen in the background. On success it toasts
 * and closes the screen through closeWithIndex, and otherwise it toasts the server message. The
 * order id is the first column of the row at activity.index, and the parsed reply waits in the
 * result field until onPostExecute.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class ETrustQueryTask extends AsyncTask<Void, Void, Boolean> {
	HashMap<String, Object> result = new HashMap<String, Object>();
	final QueryETrustDe activity;

	ETrustQueryTask(QueryETrustDe detail) {
		activity = detail;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is kept on the activity, where showResult dismisses it after the request.
		activity.progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		TradeService dataHelper = new TradeService(activity.context);
		result = dataHelper.parseNullable(dataHelper.buildCancelOrder(activity.rows.get(activity.index).get(0)));
		return false;
	}

	@Override
	protected void onPostExecute(Boolean o) {
		showResult(o);
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Success is read from the map's "result" entry, which must be present as a Boolean.
		if ((Boolean) this.result.get("result")) {
			Toast.makeText(activity.context, "操作成功", 1000).show();
			activity.closeWithIndex();
		} else {
			DialogUtil.showToast(activity.context, (String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
