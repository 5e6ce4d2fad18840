/*
 * Loads the next page of bank in/out records for BankQueryDe. It shows a progress dialog and
 * requests rows starting at rowOffset*20+1 in the background. On success it appends them; on
 * failure it rolls the offset back and shows the message as a toast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

class BankQueryDeLoadTask extends AsyncTask<Void, Void, Boolean> {

	BankQueryDe activity;
	
	/**
	 * Filled by parseIomRecords; showPage unboxes its result entry, so the parser must always set
	 * that key.
	 */
	HashMap<String, Object> resultMap = new HashMap<String, Object>();
	
	
	BankQueryDeLoadTask(BankQueryDe _activity){
		this.activity = _activity;
	}
	
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.dialog = DialogUtil.showProgressDialog(this.activity.context, "");
	};

	protected Boolean doInBackground(Void... params) {
		// Advances the page before the start row is built. Offset 0 becomes 1, so the request
		// starts at row 21; offset 2 becomes 3, so it starts at row 61.
		this.activity.rowOffset += 1;
		String[] field = {
				this.activity.startTime,
				this.activity.endTime,
				String.valueOf(this.activity.rowOffset * 20
						+ 1) };
		BankRequest request = new BankRequest(this.activity.context);
		JSONObject requestData = request.queryIomRecords(field);
		resultMap = request.parseIomRecords(requestData);
		// This value decides nothing; showPage reads resultMap instead.
		return false;
	}

	protected void onPostExecute(Boolean result) {
		showPage(result);
	};

	protected void showPage(Boolean result) {
		super.onPostExecute(result);

		if (this.activity.dialog != null && this.activity.dialog.isShowing())
			this.activity.dialog.dismiss();

		// On success, resource holds the page of rows, and the in/out counts and money totals go
		// to addRecords along with it.
		if ((Boolean) resultMap.get("result")) {
			this.activity.addRecords((ArrayList<ArrayList<String>>) resultMap
					.get("resource"), (Integer) resultMap
					.get("innum"), (Integer) resultMap
					.get("outnum"), (Double) resultMap.get("totalOutMoney"), (Double) resultMap.get("totalInMoney"));
		} else {
			// Undoes the increment, so the next tap asks for the same page again.
			this.activity.rowOffset -= 1;
			DialogUtil.showToast(this.activity.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
		}

	}

}
