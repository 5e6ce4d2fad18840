/*
 * Sends the deposit or withdrawal held in operateParams in the background and reports the outcome.
 * When the parsed result reports success, the same background pass also rebuilds and parses the
 * account info through TradeService, before the UI thread runs. onPostExecute dismisses the
 * progress dialog and clears the password field in both cases. On success it also clears the
 * amount and toasts; on failure it shows the server's message and keeps the amount for a retry.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 出入金请求（capitaloprite）
 */
class BankOperateTask extends AsyncTask<Void, Void, Boolean> {
	final BankOperate operate;
	HashMap<String, Object> result = new HashMap<String, Object>();

	BankOperateTask(BankOperate operate) {
		this.operate = operate;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		operate.dialog = DialogUtil.showProgressDialog(operate.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ApiClient client = new ApiClient(operate.context);
		result = client.parseCapitalOperation(client.submitCapitalOperation(operate.operateParams));
		if ((Boolean) result.get("result")) {
			// the funds moved: the account info is asked for again, as after a deal (DealSyncTask)
			TradeService tradeService = new TradeService(operate.context);
			tradeService.parseAccountInfo(tradeService.buildAccountInfo());
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		if (operate.dialog != null && operate.dialog.isShowing()) {
			operate.dialog.dismiss();
		}
		operate.passwordEdit.setText("");
		if ((Boolean) result.get("result")) {
			operate.amountEdit.setText("");
			DialogUtil.showToast(operate.context, "操作成功", Toast.LENGTH_SHORT);
		} else {
			DialogUtil.showMessage(operate.context, (String) result.get("message"));
		}
	}
}
