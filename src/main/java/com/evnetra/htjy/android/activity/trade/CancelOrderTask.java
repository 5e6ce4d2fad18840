/*
 * Sends a withdraw request for one hold in the background and, on success, clears one field on the
 * QueryHoldDetailDe screen, disables its button and sets RESULT_OK with a refresh flag. The type
 * flag picks the field: "1" clears values[8] and disables secondLeftButton, while "2" clears
 * values[9] and disables secondRightButton. The stop-loss confirm listener passes "1" to
 * updateDetail and the profit confirm listener passes "2".
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class CancelOrderTask extends AsyncTask<Void, Void, Boolean> {
	private Dialog progressDialog;
	HashMap<String, Object> result = new HashMap<String, Object>();
	final QueryHoldDetailDe activity;
	final String type;

	CancelOrderTask(QueryHoldDetailDe detail, String flag) {
		activity = detail;
		type = flag;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		TradeService dataHelper = new TradeService(activity.context);
		// The request carries the symbol at matchIndex, the hold id from values[0] and the type
		// flag.
		result = dataHelper.parseRep(dataHelper.buildWithdraw(
				activity.app.getCommonTrade().getMarketData().getSymbolsVector().get(activity.matchIndex), activity.values[0], type));
		return false;
	}

	@Override
	protected void onPostExecute(Boolean o) {
		showResult(o);
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if ((Boolean) this.result.get("result")) {
			Toast.makeText(activity.context, "操作成功", Toast.LENGTH_SHORT).show();
			// The last character of keys[8] is dropped to form the label passed to updateField;
			// for example, a 5-character key gives its first 4 characters.
			String flagStr = activity.keys[8].substring(0, activity.keys[8].length() - 1);
			// Any type other than "1" or "2" still toasts success and sets the result, but changes
			// no field.
			if (type.equals("1")) {
				activity.disableButton(activity.secondLeftButton);
				activity.updateField(flagStr, "");
				activity.values[8] = "";

			} else if (type.equals("2")) {
				activity.disableButton(activity.secondRightButton);
				String pprofitFlagStr = activity.keys[9].substring(0, activity.keys[9].length() - 1);
				activity.updateField(pprofitFlagStr, "");
				activity.values[9] = "";

			}
			Intent data = new Intent();
			data.putExtra("refresh_data", true);
			// RESULT_OK with refresh_data set to true tells the launching screen to reload when
			// this detail screen closes.
			activity.setResult(Activity.RESULT_OK, data);
			// notifyDataSetChanged redraws the list so the cleared value disappears at once.
			activity.detailAdapter.notifyDataSetChanged();
		} else {
			DialogUtil.showToast(activity.context, (String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
