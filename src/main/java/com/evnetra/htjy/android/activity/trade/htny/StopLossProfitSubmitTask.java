/*
 * Sends a stop-loss and take-profit setting for one holding of DropAppointPriceFragment in the
 * background. onPreExecute shows a progress dialog and reads both inputs, using "0" for an empty
 * one. doInBackground calls setLossProfit with the commodity code, the holding id and the side,
 * parses the reply into result, and on success asks DropActivity to reload. onPostExecute
 * dismisses the dialog, then either toasts success, sets activity result 59 and finishes, or
 * toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class StopLossProfitSubmitTask extends AsyncTask<Void, Void, Boolean> {

	HashMap<String, Object> result = new HashMap<String, Object>();
	String stopLossText = null;
	String stopProfitText = null;
	final DropAppointPriceFragment owner;

	StopLossProfitSubmitTask(DropAppointPriceFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		JSONObject json;
		json = owner.tradeService.setLossProfit(
				owner.stuffCode, owner.holdIdView
						.getText().toString(), owner.isBuy, stopLossText,
				stopProfitText);
		result = owner.tradeService.parseOperation(json);

		if ((Boolean) result.get("result")) {
			((DropActivity) owner.getActivity())
					.loadData(owner.tradeService);// 交易成功后刷新主页面
		}
		// The outcome travels in result, not in this return value, which showResult only passes on
		// to super.
		return false;
	}

	@Override
	protected void onPostExecute(Boolean res) {
		showResult(res);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.progressDialog = DialogUtil.showProgressDialog(owner.context,
				"");
		if (owner.stopEarnInput.getText().toString().length() <= 0) {
			stopProfitText = "0";
		} else {
			stopProfitText = owner.stopEarnInput.getText().toString();
		}

		if (owner.stopLossInput.getText().toString().length() <= 0) {
			stopLossText = "0";
		} else {
			stopLossText = owner.stopLossInput.getText().toString();
		}

	}

	// 显示请求结果
	protected void showResult(Boolean res) {
		super.onPostExecute(res);
		if (null != owner.progressDialog && owner.progressDialog.isShowing()) {
			owner.progressDialog.dismiss();
		}
		if ((Boolean) result.get("result")) {
			DialogUtil.showToast(owner.context, "交易成功", Toast.LENGTH_SHORT);
			owner.getActivity().setResult(59);
			owner.getActivity().finish();
		} else {
			DialogUtil.showToast(owner.context,
					(String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
