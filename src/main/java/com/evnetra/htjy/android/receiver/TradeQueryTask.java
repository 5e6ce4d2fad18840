/*
 * Runs TimeTickReceiver.hasPlacedOrder on a background thread. Back on the main thread, it posts
 * the reminder only when no order was found.
 */
package com.evnetra.htjy.android.receiver;

import android.content.Context;
import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;

class TradeQueryTask extends AsyncTask<Void, Void, Boolean> {

	final TimeTickReceiver receiver;
	final Context context;
	TradeQueryTask(TimeTickReceiver rec, Context cxt) {
		receiver = rec;
		context = cxt;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean ret = false;
		try {
			// Any failure counts as no order, so an error leads to the reminder being shown.
			ret = receiver.hasPlacedOrder(context);
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		AppLog.info("查询下单结果：" + result);
		if (!result.booleanValue()) {
			
			AppLog.info("有通知提醒");
			// The body text comes from the receiver's appKeyProperty field, as set during the
			// onReceive that started this task.
			receiver.showNotification(context, receiver.appKeyProperty.getBody());
			
		} else {
			
			AppLog.info("没有通知提醒");
			
		}
	}

}
