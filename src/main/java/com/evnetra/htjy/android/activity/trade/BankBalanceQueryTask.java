/*
 * Data moves from the BankBalance screen's fields into values on the main thread. It then passes
 * through ApiClient on a worker thread into result. It returns to the screen in onPostExecute.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

/**
 * 查询所选银行的余额（bankremaincaiptal），成功后在 BankBalanceDe 显示
 */
class BankBalanceQueryTask extends AsyncTask<Void, Void, Boolean> {
	final BankBalance balance;
	HashMap<String, Object> result = new HashMap<String, Object>();
	String[] values = new String[2];

	BankBalanceQueryTask(BankBalance balance) {
		this.balance = balance;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		balance.dialog = DialogUtil.showProgressDialog(balance.context, "");
		// selectedIndex must point into timeList, or get throws before the query starts.
		values[0] = balance.timeList.get(balance.selectedIndex);
		values[1] = balance.remainEdit.getText().toString();
		// The password field is cleared as soon as its value is copied, so the typed password is
		// not left in the field while the query runs or after it fails.
		balance.remainEdit.setText("");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		ApiClient client = new ApiClient(balance.context);
		result = client.parseBankBalance(client.queryBankBalance(values));
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		if (balance.dialog != null && balance.dialog.isShowing()) {
			balance.dialog.dismiss();
		}
		// The Boolean passed in is not consulted; the parsed map's "result" entry decides between
		// the detail screen and the message.
		if ((Boolean) result.get("result")) {
			Intent intent = new Intent(balance.context, BankBalanceDe.class);
			intent.putExtra("remain", (String) result.get("resource"));
			balance.startActivity(intent);
		} else {
			DialogUtil.showMessage(balance.context, (String) result.get("message"));
		}
	}
}
