/*
 * Background task behind the three tabs of the Query screen. owner.state, which the tab listeners
 * set to 1, 2 or 3, picks the request, the parser and the screen opened on success. A progress
 * dialog is kept on owner while the request runs, and the outcome is read from the result map.
 * Each successful non-empty reply opens QueryHoldDetail, QueryHoldTotal or QueryETrust with the
 * extra fromtradequery set to true.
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
 * 异步查询持仓明细、持仓汇总或我的E委托
 * @ClassName: QueryTask
*/
class QueryTask extends AsyncTask<Void, Void, Boolean>{
	
	final Query owner;
	QueryTask(Query owner) {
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
		return queryRecords(params);
	}
	
	protected Boolean queryRecords(Void... params) {
		// State 1 calls queryHoldingDetail with 1, "20" and an empty string, and state 2 calls
		// queryHoldings with 1 and an empty string. State 3 sends six entries, the last one "0".
		// Any other state sends nothing and leaves result as the empty starting map.
		if (owner.state == 1) {
			JSONObject response = owner.dataHelper.queryHoldingDetail(1, "20", "");
			result = owner.dataHelper.parseHoldings(response);
		} else if (owner.state == 2) {
			JSONObject response = owner.dataHelper.queryHoldings(1, "");
			result = owner.dataHelper.parsePositions(response);
		} else if (owner.state == 3) {
			String queryArgs[] = new String[] { "", "", "", "", "", "0"};
			JSONObject response = owner.dataHelper.queryMyOrders(queryArgs);
			result = owner.dataHelper.parseMyOrders(response);
		}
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
		
		if (result != null) {
			if (((Boolean) result.get("result"))) {
				// 查询成功
				String recordsSize = (String) result.get("recordcount");
				// recordcount is a string, and "0" shows the no-records toast and opens nothing.
				if (Integer.valueOf(recordsSize).intValue() == 0) {
					Toast.makeText(owner.context, "没有查询到记录！", Toast.LENGTH_LONG).show();
				} else {
					// 查询成功，显示
					Intent intent = new Intent();
					intent.putExtra("fromtradequery", true);
					if(owner.state==1) {
						intent.setClass(owner.context, QueryHoldDetail.class);
						Bundle bl = new Bundle();
						ArrayList<Object> records = new ArrayList<Object>();
						// State 1 reads its rows from the RESOUCE key while state 3 reads
						// resource; each key must match what the matching parser puts in the map.
						ArrayList<ArrayList<String>> list=(ArrayList<ArrayList<String>>)result.get("RESOUCE");
						records.add(list);
						bl.putParcelableArrayList("list", (ArrayList) records);
						intent.putExtras(bl);
						// 携带记录数
						intent.putExtra("RECODE_COUNT", (String) result.get("recordcount"));
						owner.startActivity(intent);
					}else if(owner.state==2) {
						// State 2 passes only the record count and no rows.
						intent.setClass(owner.context, QueryHoldTotal.class);
						// 携带记录数
						intent.putExtra("RECODE_COUNT", (String) result.get("recordcount"));
						owner.startActivity(intent);
					}else if(owner.state==3) {
						ArrayList<ArrayList<String>> list=new ArrayList<ArrayList<String>>();
						list=(ArrayList<ArrayList<String>>)result.get("resource");
						intent.setClass(owner.context, QueryETrust.class);
						Bundle bl = new Bundle();
						ArrayList<Object> records = new ArrayList<Object>();
						records.add(list);
						bl.putParcelableArrayList("list", (ArrayList) records);
						intent.putExtras(bl);
						owner.startActivity(intent);
					}
				}
			} else {
				DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {
			DialogUtil.showToast(owner.context, "服务器返回数据失败", Toast.LENGTH_SHORT);
		}
	}

	
}
