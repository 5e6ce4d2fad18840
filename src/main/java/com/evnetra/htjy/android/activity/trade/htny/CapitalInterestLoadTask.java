/*
 * Fetches the next page of daily interest records in the background and appends it to the
 * CapitalInterestForm screen's list. The task works directly on the form's state: its progress
 * dialog, its ApiClient, its page counter and its accumulated interestList. On success the new
 * rows are added, the footer and adapter are refreshed, and the list scrolls back near where the
 * old and new rows meet. On failure the counter is rolled back and the server message is shown.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class CapitalInterestLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final CapitalInterestForm form;
	
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	CapitalInterestLoadTask(CapitalInterestForm form) {
		this.form = form;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		form.progressDialog = DialogUtil.showProgressDialog(form.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		
		// The client is created once and kept on the form, so later pages reuse it.
		if(form.dataService == null)
			form.dataService = new ApiClient(form.context);
		form.pageCount++;
		// pages hold 20 records; the request takes the 1-based index of the first one
		JSONObject postUrl = form.dataService.buildCustomerTradeInterestQuery(form.startTime, form.endTime, (form.pageCount * 20 + 1) +  "");
		result = form.dataService.parseCustomerTradeInterest(postUrl);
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
			
			ArrayList list = (ArrayList)result.get("dayinterest");
			form.interestList.addAll(list);
			form.updateFooterView(list);
			form.adapter.setData(form.interestList);
			// Scrolls to two rows before the first new row. With 20 old and 20 new rows, the
			// target is 40 - 20 - 2 = 18.
			form.listView.setSelection(form.interestList.size() - list.size() - 2);
		}
		else {
			// Rolling back lets a retry request the same page.
			form.pageCount--;
			DialogUtil.showToast(form.context, (String)result.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
