/*
 * Sends the password change in the background and acts on the reply for the ChangePassword screen.
 * doInBackground passes codes (the mode from the tab listeners, then the old and new passwords
 * from the submit listener) to ServerProtocol.changePassword and parses the response. handleResult
 * dismisses the progress dialog and reads the "result" flag. On success it toasts and closes the
 * screen. When the login-password tab was active, it first saves the new password for the current
 * trade account through AccountDao and returns it as "new_pwd" with RESULT_OK. On failure the
 * server message is toasted and the screen stays open.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class ChangePasswordTask extends AsyncTask<Void, Void, Boolean> {
	
	final ChangePassword activity;
	
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	ChangePasswordTask(ChangePassword activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		
		ServerProtocol protocol = new ServerProtocol(activity.context);
		result = protocol.parseResponse(protocol.changePassword(activity.codes));
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean success) {
		super.onPostExecute(success);
		handleResult(success);
	}
	
	protected void handleResult(Boolean success) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		boolean isSuccess = (Boolean)result.get("result");
		if (isSuccess) {
			DialogUtil.showToast(activity.context, "\u5bc6\u7801\u4fee\u6539\u6210\u529f", Toast.LENGTH_SHORT);
			
			TradeAccount traderAccount = activity.app.getNyTrade().getConfig().getCurrent();
			// Only the login password is written to local storage; in phone-password mode the
			// screen just closes.
			if(activity.loginPwdSelected){
				AccountDao accountDao = new AccountDao(activity.context);
				// Passes the current account's type and decimals as strings, its code, and the new
				// password read from the field.
				accountDao.updateTradeAccountPassword(String.valueOf(traderAccount.type),
						String.valueOf(traderAccount.decimals),
						traderAccount.code,
						activity.newPwdInput.getText().toString());
				
				Intent intent = new Intent();
				intent.putExtra("new_pwd", activity.codes[2]);
				// The result is set before finish so the launching screen receives it.
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}else{
				activity.finish();
			}
		}
		else {
			DialogUtil.showToast(activity.context, (String)result.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
