/*
 * Fetches the next page of deal records for the detail screen and hands them to showRecords. It
 * reuses the filter array that the deal query passed in the "values" extra, replacing its second
 * element with the page offset. The page counter count lives on the detail activity. It is raised
 * before each request and lowered again when the parse reports failure.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class QueryDealDeTask extends AsyncTask<Void, Void, Boolean> {
	final QueryDealDe detail;
	QueryDealDeTask(QueryDealDe thiz_){super();detail=thiz_;}
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		detail.progressDialog = DialogUtil.showProgressDialog(detail.context,"");
	}
	@Override
	protected Boolean doInBackground(Void... arg0) {
		return loadDealDetailInBackground(arg0);
	}
	@Override
	protected void onPostExecute(Boolean result) {
		showDealDetail(result);
	}

	protected Boolean loadDealDetailInBackground(Void... arg0) 
	{

		detail.count++;
		// With count 0 before the call, it becomes 1 and the offset is "21"; with count 2, it
		// becomes 3 and gives "61".
		String numPerPage = String.valueOf((detail.count * 20 + 1));



		// The array is re-read from the intent on each run. Index 1 is then overwritten, replacing
		// the "1" the filter listener placed there.
		detail.labels = detail.getIntent().getStringArrayExtra("values");
		detail.labels[1] = numPerPage;
		Element request = detail.helper.buildDealRequest(detail.labels);
		
		result = detail.helper.parseOrderList(request);

		return false;
	}

	protected void showDealDetail(Boolean result) 
	{
		super.onPostExecute(result);

		if (detail.progressDialog != null && detail.progressDialog.isShowing()) {
			detail.progressDialog.dismiss();
		}
		
		// The result map is read directly, so a false "result" rolls back count and toasts
		// "message".
		if ((Boolean) this.result.get("result")) 
		{
			if((ArrayList<ArrayList<String>>)this.result.get("resource")!= null )
			{
				// An empty page gives a toast and leaves the shown records and count unchanged.
				if (((ArrayList<ArrayList<String>>)this.result.get("resource")).size() == 0) {
					Toast.makeText(detail.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
				} else {
					detail.showRecords((ArrayList<ArrayList<String>>)this.result.get("resource"));
				}
			}
		} else {
			detail.count--;
			DialogUtil.showToast(detail.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
