/*
 * Background task that sends an order request for the row selected on QueryETrustDe and shows a
 * progress dialog while it runs. The request type depends on owner.count, which
 * CancelOrderClickListener sets earlier. The parsed reply is kept in result, and the UI step
 * either reports success with a toast and finishWithResult or shows the reply's message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 点击取消订单异步操作处理
 * @ClassName: CancelOrderTask
*/
class CancelOrderTask extends AsyncTask<Void, Void, Boolean>{
	
	final QueryETrustDe owner;
	CancelOrderTask(QueryETrustDe owner) {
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
		return cancelOrder(params);
	}
	
	protected Boolean cancelOrder(Void... params) {
		//网络处理
		TradeRequest request=new TradeRequest(owner.context);
		JSONObject JsonData;
		// Counts 2 and 5 send queryOrderDetail and count 4 sends queryOrderList, each with the
		// first column of row owner.index. Any other count sends nothing, so result stays the
		// empty map and showResult takes the failure branch.
		switch (owner.count) {
		case 2:
			JsonData=request.queryOrderDetail(owner.rows.get(owner.index).get(0));
			result=request.parseOrderResult(JsonData);
			break;
		case 5:
			JsonData=request.queryOrderDetail(owner.rows.get(owner.index).get(0));
			result=request.parseOrderResult(JsonData);
			break;
		case 4:
			JsonData=request.queryOrderList(owner.rows.get(owner.index).get(0));
			result=request.parseOrderResult(JsonData);
			break;
		default:
			break;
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
		
		// Boolean.TRUE.equals makes a missing or non-Boolean result entry count as failure.
		if (Boolean.TRUE.equals(result.get("result"))) {
			Toast.makeText(owner.context, "操作成功", Toast.LENGTH_SHORT).show();
			
			owner.finishWithResult();
			
		} else {
			DialogUtil.showToast(owner.context, (String) result.get("message"), Toast.LENGTH_SHORT);
		} 
	}
}
