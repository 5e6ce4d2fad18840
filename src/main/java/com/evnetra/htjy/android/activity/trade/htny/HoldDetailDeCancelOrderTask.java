/*
 * Withdraws a stop order on the holding shown in QueryHoldDetailDe, off the UI thread. The type
 * string from the constructor is sent unchanged with the holding's commodity and id. On success
 * the activity finishes with RESULT_OK and a refresh_data extra. On failure the parsed message is
 * shown and the screen stays open.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 撤销持仓的止损（1）或止盈（2），成功后返回持仓明细并刷新
 */
class HoldDetailDeCancelOrderTask extends AsyncTask<Void, Void, Boolean> {
	final QueryHoldDetailDe activity;
	final String type;
	/**
	 * Filled in doInBackground and read in onPostExecute for its "result" and "message" entries.
	 */
	HashMap<String, Object> result;
	Dialog dialog;

	HoldDetailDeCancelOrderTask(QueryHoldDetailDe activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	protected void onPreExecute() {
		dialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		TradeRequest request = new TradeRequest(activity.context);
		result = request.parseResult(request.withdrawLossProfit(activity.holdItem.getCommodityId(),
				activity.holdItem.getHoldingId(), type));
		return (Boolean) result.get("result");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		if (!success) {
			DialogUtil.showMessage(activity.context, (String) result.get("message"));
			return;
		}
		// The refresh_data extra travels with RESULT_OK so the calling screen can tell that the
		// data changed.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("refresh_data", true));
		activity.finish();
	}
}
