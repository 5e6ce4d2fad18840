/*
 * Places a quick order off the UI thread. onPreExecute shows a progress dialog stored on the
 * activity. doInBackground sends a trigger order (type 1) or a list order (type 2), built from the
 * activity's commodity code, direction, hand and price inputs. onPostExecute closes the dialog and
 * toasts the outcome. The parsed reply is kept in the response field, shared by the background and
 * UI steps; the returned Boolean is always false and does not affect the message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

class QuickBuyOrderTask extends AsyncTask<Void, Void, Boolean>
{
	final QuickBuySaleActivityZiYouZhaiPai activity;
	final int orderType;
	/**
	 * Starts as an empty map. It becomes whatever parseOrderResult returns, and showOrderResult
	 * reports a null map as a server failure.
	 */
	HashMap<String, Object> response = new HashMap<String, Object>();
	
	QuickBuyOrderTask(QuickBuySaleActivityZiYouZhaiPai quickBuyActivity, int orderType)
	{
		this.activity = quickBuyActivity;
		this.orderType = orderType;
	}
	
	@Override
	protected Boolean doInBackground(Void... params)
	{
		return sendOrder(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result)
	{
		showOrderResult(result);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		this.activity.dialog = DialogUtil.showProgressDialog(this.activity.context, "");
	}
	
	protected Boolean sendOrder(Void... arg0)
	{
		TradeRequest tradeRequest = new TradeRequest(this.activity.context);
		JSONObject jsonObject = null;
        
        // Any other orderType leaves jsonObject null, and that null is passed to parseOrderResult.
        if (orderType == 1)
        {
            Log.i("doitBUld",".");
            jsonObject = tradeRequest.placeTriggerOrder(this.activity.commodityCode, this.activity.isBuy, this.activity.handInput.getText().toString(), true, "1", "", this.activity.priceInput.getText().toString(), "0");
        }
        else if (orderType == 2)
        {
            Log.i("doitDROP",".");
            jsonObject = tradeRequest.placeListOrder(this.activity.commodityCode, this.activity.isBuy, this.activity.handInput.getText().toString(), false, "1", "", this.activity.priceInput.getText().toString(), "1", "", "1");
        }
        
		this.response = tradeRequest.parseOrderResult(jsonObject);
		if (this.response != null)
		{
			Boolean result = (Boolean)this.response.get("result");
			// After a successful order the holdings are queried and parsed again; the parsed
			// positions are not kept in this task.
			if (result)
			{
				jsonObject = tradeRequest.queryHoldings(1, "");
				tradeRequest.parsePositions(jsonObject);
			}
		}
		return false;
	}
	
	protected void showOrderResult(Boolean result)
	{
		super.onPostExecute(result);
		if (this.activity.dialog != null && this.activity.dialog.isShowing())
		{
			this.activity.dialog.dismiss();
		}
		
		if (this.response != null)
		{
			// The "result" entry is unboxed here, so a reply map without that key throws instead
			// of showing a message.
			Boolean success = (Boolean)this.response.get("result");
			if (success)
			{
				String message = "交易成功";
				DialogUtil.showToast(this.activity.context, message, Toast.LENGTH_SHORT);
			}
			else
			{
				String message = (String)this.response.get("message");
				DialogUtil.showToast(this.activity.context, message, Toast.LENGTH_SHORT);
			}
		}
		else
		{
			String message = "服务器返回数据失败";
			DialogUtil.showToast(this.activity.context, message, Toast.LENGTH_SHORT);
		}
	}
	
}
