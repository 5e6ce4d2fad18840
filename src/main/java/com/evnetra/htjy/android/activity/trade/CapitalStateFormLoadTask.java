/*
 * Pages through the capital state report for CapitalStateForm, 20 rows at a time, while a progress
 * dialog shows. doInBackground advances pageNo and asks InterestSource for rows within startTime
 * to endTime. onPostExecute passes the total, titles and rows to showResults, or on failure
 * restores pageNo and toasts the message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.InterestSource;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalStateFormLoadTask
	extends AsyncTask<Void, Void, Boolean>
{

	final CapitalStateForm			activity;

	CapitalStateFormLoadTask(CapitalStateForm activity)
	{
		this.activity = activity;
	}

	HashMap<String,Object>	resultMap	= new HashMap<String,Object>();

	protected void onPreExecute()
	{
		super.onPreExecute();
		activity.dialog = com.evnetra.htjy.android.util.DialogUtil
			.showProgressDialog(activity.context, "");
	}

	protected Boolean doInBackground(Void... params)
	{
		InterestSource interest = new InterestSource(activity.context);
		// Advanced before use: from 0 it becomes 1, and the arithmetic 1 * 20 + 1 runs before the
		// string join, sending start row "21".
		activity.pageNo++;
		Element request = interest.buildCapitalStateRequest(activity.startTime,
			activity.endTime, activity.pageNo * 20 + 1 + "");
		resultMap = interest.parseCapitalStateResponse(request);

		return false;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}

		if ((Boolean) resultMap.get("result")) {
			activity.showResults(
				((Integer) resultMap.get("resourcetotal")).intValue(),
				(String[]) resultMap.get("resourcetitle"),
				(ArrayList<ArrayList<String>>) resultMap.get("resourcecontent"));
		} else {
			// Undoing the step means the next attempt requests the same page again instead of
			// skipping it.
			activity.pageNo--;
			com.evnetra.htjy.android.util.DialogUtil.showToast(
				activity.context, (String) resultMap.get("message"),
				Toast.LENGTH_SHORT);
		}
	}
}
