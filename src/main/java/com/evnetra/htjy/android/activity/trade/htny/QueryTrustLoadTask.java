/*
 * Background task that runs the first order-record query for QueryTrust with its options array
 * and, when records come back, opens QueryTrustDe with them. It shows a progress dialog before the
 * request. The query and the parsing run on the worker thread through the owner's trustAdapter.
 * Back on the UI thread it dismisses the dialog and picks one of the outcomes below.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class QueryTrustLoadTask extends AsyncTask<Void, Void, Boolean> {

	HashMap<String, Object> result;
	final QueryTrust owner;

	QueryTrustLoadTask(QueryTrust trust) {
		result = new HashMap();
		owner = trust;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchTradeRecords(params);
	}

	protected Boolean fetchTradeRecords(Void avoid[]) {
		JSONObject response = owner.trustAdapter.queryMyOrders(owner.options);
		result = owner.trustAdapter.parseMyOrders(response);
		return false;
	}

	protected void onPostExecute(Boolean success) {
		showTradeRecords(success);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	protected void showTradeRecords(Boolean success) {
		super.onPostExecute(success);
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
		// Success comes from the "result" flag. The Boolean from the background step is always
		// false and is not consulted.
		if (((Boolean) result.get("result")).booleanValue()) {
			if ((ArrayList) result.get("resource") != null) {
				// An empty list shows a long toast and opens nothing. A missing "resource" entry
				// does nothing at all.
				if (((ArrayList) result.get("resource")).size() == 0) {
					Toast.makeText(owner.context, "\u6ca1\u6709\u67e5\u8be2\u5230\u8bb0\u5f55\uff01", Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(owner.context, QueryTrustDe.class);
					Bundle bundle = new Bundle();
					ArrayList arraylist = new ArrayList();
					arraylist.add((ArrayList) result.get("resource"));
					bundle.putParcelableArrayList("list", arraylist);
					// The options travel as the "values" extra. QueryTrustDeLoadMoreTask reads
					// that same extra back and rewrites its start row for later pages.
					intent.putExtra("values", owner.options);
					intent.putExtras(bundle);
					owner.startActivity(intent);
				}
			}
		} else {
			DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
