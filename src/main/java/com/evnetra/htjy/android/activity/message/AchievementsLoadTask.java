/*
 * Loads a user's achievement statistics off the main thread and hands them to
 * MyAchievementsActivity. A progress dialog is shown before the work starts, and the background
 * step makes two client calls in turn. The post-execute step always dismisses the dialog before it
 * decides whether to render anything. Results pass between the phases through the task's fields,
 * not through the Boolean result.
 */
package com.evnetra.htjy.android.activity.message;

import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.message.AccountPrizeResult;
import com.evnetra.htjy.android.entity.message.ClearanceAchievements;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.xmlrequest.StatisticsClient;

class AchievementsLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final MyAchievementsActivity activity;
	final String userId;
	AccountPrizeResult activeStatics;
	ClearanceAchievements achievements;
	Dialog progressDialog;
	
	AchievementsLoadTask(MyAchievementsActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(activity.context, "正在获取数据");
	}
	
	/**
	 * Fetches the active statistics first, then the clearance statistics; if either call throws,
	 * false is returned and nothing is shown.
	 */
	protected Boolean fetchStatistics(Void... params) {
		StatisticsClient client = new StatisticsClient(activity.context);
		try {
			activeStatics = client.selectActiveStatics(userId);
			
			achievements = client.selectClearanceStatics(userId);

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	protected void applyStatistics(Boolean result) {
		super.onPostExecute(result);
		// Dismissed before the result check so the dialog also closes on failure.
		progressDialog.dismiss();
		if (result == null || !result) {
			return;
		}
		AppLog.info("getActiveStatics...entity = " + activeStatics.toString());
		activity.showActiveAchievements(activeStatics);
		activity.showClearanceAchievements(achievements);
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchStatistics(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		applyStatistics(result);
	}
}
