/*
 * Refreshes trading data off the main thread after new deals: sends hold-position, hold and
 * account requests in that order, then broadcasts HAVEDEAL within the app's own package so
 * receivers can reload.
 */
package com.evnetra.htjy.android.data;

import android.content.Intent;
import android.os.AsyncTask;

import org.w3c.dom.Element;

class DealSyncTask extends AsyncTask<Void, Void, Boolean> {
	final HeartBeatClient owner;

	DealSyncTask(HeartBeatClient heartBeatClient) {
		this.owner = heartBeatClient;
	}

	
	@Override
	protected Boolean doInBackground(Void... params) {
		TradeService tradeService = new TradeService(this.owner.context);
		Element holdPosReply = tradeService.buildHoldPos(1, "1000", "");
		tradeService.parseHoldPositions(holdPosReply);
		Element holdReply = tradeService.buildHoldQuery(1, "1000");
		tradeService.parsePositions(holdReply);
		Element accountReply = tradeService.buildAccountInfo();
		tradeService.parseAccountInfo(accountReply);
		
		Intent intent = new Intent();
		intent.setAction("HAVEDEAL");
		intent.setPackage(this.owner.context.getPackageName());
		this.owner.context.sendBroadcast(intent);
		// The result is always false and onPostExecute only calls super, so nothing acts on it.
		return false;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
	}
}
