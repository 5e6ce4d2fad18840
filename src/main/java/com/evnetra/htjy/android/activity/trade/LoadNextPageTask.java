/*
 * Fetches the next 20-record page of holds for the activity's stuff code in the background and
 * stores the parsed reply in activity.pendingParams. On the UI thread it then either toasts that
 * no records were found or calls loadHolds(173) to show the page. The activity's page counter
 * advances before each request.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import org.w3c.dom.Element;

class LoadNextPageTask extends AsyncTask<Void, Void, Boolean> {
	final QueryHoldDetail activity;

	LoadNextPageTask(QueryHoldDetail detail) {
		activity = detail;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.dialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		return loadNextPage(p);
	}

	@Override
	protected void onPostExecute(Boolean o) {
		showPage(o);
	}

	protected Boolean loadNextPage(Void... p) {
		// currentPage is bumped before the start is computed, so from currentPage 0 the request
		// starts at record 1 + 1*20 = 21.
		activity.currentPage++;
		int startRecord = 1 + activity.currentPage * 20;
		Element requestElement = activity.dataHelper.buildHoldPos(startRecord, "20", activity.stuffCode);
		activity.pendingParams = activity.dataHelper.parseHoldPositions(requestElement);
		return false;
	}

	protected void showPage(Boolean o) {
		super.onPostExecute(o);
		if (activity.dialog != null && activity.dialog.isShowing()) {
			activity.dialog.dismiss();
		}
		if ((Boolean) activity.pendingParams.get("result")) {
			// recordcount arrives as a string, and zero means the page had no records; currentPage
			// has already advanced either way.
			if (Integer.valueOf((String) activity.pendingParams.get("recordcount")) == 0) {
				Toast.makeText(activity.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			} else {
				activity.loadHolds(173);
			}
		} else {
			DialogUtil.showToast(activity.context, (String) activity.pendingParams.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
