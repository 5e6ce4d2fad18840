/*
 * Sends a bank transfer built from the owner's fieldNames, whose first slot the in and out tabs
 * set; on success it also refreshes the firm info before reporting. onPostExecute dismisses the
 * owner's progress dialog, then clears amount and password after success, or otherwise shows the
 * reply's message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 提交银期转账（money_transfer）
 */
class BankOperateTask extends AsyncTask<Void, Void, Boolean> {
	final BankOperate owner;
	HashMap<String, Object> result;

	BankOperateTask(BankOperate owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		BankRequest request = new BankRequest(owner.context);
		// Both network calls run here on the background thread, not on the UI thread.
		result = request.parseTransferResult(request.transferMoney(owner.fieldNames));
		if ((Boolean) result.get("result")) {
			// the funds moved: the firm info is asked for again, as after a deal (DealRefreshTask)
			TradeRequest tradeRequest = new TradeRequest(owner.context);
			tradeRequest.parseFirmInfo(tradeRequest.queryFirmInfo());
		}
		return (Boolean) result.get("result");
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (owner.dialog != null && owner.dialog.isShowing())
			owner.dialog.dismiss();
		if (success) {
			// Inputs are cleared only after success, so a failed transfer can be retried without
			// retyping.
			owner.amountInput.setText("");
			owner.passwordInput.setText("");
			DialogUtil.showMessage(owner.context, "转账成功");
		} else {
			DialogUtil.showMessage(owner.context, (String) result.get("message"));
		}
	}
}
