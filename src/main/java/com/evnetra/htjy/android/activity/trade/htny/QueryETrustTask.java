/*
 * Background task that requests the next 20-row page of QueryETrust's orders and passes the parsed
 * rows to owner.showResults. owner.pageIndex moves forward before the request and moves back if
 * the reply reports failure, so a retry asks for the same page.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 异步加载下一页E委托记录
 * @ClassName: QueryETrustTask
*/
class QueryETrustTask extends AsyncTask<Void, Void, Boolean>{
	
	final QueryETrust owner;
	QueryETrustTask(QueryETrust owner) {
		this.owner = owner;
	}
	
	/** 返回结果 */
	HashMap<String, Object> result = new HashMap<String, Object>();
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		owner.progressDialog = DialogUtil.showProgressDialog(owner.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return queryETrustList(params);
	}
	
	protected Boolean queryETrustList(Void... params) {
		owner.pageIndex ++;
		//网络处理
		String queryArgs[] = new String[] { "", "1", "", "", "1", String.valueOf(owner.pageIndex * 20 + 1)};
		JSONObject response = owner.dataHelper.queryMyOrders(queryArgs);
		result = owner.dataHelper.parseMyOrders(response);
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean result2) {
		super.onPostExecute(result2);
		// 关闭Loading状态
		if (owner.progressDialog != null && owner.progressDialog.isShowing())
			owner.progressDialog.dismiss();
		
		if (((Boolean) result.get("result"))) {
			// 查询成功
			String recordsSize = (String) result.get("recordcount");
			// recordcount arrives as a string and is parsed; a count of 0 gives the no-records
			// toast instead of calling showResults.
			if (Integer.valueOf(recordsSize).intValue() == 0) {
				Toast.makeText(owner.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
			} else {
				owner.showResults((ArrayList<ArrayList<String>>) result.get("resource"));
			}
		} else {
			owner.pageIndex--;
			DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
