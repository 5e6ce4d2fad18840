/*
 * Loads holdings in the background behind a progress dialog. If the query succeeds, it opens
 * QueryHoldTotal with action DROP_ACTIVITY_FILTER through the parent fragment under request code
 * 1, so the reply returns to that fragment; otherwise the server message is toasted. The parsed
 * positions only decide success, and none of them go into the intent.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

// 持仓查询异步请求
class QueryTotalTask extends AsyncTask<Void, Void, Boolean> {

	final TradeDropFragment controller;
	HashMap<String, Object> result = new HashMap<String, Object>();

	QueryTotalTask(TradeDropFragment controller) {
		this.controller = controller;

	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return queryTotal(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		openTotalFilter(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.controller.dialog = DialogUtil.showProgressDialog(
				this.controller.context, "");
	}

	protected Boolean queryTotal(Void... params) {

		JSONObject holdDetails = this.controller.tradeService.queryHoldings(1,
				"");

	     result = this.controller.tradeService.parsePositions(holdDetails);
	     

		// The returned flag is ignored; openTotalFilter reads this.result instead.
		return false;
	}

	protected void openTotalFilter(Boolean result) {
		super.onPostExecute(result);

		if (this.controller.dialog != null
				&& this.controller.dialog.isShowing()) {
			this.controller.dialog.dismiss();
		}

		if ((Boolean) this.result.get("result")) {

			Intent intent = new Intent();
			intent.setClass(this.controller.context,
					QueryHoldTotal.class);
			intent.setAction("DROP_ACTIVITY_FILTER");
			this.controller.parentFragment.startActivityForResult(intent, 1);

		} else {
			DialogUtil.showToast(this.controller.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}

	}

}
