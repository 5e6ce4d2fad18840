/*
 * Publishes an article in two runs of this task on the CommunityPublish screen. With mode 0 it
 * sends the title and content and parses the publish result. On success it stores the returned
 * "uri", sets mode to 1 and starts a new task, which requests that URI and parses the created
 * record. Mode-1 success ends the screen with result code 1 and the "time" and "articleid" extras.
 * Any failure shows the returned "message" in a long toast.
 */
package com.evnetra.htjy.android.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class PublishTask extends AsyncTask<Void, Void, Boolean> {
	final CommunityPublish publishActivity;
	HashMap<String, Object> result = new HashMap<String, Object>();
	Dialog progressDialog;

	PublishTask(CommunityPublish cp) {
		super();
		publishActivity = cp;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Cancelling this dialog cancels the task through PublishCancelListener.
		progressDialog = DialogUtil.showProgressDialog(publishActivity.context,
				"", new PublishCancelListener(this));
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		CommunityService api = new CommunityService(publishActivity.context);
		if (publishActivity.mode == 0) {
			String response = api.publishArticle(publishActivity.app.getSessionToken()
					+ "mobile/node/", publishActivity.titleEdit.getText()
					.toString(), publishActivity.contentEdit.getText()
					.toString());
			result = api.parsePublishResult(response);
		} else if (publishActivity.mode == 1) {
			String response = api.encryptText(publishActivity.articleUri);
			result = api.parseCreateResult(response);
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if ((Boolean) this.result.get("result")) {
			if (publishActivity.mode == 0) {
				DialogUtil.showToast(publishActivity.context, "发布成功",
						Toast.LENGTH_SHORT);
				publishActivity.articleUri = (String) this.result.get("uri");
				publishActivity.mode = 1;
				// A new task is needed because an AsyncTask instance can be executed only once.
				publishActivity.startPublish();
			} else if (publishActivity.mode == 1) {
				Intent backIntent = new Intent();
				backIntent.putExtra("time", (String) this.result.get("created"));
				backIntent.putExtra("articleid",
						(String) this.result.get("nid"));
				publishActivity.setResult(1, backIntent);
				publishActivity.finish();
			}
		} else {
			DialogUtil.showToast(publishActivity.context,
					(String) this.result.get("message"), Toast.LENGTH_LONG);
		}
	}
}
