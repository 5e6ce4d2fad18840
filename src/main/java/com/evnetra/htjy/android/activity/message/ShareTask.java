/*
 * Fetches share details for the personal point screen and opens the share screen with them. A
 * progress dialog covers the background request, which sends the activity's account and rank time.
 * The post-execute step continues only if the reply has a non-empty URL, title and summary,
 * copying them onto the activity first. A thrown exception leaves shareInfo null, which leads to
 * the failure toast.
 */
package com.evnetra.htjy.android.activity.message;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.xmlrequest.StatisticsClient;

class ShareTask extends AsyncTask<Void, Void, Boolean> {
	
	final PersonalPointActivity activity;
	DeployResult shareInfo;
	Dialog progressDialog;
	
	ShareTask(PersonalPointActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = DialogUtil.showProgressDialog(activity.context, "请稍候...");
	}
	
	protected Boolean fetchShareInfo(Void... params) {
		StatisticsClient client = new StatisticsClient(activity.context);
		try {
			shareInfo = client.deployPersonalPoint(activity.account, activity.rankTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// the result is not evaluated; onPostExecute checks shareInfo instead
		return false;
	}
	
	protected void applyShareInfo(Boolean result) {
		super.onPostExecute(result);
		// Dismissed before the checks so the dialog closes whether sharing succeeds or not.
		progressDialog.dismiss();
		if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getUrl()) && !TextUtils.isEmpty(shareInfo.getShareTitle()) && !TextUtils.isEmpty(shareInfo.getShareSummary())) {
			activity.shareUrl = shareInfo.getUrl();
			activity.shareTitle = shareInfo.getShareTitle();
			activity.shareSummary = shareInfo.getShareSummary();
			activity.openShareScreen();
		} else {
			DialogUtil.showToast(activity.context, "分享失败", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchShareInfo(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		applyShareInfo(result);
	}
}
