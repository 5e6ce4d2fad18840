/*
 * Loads the next page of customer funds statistics in the background for the CapitalStateForm
 * screen. It shows a progress dialog stored on the form, advances the form's page counter and
 * queries through a fresh ApiClient. It then dismisses the dialog and either passes the total,
 * titles and rows to showResult, or reverts the counter and toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalStateLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final CapitalStateForm form;

	HashMap<String, Object> result = new HashMap<String, Object>();
	
	CapitalStateLoadTask(CapitalStateForm form) {
		this.form = form;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		form.progressDialog = DialogUtil.showProgressDialog(form.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		
		ApiClient dataService = new ApiClient(form.context);
		// The increment happens before building the query. For example, pageCount going from 1 to
		// 2 makes the request start at record 41.
		form.pageCount++;
		// pages hold 20 records; the request takes the 1-based index of the first one
		result = dataService.parseCustomerFundsStat(dataService.buildCustomerFundsStatQuery(form.startTime, form.endTime, (form.pageCount * 20 + 1) + ""));
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean success) {
		handleResult(success);
	}
	
	protected void handleResult(Boolean success) {
		if (form.progressDialog != null && form.progressDialog.isShowing()) {
			form.progressDialog.dismiss();
		}
		boolean isSuccess = (Boolean)result.get("result");
		if (isSuccess) {
			form.showResult((Integer)result.get("resourcetotal"), (String[])result.get("resourcetitle"), (ArrayList)result.get("resourcecontent"));
		}
		else {
			// Reverting keeps the counter on the last page that loaded.
			form.pageCount--;
			DialogUtil.showToast(form.context, (String)result.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
