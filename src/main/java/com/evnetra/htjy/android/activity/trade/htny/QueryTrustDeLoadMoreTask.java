/*
 * Background task that fetches the next page of order records for QueryTrustDe and appends it to
 * the shown list. It advances the owner's page counter before the request and rolls it back when
 * the server reports failure. The filter strings come from the intent's "values" extra, with slot
 * 5 rewritten as the start row of the page.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class QueryTrustDeLoadMoreTask extends AsyncTask<Void, Void, Boolean> {

	HashMap<String, Object> result;
	final QueryTrustDe owner;

	QueryTrustDeLoadMoreTask(QueryTrustDe detail) {
		result = new HashMap();
		owner = detail;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchNextPage(params);
	}

	protected Boolean fetchNextPage(Void avoid[]) {
		owner.page++;
		String values[] = owner.getIntent().getStringArrayExtra("values");
		// start row of the next page, 20 rows per page
		values[5] = String.valueOf(owner.page * 20 + 1);
		JSONObject response = owner.loadingHelper.queryMyOrders(values);
		result = owner.loadingHelper.parseMyOrders(response);
		return false;
	}

	protected void onPostExecute(Boolean success) {
		showNextPage(success);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	protected void showNextPage(Boolean success) {
		super.onPostExecute(success);
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
		if (((Boolean) result.get("result")).booleanValue()) {
			if ((ArrayList) result.get("resource") != null) {
				// An empty page shows a toast and leaves the list as it is. The page counter is
				// not rolled back on this path.
				if (((ArrayList) result.get("resource")).size() == 0) {
					Toast.makeText(owner.context, "\u6ca1\u6709\u67e5\u8be2\u5230\u8bb0\u5f55\uff01", Toast.LENGTH_SHORT).show();
				}
				else {
					owner.appendRows((ArrayList) result.get("resource"));
				}
			}
		} else {
			// Undoing the increment makes the next attempt ask for the same page again.
			owner.page--;
			DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
