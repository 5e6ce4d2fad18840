/*
 * Performs a like or comment request off the UI thread while a cancelable progress dialog is
 * shown. The helper's type, node id, and comment text are read when the request runs.
 */
package com.evnetra.htjy.android.util;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.ReceiverInfo;

import java.util.HashMap;

/**
 * Sends a like (type 1) or a comment (type 2) for the owner's article.
 */
class CommunityActionTask extends AsyncTask<Void, Void, Boolean> {

	final ArticleListHelper owner;
	/**
	 * Created in onPreExecute and dismissed in showResult.
	 */
	Dialog progressDialog;

	/**
	 * Replaced by the service response. showResult reads its "result" flag and its "message".
	 */
	HashMap<String, Object> result = new HashMap<String, Object>();

	CommunityActionTask(ArticleListHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	protected Boolean doInBackground(final Void... param) {
		return performRequest(param);
	}

	@Override
	protected void onPostExecute(final Boolean result) {
		showResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Canceling the dialog cancels this task.
		progressDialog = DialogUtil.showProgressDialog(owner.context, "", new CancelTaskOnCancelListener(this));
	}

	protected Boolean performRequest(final Void... param) {

		CommunityService ds = new CommunityService(owner.context);
		if (owner.type == 1) {
			ReceiverInfo user = new LocalUserStore(owner.context).getAccount();
			// The session token is used as the URL prefix. For node 42 the URL becomes prefix +
			// "flag/flag/good/42?destination=node&token=" + the user's detail.
			String postUrl = owner.app.getSessionToken() + "flag/flag/good/";
			String url = postUrl + owner.nodeId + "?destination=node&token=" + user.getDetail();
			result = ds.fetchMap(url);

		} else if (owner.type == 2) {
			String responseJson = ds.postComment(owner.app.getSessionToken()
					+ "mobile/comment/", owner.nodeId, owner.commentInput.getText().toString());
			result = ds.parseCommentResult(responseJson);
		}

		// Always true; the outcome is carried in the result map.
		return true;
	}

	protected void showResult(final Boolean success) {
		super.onPostExecute(success);
		progressDialog.dismiss();
		// The outcome is decided by the map's "result" entry, not by the Boolean passed in.
		if ((Boolean) result.get("result")) {
			if (owner.type == 1) {
				Toast.makeText(owner.context, "点赞成功", Toast.LENGTH_SHORT).show();
			} else if (owner.type == 2) {
				Toast.makeText(owner.context, "评论成功", Toast.LENGTH_SHORT).show();
				owner.commentInput.setText("");
				// Message 0 tells the caller's handler that a comment was posted.
				owner.handler.sendEmptyMessage(0);
			}
		} else {
			DialogUtil.showToast(owner.context, (String) result.get("message"),
					Toast.LENGTH_LONG);
		}
	}

}
