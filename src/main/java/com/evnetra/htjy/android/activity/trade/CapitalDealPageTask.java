/*
 * Loads the next page of deal records in the background and hands it to the CapitalDeal screen. A
 * progress dialog opens before the work starts and is closed when the result comes back on the UI
 * thread. recordCount on the screen serves as the page counter. It is raised before the request
 * and lowered again when the response reports failure, so a retry asks for the same page.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.InterestSource;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalDealPageTask
	extends AsyncTask<Void, Void, Boolean>
{

	final CapitalDeal			deal;

	CapitalDealPageTask(CapitalDeal deal)
	{
		this.deal = deal;
	}

	HashMap<String, Object>	resultMap	= new HashMap<String, Object>();

	protected void onPreExecute()
	{
		super.onPreExecute();
		deal.dialog = com.evnetra.htjy.android.util.DialogUtil
			.showProgressDialog(deal.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		return loadPage(params);
	}

	protected Boolean loadPage(Void... params)
	{
		InterestSource interest = new InterestSource(deal.context);
		deal.recordCount++;
		// The arithmetic runs before the string join. When recordCount goes from 0 to 1 the
		// argument is "21", and at 2 it is "41".
		Element request = interest.buildDealRequest(deal.startTime,
			deal.endTime, deal.recordCount * 20 + 1 + "");


		resultMap = interest.parseDealResponse(request);

		return false;
	}

	protected void showResult(Boolean result)
	{
		if (deal.dialog != null && deal.dialog.isShowing()) {
			deal.dialog.dismiss();
		}

		if ((Boolean) resultMap.get("result")) {
			deal.showResult(
				((Integer) resultMap.get("resourcetotal")).intValue(),
				(String[]) resultMap.get("resourcetitle"),
				(ArrayList<ArrayList<String>>) resultMap.get("resourcecontent"));
		} else {
			// This undoes the increment from loadPage, so the failed page is not skipped.
			deal.recordCount--;
			com.evnetra.htjy.android.util.DialogUtil.showToast(
				deal.context, (String) resultMap.get("message"),
				Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		showResult(result);

	}
}
