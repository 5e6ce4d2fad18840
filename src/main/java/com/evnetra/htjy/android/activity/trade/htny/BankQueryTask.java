/*
 * Runs the first bank in/out record query for BankQuery and opens BankQueryDe with the results.
 * The constructor turns the two date texts into query start and end times. doInBackground requests
 * the page that starts at row 1. showQueryResult then dismisses the progress dialog and either
 * forwards the counts, totals and first page as extras or shows the error message as a toast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

class BankQueryTask extends AsyncTask<Void, Void, Boolean> {
	
	BankQuery query;
	
	/**
	 * 页面显示数据统一存放
	 */
	HashMap<String, Object> resultMap = new HashMap<String, Object>();
	
	String startTime;
	String endTime;
	
	/**
	 * The times are fixed at construction, so editing the dates afterwards does not change this
	 * query.
	 */
	BankQueryTask(BankQuery _query){
		this.query = _query;
		this.startTime = DialogUtil.toQueryTime(this.query.startDateText
				.getText().toString(), false);
		this.endTime = DialogUtil.toQueryEndTime(this.query.endDateText
				.getText().toString(), false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.query.dialog = DialogUtil.showProgressDialog(this.query.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		BankRequest request = new BankRequest(this.query.context);
		// Row 1 is the first page; BankQueryDeLoadTask continues from row 21 in steps of 20.
		String[] requestField = { startTime, endTime,
				"1" };
		JSONObject requestData = request.queryIomRecords(requestField);
		resultMap = request.parseIomRecords(requestData);
		// This value is unused; the outcome travels in resultMap.
		return false;
	}

	protected void onPostExecute(Boolean result) {
		showQueryResult(result);
	};

	protected void showQueryResult(Boolean result) {
		super.onPostExecute(result);
		if (this.query.dialog != null && this.query.dialog.isShowing())
			this.query.dialog.dismiss();

		if ((Boolean) resultMap.get("result")) {
			Intent intent = new Intent(this.query.context, BankQueryDe.class);
			intent.putExtra("starttime", startTime); // 开始时间
			intent.putExtra("endtime", endTime); // 结束时间
			intent.putExtra("innum", (Integer) resultMap.get("innum")); // 入金类型的总笔数
			intent.putExtra("outnum", (Integer) resultMap.get("outnum"));// 出金类型的总笔数
			// These three values are sent as strings through toString, so each key must be present
			// in resultMap.
			intent.putExtra("totalInAmount", resultMap
					.get("totalInAmount").toString());
			intent.putExtra("totalOutAmount", resultMap
					.get("totalOutAmount").toString());
			intent.putExtra("totalCount", resultMap.get("totalCount")
					.toString()); // 总数
			intent.putExtra("totalOutMoney", (Double) resultMap
					.get("totalOutMoney"));
			intent.putExtra("totalInMoney", (Double) resultMap
					.get("totalInMoney"));
			Bundle bundle = new Bundle();
			// The whole resource object becomes the single element of objList, which is stored
			// under the key list.
			ArrayList objList = new ArrayList();
			objList.add( resultMap.get("resource"));
			bundle.putParcelableArrayList("list", objList);
			intent.putExtras(bundle);
			// The start time and end time passed here let BankQueryDe request later pages for the
			// same range.
			this.query.context.startActivity(intent);
		} else {
			DialogUtil.showToast(this.query.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
