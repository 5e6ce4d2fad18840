/*
 * Background task that fetches the next 20-row page of trade records for QueryDealDe and hands the
 * rows to owner.showResults. It reuses the filter array that QueryDealTask put in the intent under
 * "values" and replaces only its start-row slot. owner.index moves forward before the request and
 * moves back if the reply reports failure.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 异步加载下一页成交记录
 * @ClassName: QueryDealDeTask
*/
class QueryDealDeTask extends AsyncTask<Void, Void, Boolean>{
	
	final QueryDealDe owner;
	QueryDealDeTask(QueryDealDe owner) {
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
		return loadNextPage(params);
	}
	
	protected Boolean loadNextPage(Void... params) {
		owner.index++;
		// The start row is index*20+1: after the first page index becomes 1 and the request starts
		// at row 21, then at row 41.
		String rowNum=String.valueOf(owner.index*20+1);
		owner.items=owner.getIntent().getStringArrayExtra("values");
		owner.items[1]=rowNum;
		//网络处理
		JSONObject response = owner.dataHelper.queryTrades(owner.items);
		result=owner.dataHelper.parseTradeRecords(response);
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
			if(((ArrayList<ArrayList<String>>) result.get("resource"))!=null){
				if (((ArrayList<ArrayList<String>>) result.get("resource")).size() == 0) {
					Toast.makeText(owner.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
				} else {
					// 查询成功，显示
					owner.showResults(((ArrayList<ArrayList<String>>) result.get("resource")));
				}
			}
		} else {
			// Undoing the increment lets the next attempt ask for the same page again.
			owner.index--;
			DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
