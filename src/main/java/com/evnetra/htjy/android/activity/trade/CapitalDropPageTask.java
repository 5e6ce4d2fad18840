/*
 * Loads the next page of drop records in the background and hands it to the CapitalDrop screen
 * through showResults. A progress dialog opens before the work starts and is closed when the
 * result comes back on the UI thread. The screen's total field serves as the page counter. It is
 * raised before the request and lowered again when the response reports failure, so a retry asks
 * for the same page.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.InterestSource;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalDropPageTask
	extends AsyncTask<Void, Void, Boolean>
{

	final CapitalDrop			activity;

	CapitalDropPageTask(CapitalDrop activity)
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
		return loadPage(params);
	}

	protected Boolean loadPage(Void... params)
	{
		InterestSource interest = new InterestSource(activity.context);
		activity.total++;
		// The arithmetic runs before the string join. When total goes from 0 to 1 the argument is
		// "21", and at 2 it is "41".
		Element request = interest.buildDropRequest(activity.startTime,
			activity.endTime, activity.total * 20 + 1 + "");
		resultMap = interest.parseDropResponse(request);

		return false;
	}

	protected void showResult(Boolean result)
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
			// This undoes the increment from loadPage, so the failed page is not skipped.
			activity.total--;
			com.evnetra.htjy.android.util.DialogUtil.showToast(
				activity.context, (String) resultMap.get("message"),
				Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);

	}
}
