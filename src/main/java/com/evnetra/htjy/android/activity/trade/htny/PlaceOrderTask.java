/*
 * Places the order on a worker thread and reports it on the UI thread. onPreExecute shows a
 * progress dialog stored on the controller. placeOrder sends the order through tradeService,
 * optionally follows a success with a reverse order, and keeps the parsed outcome in the result
 * map. showResult dismisses the dialog and reads that map, not the returned Boolean, to toast and
 * close the activity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class PlaceOrderTask extends AsyncTask<Void, Void, Boolean> {

	final TradeDropFragment controller;
	HashMap<String, Object> result = new HashMap<String, Object>();

	Boolean useLimitPrice;

	Boolean reverseOrder;

	PlaceOrderTask(TradeDropFragment controller) {

		this.controller = controller;

		// Both checkbox states are read once, when the task is built, so toggling them later does
		// not change this order.
		useLimitPrice = this.controller.cutBox.isChecked();

		reverseOrder = this.controller.backBuildBox.isChecked();

	}

	@Override
	protected Boolean doInBackground(Void... params) {

		return placeOrder(params);

	}

	@Override
	protected void onPostExecute(Boolean result) {

		showResult(result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		controller.dialog = DialogUtil.showProgressDialog(controller.context, "");

	}

	protected Boolean placeOrder(Void... params) {

		String basePrice;

		// Base price: the prompt price when promptEnabled, else the live quote for stuffCode on
		// the order's side.
		if (controller.promptEnabled) {

			basePrice = controller.priceText;

		} else {

			basePrice = controller.app.getNyTrade().getMarketData().getQuotes()
					.get(controller.stuffCode).get(controller.isBuy ? "buy" : "sell");

		}

		// When orderEnabled is set (first mode), mode "1" is sent with an empty hold id; otherwise
		// mode "2" with holdIdView's text. With the limit box unchecked, the literal 65535 goes in
		// place of cutEdit's text.
		if (controller.orderEnabled) {

			JSONObject operationResult = controller.tradeService.placeSingleOrder(
					controller.stuffCode, controller.isBuy, controller.allowOperationEdit
							.getText().toString(), useLimitPrice ? controller.cutEdit
							.getText().toString() : "65535", false, "1", "", basePrice);

			result = controller.tradeService.parseOrderResult(operationResult);

			if ((Boolean) result.get("result")) {

				// 反向摘牌
				if (reverseOrder) {

					// The reverse order reads cutBox again at this point rather than using
					// useLimitPrice.
					Boolean backToBackLimitPrice = controller.cutBox
							.isChecked();

					JSONObject backToBackResult = controller.tradeService.placeSingleOrder(
							controller.stuffCode, controller.isBuy,
							controller.backBuildEdit.getText().toString(),
							backToBackLimitPrice ? controller.cutEdit
									.getText().toString() : "65535", true, "2",
							controller.holdIdView.getText().toString(), basePrice);

					// result now holds the reverse order's outcome. "backhand" records that a
					// reverse was tried and whether it succeeded, which lets showResult tell a
					// partial success from a failed first order.
					result = controller.tradeService.parseOrderResult(backToBackResult);

					result.put("backhand", "false");

					if ((Boolean) result.get("result")) {

						result.put("backhand", "true");

					}

				}

				// Runs on the worker thread and casts the parent's activity to DropActivity to
				// reload its data.
				notifyDropActivity();

			}

		} else {

			JSONObject operationResult = controller.tradeService.placeSingleOrder(
					controller.stuffCode, controller.isBuy, controller.allowOperationEdit
							.getText().toString(), useLimitPrice ? controller.cutEdit
							.getText().toString() : "65535", false, "2",
					controller.holdIdView.getText().toString(), basePrice);

			result = controller.tradeService.parseOrderResult(operationResult);

			if ((Boolean) result.get("result")) {

				// 反向摘牌
				if (reverseOrder) {

					Boolean backToBackLimitPrice = controller.cutBox
							.isChecked();

					JSONObject backToBackResult = controller.tradeService.placeSingleOrder(
							controller.stuffCode, controller.isBuy,
							controller.backBuildEdit.getText().toString(),
							backToBackLimitPrice ? controller.cutEdit.getText()
									.toString() : "65535", true, "2",
							controller.holdIdView.getText().toString(), basePrice);

					result = controller.tradeService
							.parseOrderResult(backToBackResult);

					result.put("backhand", "false");

					if ((Boolean) result.get("result")) {

						result.put("backhand", "true");

					}

				}

				notifyDropActivity();

			}

		}

		// Always false; the outcome travels in the result map.
		return false;

	}

	private void notifyDropActivity() {

		DropActivity drop = (DropActivity) controller.parentFragment.getActivity();

		drop.loadData(controller.tradeService);

	}

	protected void showResult(Boolean result) {

		super.onPostExecute(result);

		if (controller.dialog != null && controller.dialog.isShowing()) {

			controller.dialog.dismiss();

		}

		// Success means the first order went through and any reverse order did too.
		if ((Boolean) this.result.get("result")) {

			DialogUtil.showToast(controller.context, "交易成功", Toast.LENGTH_SHORT);

			// Remaining = holdNumber minus the quantity just used: 10 held and 3 used gives range
			// 1~7; 10 used gives 0, which clears the average and shows 0~0. Both fields must parse
			// as integers.
			int usedDrop =
					Integer.valueOf(controller.allowOperationEdit.getText().toString());

			int restorDrop = Integer.valueOf(controller.holdNumber);

			int difference = restorDrop - usedDrop;

			if (difference > 0) {

				controller.handRangeView.setText("数量范围:1~" + difference);

			} else {

				controller.holdAveView.setText("--");

				controller.handRangeView.setText("数量范围:0~0");

			}

			// A QUICKDROP launch finishes with RESULT_OK, any other type with result code 59; when
			// arguments exist, "type" must be non-null.
			if (controller.getArguments() != null && controller.getArguments().getString("type")
					.equals("QUICKDROP")) {

				controller.parentFragment.getActivity().setResult(Activity.RESULT_OK);

			} else {

				controller.parentFragment.getActivity().setResult(59);

			}

			controller.parentFragment.getActivity().finish();

		} else {

			// backhand set but result false: the first order succeeded and only the reverse
			// failed, so the reverse's message is appended.
			if (this.result.get("backhand") != null) {

				if (((String) this.result.get("backhand")).equals("true")) {

					DialogUtil.showToast(controller.context, "交易成功", Toast.LENGTH_SHORT);

				} else {

					DialogUtil.showToast(controller.context, "转让成功，反向摘牌未成功\n"
							+ this.result.get("message"), Toast.LENGTH_SHORT);

				}

			} else {

				// No backhand key: the first order itself failed.
				DialogUtil.showToast(controller.context, (String) this.result.get("message"),
						Toast.LENGTH_SHORT);

			}

		}
	}

}
