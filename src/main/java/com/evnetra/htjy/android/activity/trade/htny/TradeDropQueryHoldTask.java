/*
 * Loads the holding details for TradeDropFragment in the background and then opens
 * QueryHoldDetail. onPreExecute shows a progress dialog. queryHoldDetail passes 1, "1000" and
 * errorMessage to queryHoldingDetail and parses the reply into result. openHoldDetail dismisses
 * the dialog and either starts QueryHoldDetail from parentFragment with request code 2, or toasts
 * the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class TradeDropQueryHoldTask extends AsyncTask<Void, Void, Boolean> {

	final TradeDropFragment controller;
	HashMap<String, Object> result = new HashMap<String, Object>();

	TradeDropQueryHoldTask(TradeDropFragment controller) {
		this.controller = controller;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return queryHoldDetail(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		openHoldDetail(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.controller.dialog = DialogUtil.showProgressDialog(
				this.controller.context, "");
	}

	protected Boolean queryHoldDetail(Void... params) {

		if (controller.dropType != null) {

			if (controller.dropType.equals("HOMEDROP") || controller.dropType.equals("HUIZONGDROP")) {

				// For the HOMEDROP and HUIZONGDROP entry points, errorMessage is overwritten with
				// the commodity code before it is sent as the query's third argument.
				controller.errorMessage = controller.stuffCode;

			}

		}

		JSONObject holdDetails = controller.tradeService.queryHoldingDetail(
				1, "1000", controller.errorMessage);

		result = this.controller.tradeService.parseHoldings(holdDetails);

		// Success is read from result later, not from this return value.
		return false;

	}

	protected void openHoldDetail(Boolean result) {
		super.onPostExecute(result);
		if (this.controller.dialog != null
				&& this.controller.dialog.isShowing()) {
			this.controller.dialog.dismiss();
		}

		if ((Boolean) this.result.get("result")) {

			Intent intent = new Intent();

			intent.setClass(this.controller.context, QueryHoldDetail.class);

			intent.putExtra("RECODE_COUNT",
					(String) this.result.get("recordcount"));
			Bundle bundle = new Bundle();
			ArrayList allCodes = new ArrayList();
			ArrayList<String> codes = (ArrayList<String>) this.result
					.get("RESOUCE");
			// The code list becomes the single element of another list, so the receiver finds it
			// at index 0 of "list".
			allCodes.add(codes);
			bundle.putParcelableArrayList("list", allCodes);
			intent.putExtras(bundle);

			// MENU_DROP is the default action. HOMEDROP and HUIZONGDROP replace it and add the
			// opposite side under "方式:"; for example, isBuy true sends false.
			intent.setAction("MENU_DROP");

			if (controller.dropType != null) {

				if (controller.dropType.equals("HOMEDROP")) {

					intent.setAction("HOMEDROP");

					intent.putExtra("方式:", !controller.isBuy);

				} else if (controller.dropType.equals("HUIZONGDROP")) {

					intent.setAction("HUIZONGDROP");

					intent.putExtra("方式:", controller.isBuy ? false : true);

				}

			}

			intent.putExtra("stuffcode", controller.stuffCode);

			this.controller.parentFragment.startActivityForResult(intent, 2);

		} else {
			DialogUtil.showToast(this.controller.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}

	}
}
