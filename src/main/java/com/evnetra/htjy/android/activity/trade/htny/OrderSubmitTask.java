/*
 * Sends a single order in the background while a progress dialog is shown, then reports the
 * outcome. On success, it re-queries positions and holding details and stores the holdings in the
 * shared market data. The UI step reads the parsed result map rather than the task's return value.
 * It shows a toast and, on success, finishes the activity with RESULT_OK.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class OrderSubmitTask extends AsyncTask<Void, Void, Boolean> {
	final TradeOrderPanel panel;
	/**
	 * Filled by doInBackground and read by showResult. The initial empty map has no "result" key.
	 */
	HashMap<String, Object> result = new HashMap<String, Object>();

	OrderSubmitTask(TradeOrderPanel paramSubmitPanel) {
		this.panel = paramSubmitPanel;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		this.panel.progressDialog = DialogUtil.showProgressDialog(this.panel.context, "");
	}

	protected Boolean doInBackground(Void[] params) {
		// The price is the text captured by showConfirmDialog when the prompt is on, else the live
		// buy or sell quote. With the point-difference box unchecked, a fixed literal replaces the
		// edit text.
		JSONObject json = this.panel.tradeApi.placeSingleOrder(this.panel.stuffCode,
				this.panel.buyMode.booleanValue(), this.panel.quantityEdit.getText()
						.toString(),
				this.panel.pointDiffCheck.isChecked() ? this.panel.pointDiffEdit
						.getText().toString() : "65535", true, "1", "",
				this.panel.tradePromptEnabled.booleanValue() ? this.panel.priceText
						: this.panel.app.getNyTrade().getMarketData().getQuotes()
								.get(this.panel.stuffCode).get(this.panel.buyMode
								.booleanValue() ? "buy" : "sell"));

		this.result = this.panel.tradeApi.parseOrderResult(json);
		boolean isOrderResultOk = ((Boolean) this.result.get("result"))
				.booleanValue();
		// Holdings are reloaded only after a successful order, so setOrders receives the list that
		// includes the new position.
		if (isOrderResultOk) {

			this.panel.tradeApi.parsePositions(this.panel.tradeApi
					.queryHoldings(1, ""));

			JSONObject json2 = this.panel.tradeApi
					.queryHoldingDetail(1, "1000", "");
			HashMap<String, Object> m = this.panel.tradeApi
					.parseHoldings(json2);

			ArrayList<HoldItem> resource = (ArrayList<HoldItem>) m
					.get("RESOUCE");
			this.panel.app.getNyTrade().getMarketData().setOrders(resource);
		}
		// This value does not decide the outcome; showResult reads this.result instead.
		return Boolean.valueOf(false);
	}

	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		// Dismiss only if the dialog was created and is still on screen.
		if ((this.panel.progressDialog != null)
				&& (this.panel.progressDialog.isShowing())) {
			this.panel.progressDialog.dismiss();
		}
		if (((Boolean) this.result.get("result")).booleanValue()) {
			DialogUtil.showToast(this.panel.context, "交易成功", Toast.LENGTH_SHORT);
			((Activity) this.panel.context).setResult(Activity.RESULT_OK);
			((Activity) this.panel.context).finish();
		} else {
			DialogUtil.showToast(this.panel.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
