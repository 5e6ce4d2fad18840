/*
 * Background task that runs the first trade-record query with QueryDeal's filter array and opens
 * QueryDealDe when records come back. The rows go in a one-element list under "list" and the
 * filters go under "values", which QueryDealDeTask later reuses for paging. An empty list gives a
 * no-records toast, and a failed reply shows its message.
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

/**
 * 异步查询成交记录
 * @ClassName: QueryDealTask
*/
class QueryDealTask extends AsyncTask<Void, Void, Boolean>{
	
	final QueryDeal owner;
	QueryDealTask(QueryDeal owner) {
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
		return queryDealList(params);
	}
	
	protected Boolean queryDealList(Void... params) {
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
		if (owner.progressDialog != null && owner.progressDialog.isShowing()){
			owner.progressDialog.dismiss();
		}
		// The outcome comes from the result map; the Boolean returned by queryDealList is always
		// false and is not consulted.
		if (((Boolean) result.get("result"))) {
			// A success flag with a null resource closes the dialog and does nothing else.
			if(((ArrayList<ArrayList<String>>) result.get("resource"))!=null){
				if (((ArrayList<ArrayList<String>>) result.get("resource")).size() == 0) {
					Toast.makeText(owner.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
				} else {
					// 查询成功，显示
					Intent intent = new Intent(owner.context, QueryDealDe.class);
					Bundle bl = new Bundle();
					ArrayList<Object> records = new ArrayList<Object>();
					ArrayList<ArrayList<String>> list=(ArrayList<ArrayList<String>>)result.get("resource");
					records.add(list);
					bl.putParcelableArrayList("list", (ArrayList) records);
					//传参向下一个界面，本次筛选条件
					intent.putExtra("values",owner.items);
					intent.putExtras(bl);
					owner.startActivity(intent);
				}
			}
		} else {
			DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		}
	}
}
