/*
 * Runs the first query for the report chosen on the Capital screen and then opens the screen that
 * shows it. formType picks one of six request and parse pairs from InterestSource. Each pair is
 * called with the start and end time strings and "1" as the third argument. The parsed map is
 * packed into an Intent with the total, titles, content and time range. On success the matching
 * screen opens; otherwise the map's message is shown as a toast.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.data.InterestSource;

import org.w3c.dom.Element;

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
			.showProgressDialog(capital.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return loadData(params);
	}

	protected Boolean loadData(Void... params)
	{
		InterestSource interest = new InterestSource(capital.context);
		// Values 0 to 5 select drop, deal, hold, capital flow, capital state and day interest in
		// turn. Any other formType sends no request at all.
		if (capital.formType == 0) {
			Element request = interest.buildDropRequest(capital.startTimeText, capital.endTimeText,
				"1");
			resultMap = interest.parseDropResponse(request);

		} else if (capital.formType == 1) {
			Element request = interest.buildDealRequest(capital.startTimeText, capital.endTimeText,
				"1");
			resultMap = interest.parseDealResponse(request);

		} else if (capital.formType == 2) {
			Element request = interest.buildHoldRequest(capital.startTimeText, capital.endTimeText,
				"1");
			resultMap = interest.parseHoldResponse(request);

		} else if (capital.formType == 3) {
			Element request = interest.buildCapitalFlowRequest(capital.startTimeText,
				capital.endTimeText, "1");
			resultMap = interest.parseCapitalFlowResponse(request);

		} else if (capital.formType == 4) {
			Element request = interest.buildCapitalStateRequest(capital.startTimeText,
				capital.endTimeText, "1");
			resultMap = interest.parseCapitalStateResponse(request);

		} else if (capital.formType == 5) {
			Element request = interest.buildDayInterestRequest(capital.startTimeText,
				capital.endTimeText, "1");
			resultMap = interest.parseDayInterestResponse(request);

		}
		return false;
	}

	protected void showResult(Boolean result)
	{
		super.onPostExecute(result);
		Intent intent = new Intent();
		// The keys read here, such as resourcetotal and resourcetitle, are the same ones the page
		// tasks read from the parse methods.
		intent.putExtra("total", (Integer) resultMap.get("resourcetotal"));
		intent.putExtra("FormTitle",
			(String[]) resultMap.get("resourcetitle"));
		Bundle bundle = new Bundle();
		ArrayList arrayListGet = new ArrayList();
		// Type 5 sends its dayinterest list as an extra of its own. Every other type puts the
		// content as the single element of a list under key list.
		if (capital.formType != 5) {
			arrayListGet.add(resultMap.get("resourcecontent"));
			bundle.putParcelableArrayList("list", arrayListGet);

		} else {
			intent.putExtra("dayinterest",
				(ArrayList<Object>) resultMap.get("dayinterest"));
		}

		intent.putExtras(bundle);
		// The time range goes with the Intent so the next screen can ask for more pages of the
		// same range.
		intent.putExtra("starttime", capital.startTimeText);
		intent.putExtra("endtime", capital.endTimeText);
		// The dialog is closed before the result is checked, so it closes on success and on
		// failure alike.
		if (capital.dialog != null && capital.dialog.isShowing()) {
			capital.dialog.dismiss();
		}
		if ((Boolean) resultMap.get("result")) {
			// This uses the same mapping as loadData: 0 opens CapitalDrop, 1 CapitalDeal, 2
			// CapitalHold, 3 CapitalFlowForm, 4 CapitalStateForm and 5 CapitalInterestForm.
			if (capital.formType == 0) {
				intent.setClass(capital.context, CapitalDrop.class);
				capital.startActivity(intent);
			} else if (capital.formType == 1) {
				intent.setClass(capital.context, CapitalDeal.class);
				capital.startActivity(intent);
			} else if (capital.formType == 2) {
				intent.setClass(capital.context, CapitalHold.class);
				capital.startActivity(intent);
			} else if (capital.formType == 3) {
				intent.setClass(capital.context, CapitalFlowForm.class);
				capital.startActivity(intent);
			} else if (capital.formType == 4) {
				intent.setClass(capital.context, CapitalStateForm.class);
				capital.startActivity(intent);
			} else if (capital.formType == 5) {
				intent.setClass(capital.context, CapitalInterestForm.class);
				capital.startActivity(intent);
			}

		} else {

			com.evnetra.htjy.android.util.DialogUtil.showToast(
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
