/*
 * Loads the next page of entrust records and appends them to the QueryETrust list. The page
 * counter count lives on the activity: it is raised before each request and lowered when the parse
 * reports failure. The helper builds and parses the query in the background. The UI step dismisses
 * the progress dialog and reads the result map.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class QueryETrustTask extends AsyncTask<Void, Void, Boolean>{
	final QueryETrust trust;
	QueryETrustTask(QueryETrust thiz_){super();trust=thiz_;}
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	protected void onPreExecute() {
		super.onPreExecute();
		trust.progressDialog = DialogUtil.showProgressDialog(trust.context, "");
	}

	protected Boolean doInBackground(Void... arg0) {
		return queryETrustInBackground(arg0);
	}

	protected void onPostExecute(Boolean result) {
		showETrustResult(result);
	}

	protected Boolean queryETrustInBackground(Void... arg0) 
	{
		Element request;
		
		trust.count++;
		// Only the last element varies: if count was 0 before the call, it becomes 1 and the
		// offset is "21".
		String[] values = {"", "1", "", "", "1", String.valueOf((trust.count * 20 + 1))};
		
		request = trust.helper.buildEntrustQuery(values);
		
		result = trust.helper.parseEntrustList(request);

		return false;
	}

	protected void showETrustResult(Boolean result) 
	{
		super.onPostExecute(result);
		if (trust.progressDialog != null && trust.progressDialog.isShowing()) {
			trust.progressDialog.dismiss();
		}

		if ((Boolean) this.result.get("result")) {
			// recordcount arrives as a string and is parsed; zero gives a toast and leaves count
			// raised.
			if(Integer.valueOf((String) this.result.get("recordcount")) == 0) {
				Toast.makeText(trust.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			} else {
				trust.appendRecords((ArrayList<ArrayList<String>>) this.result.get("resource"));
			}
		} else {
			trust.count--;
			DialogUtil.showToast(trust.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
