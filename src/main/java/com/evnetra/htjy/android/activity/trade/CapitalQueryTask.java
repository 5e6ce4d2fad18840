package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.data.InterestSource;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalQueryTask
	extends AsyncTask<Void, Void, Boolean>
{

	final Capital				capital;

	CapitalQueryTask(Capital capital)
	{
		this.capital = capital;
	}

	HashMap<String, Object> resultMap = new HashMap<String, Object>();

	protected void onPreExecute()
	{
		super.onPreExecute();
		capital.dialog = com.evnetra.htjy.android.util.DialogUtil
			.showProgress(capital.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return loadData(params);
	}

	protected Boolean loadData(Void... params)
	{
		InterestSource interest = new InterestSource(capital.context);
		if (capital.queryType == 0) {
			String request = interest.buildDropRequest(capital.startDate, capital.endDate,
				"1");
			resultMap = interest.fetchDrop(request);

		} else if (capital.queryType == 1) {
			String request = interest.buildDealRequest(capital.startDate, capital.endDate,
				"1");
			resultMap = interest.fetchDeal(request);

		} else if (capital.queryType == 2) {
			String request = interest.buildHoldRequest(capital.startDate, capital.endDate,
				"1");
			resultMap = interest.fetchHold(request);

		} else if (capital.queryType == 3) {
			String request = interest.buildFlowFormRequest(capital.startDate,
				capital.endDate, "1");
			resultMap = interest.fetchFlowForm(request);

		} else if (capital.queryType == 4) {
			String request = interest.buildStateFormRequest(capital.startDate,
				capital.endDate, "1");
			resultMap = interest.fetchStateForm(request);

		} else if (capital.queryType == 5) {
			String request = interest.buildInterestRequest(capital.startDate,
				capital.endDate, "1");
			resultMap = interest.fetchInterest(request);

		}
		return false;
	}

	protected void showResult(Boolean result)
	{
		super.onPostExecute(result);
		Intent intent = new Intent();
		intent.putExtra("total", (Integer) resultMap.get("resourcetotal"));
		intent.putExtra("FormTitle",
			(String[]) resultMap.get("resourcetitle"));
		Bundle bundle = new Bundle();
		ArrayList arrayListGet = new ArrayList();
		if (capital.queryType != 5) {
			arrayListGet.add(resultMap.get("resourcecontent"));
			bundle.putParcelableArrayList("list", arrayListGet);

		} else {
			intent.putExtra("dayinterest",
				(ArrayList<Object>) resultMap.get("dayinterest"));
		}

		intent.putExtras(bundle);
		intent.putExtra("starttime", capital.startDate);
		intent.putExtra("endtime", capital.endDate);
		if (capital.dialog != null && capital.dialog.isShowing()) {
			capital.dialog.dismiss();
		}
		if ((Boolean) resultMap.get("result")) {
			if (capital.queryType == 0) {
				intent.setClass(capital.context, CapitalDrop.class);
				capital.startActivity(intent);
			} else if (capital.queryType == 1) {
				intent.setClass(capital.context, CapitalDeal.class);
				capital.startActivity(intent);
			} else if (capital.queryType == 2) {
				intent.setClass(capital.context, CapitalHold.class);
				capital.startActivity(intent);
			} else if (capital.queryType == 3) {
				intent.setClass(capital.context, CapitalFlowForm.class);
				capital.startActivity(intent);
			} else if (capital.queryType == 4) {
				intent.setClass(capital.context, CapitalStateForm.class);
				capital.startActivity(intent);
			} else if (capital.queryType == 5) {
				intent.setClass(capital.context, CapitalInterestForm.class);
				capital.startActivity(intent);
			}

		} else {

			com.evnetra.htjy.android.util.DialogUtil.showMessage(
				capital.context, (String) resultMap.get("message"),
				Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);
	}

}
