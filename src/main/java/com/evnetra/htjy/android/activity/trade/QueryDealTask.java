/*
 * Runs the deal query with the filter values built by the filter listener, and opens QueryDealDe
 * when records come back. The helper builds and parses the request in the background into the
 * result field. The UI step dismisses the progress dialog and branches on that map. The same
 * options array is forwarded as "values" so the detail screen can page with the same filters.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class QueryDealTask extends AsyncTask<Void, Void, Boolean> {
	final QueryDeal deal;
	QueryDealTask(QueryDeal thiz_){super();deal=thiz_;}
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	protected void onPreExecute() {
		super.onPreExecute();
		deal.progressDialog = DialogUtil.showProgressDialog(deal.context, "");
	}

	protected Boolean doInBackground(Void... arg0) {
		return queryDealInBackground(arg0);
	}

	protected void onPostExecute(Boolean result) {
		showQueryDealResult(result);
	}

	protected Boolean queryDealInBackground(Void... arg0) {
		
		// deal.options must already be filled by the filter listener before this task runs.
		Element request = deal.helper.buildDealRequest(deal.options);
		
		result = deal.helper.parseOrderList(request);
		
		return false;
	}

	protected void showQueryDealResult(Boolean result) {
		super.onPostExecute(result);

		if (deal.progressDialog != null && deal.progressDialog.isShowing()) {
			deal.progressDialog.dismiss();
		}

		// If "result" is true, a null resource shows nothing, and an empty one gives a toast and
		// stays on this screen.
		if ((Boolean) this.result.get("result")) {
			if((ArrayList<HashMap<String,String>>)this.result.get("resource")!= null ) {

			    if (((ArrayList<HashMap<String,String>>)this.result.get("resource")).size() == 0) {
				    Toast.makeText(deal.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			    } else {
				    Intent intent = new Intent(deal.context, QueryDealDe.class);

				    Bundle bundle = new Bundle();
				
				    ArrayList list = new ArrayList();
				
				    // The record list is wrapped as the only element of a parcelable list under
				    // "list".
				    list.add((ArrayList<HashMap<String,String>>)this.result.get("resource"));
			    	bundle.putParcelableArrayList("list", list);
				    // The detail task reads this array back and overwrites index 1 with its page
				    // offset.
				    intent.putExtra("values", deal.options);
				    intent.putExtras(bundle);
				    deal.startActivity(intent);
			    }
		     }
		} else {
			DialogUtil.showToast(deal.context,
					(String) this.result.get("message"), Toast.LENGTH_SHORT);
		}
	}

}
