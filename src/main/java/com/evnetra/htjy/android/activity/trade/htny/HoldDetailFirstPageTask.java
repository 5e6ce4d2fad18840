/*
 * Reloads the holding details for activity.stuffCode, starting from record 1 with a page size of
 * "20". The query and parsing run in the background into result. On success, onPostExecute resets
 * pageIndex to 0, replaces allDetails, clears filtered and calls updateList(1). Otherwise it shows
 * the parsed message as a toast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 重新查询持仓明细的第一页，替换原有列表
 */
class HoldDetailFirstPageTask extends AsyncTask<Void, Void, Boolean> {
	/**
	 * Starts as an empty map and is replaced in doInBackground; onPostExecute reads its "result",
	 * "RESOUCE" and "message" keys.
	 */
	HashMap<String, Object> result = new HashMap<String, Object>();
	final QueryHoldDetail activity;

	HoldDetailFirstPageTask(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		result = activity.dataHelper.parseHoldings(activity.dataHelper.queryHoldingDetail(1, "20", activity.stuffCode));
		// This return value is not used; the outcome travels through the result field.
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Boolean o) {
		super.onPostExecute(o);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if ((Boolean) result.get("result")) {
			activity.pageIndex = 0;
			activity.allDetails = (ArrayList<HoldItem>) result.get("RESOUCE");
			// filtered is emptied before updateList(1) so the rebuilt list holds entries only from
			// the new page.
			activity.filtered.clear();
			activity.updateList(1);
		} else {
			DialogUtil.showToast(activity.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
