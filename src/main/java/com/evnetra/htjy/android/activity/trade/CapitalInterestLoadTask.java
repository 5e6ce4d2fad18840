/*
 * Loads one more page of the daily interest report for CapitalInterestForm. doInBackground
 * advances pageNo and requests rows from InterestSource, and onPostExecute appends them to
 * dayInterests, refreshes the adapter and scrolls, or undoes the page step and toasts the message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.InterestSource;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 日利息报表的下一页（每页20条）
 */
class CapitalInterestLoadTask extends AsyncTask<Void, Void, Boolean> {

	final CapitalInterestForm form;

	HashMap<String, Object> result = new HashMap<String, Object>();

	CapitalInterestLoadTask(CapitalInterestForm form) {
		this.form = form;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		form.dialog = com.evnetra.htjy.android.util.DialogUtil.showProgressDialog(form.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		InterestSource interest = new InterestSource(form.context);
		// Advanced before the request: from 0 it becomes 1, and 1 * 20 + 1 gives start row "21".
		// The failure branch steps it back, so a retry asks for the same page.
		form.pageNo++;
		result = interest.parseDayInterestResponse(interest.buildDayInterestRequest(form.startTime,
				form.endTime, form.pageNo * 20 + 1 + ""));
		return false;
	}

	@Override
	protected void onPostExecute(Boolean success) {
		if (form.dialog != null && form.dialog.isShowing()) {
			form.dialog.dismiss();
		}
		if ((Boolean) result.get("result")) {
			ArrayList<AccountDetail> list = (ArrayList<AccountDetail>) result.get("dayinterest");
			form.dayInterests.addAll(list);
			form.adapter.setItems(form.dayInterests);
			// Keeps the list near the old end: with 20 old and 20 new rows, 40 − 20 − 2 selects
			// position 18, two rows above the first new one.
			form.listView.setSelection(form.dayInterests.size() - list.size() - 2);
		} else {
			form.pageNo--;
			com.evnetra.htjy.android.util.DialogUtil.showToast(form.context,
					(String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
