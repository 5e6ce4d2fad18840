/*
 * Loads the next page of up to "20" holding details for activity.stuffCode in the background and
 * stores the parsed reply in activity.params. On success with a non-empty page, pageIndex
 * advances, allDetails is replaced by that page and updateList(173) runs. An empty page or a
 * failure shows a toast and leaves the state unchanged.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

/**
 * 查询持仓明细的下一页（每页20条），追加到列表
 */
class HoldDetailNextPageTask extends AsyncTask<Void, Void, Boolean> {
	final QueryHoldDetail activity;

	HoldDetailNextPageTask(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog = DialogUtil.showProgressDialog(activity.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... p) {
		// The start record is one-based: pageIndex 0 gives 1 + 1 * 20 = 21, and pageIndex 1 gives
		// 41.
		int start = 1 + (activity.pageIndex + 1) * 20;
		activity.params = activity.dataHelper.parseHoldings(
				activity.dataHelper.queryHoldingDetail(start, "20", activity.stuffCode));
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Boolean o) {
		super.onPostExecute(o);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (!(Boolean) activity.params.get("result")) {
			DialogUtil.showToast(activity.context, (String) activity.params.get("message"), Toast.LENGTH_SHORT);
			return;
		}
		ArrayList<HoldItem> page = (ArrayList<HoldItem>) activity.params.get("RESOUCE");
		// pageIndex is not advanced on an empty page, so the next request asks for the same start
		// record again.
		if (page == null || page.isEmpty()) {
			Toast.makeText(activity.context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
		} else {
			activity.pageIndex++;
			// allDetails holds only the new page, not the earlier pages joined with it.
			activity.allDetails = page;
			activity.updateList(173);
		}
	}
}
