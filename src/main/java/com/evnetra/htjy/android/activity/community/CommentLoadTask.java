/*
 * Loads one article's comments in the background and fills the comment screen with them. A
 * progress dialog is shown first. The response is parsed into a map holding a "number" count and a
 * "commentlist". On the UI thread the list gets a CommentAdapter, the header shows the count, and
 * a CommentAvatarLoader starts fetching avatars for the same list.
 */
package com.evnetra.htjy.android.activity.community;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.community.adapter.CommentAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.ContactCard;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class CommentLoadTask extends AsyncTask<Void, Void, Boolean> {
	final CommunityComment comment;
	HashMap<String, Object> result = new HashMap<String, Object>();

	CommentLoadTask(CommunityComment cc) {
		super();
		comment = cc;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		comment.loadingDialog = DialogUtil.showProgressDialog(comment.context,
				"");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		CommunityService api = new CommunityService(comment.context);
		// The request URL is the value from getSessionToken() followed by the comment path and the
		// article id.
		String response = api.encryptText(comment.app.getSessionToken()
				+ "mobile/nodecomment?nid=" + comment.articleId);
		result = api.parseCommentList(response);
		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (comment.loadingDialog != null && comment.loadingDialog.isShowing())
			comment.loadingDialog.dismiss();
		if (this.result != null) {
			// A count of "0" shows a short toast and leaves the adapter unchanged; a null map
			// shows a parse-error toast instead.
			if (!this.result.get("number").equals("0")) {
				CommentAdapter adapter = new CommentAdapter(comment.context,
						(ArrayList<ContactCard>) this.result.get("commentlist"));
				comment.listView.setAdapter(adapter);

				comment.headerTitle.setText("全部" + this.result.get("number") + "条评论");
				new CommentAvatarLoader(comment.context,
						(ArrayList<ContactCard>) this.result.get("commentlist"),
						adapter);
			} else {
				Toast.makeText(comment.context, "暂无评论", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(comment.context, "解析出错", Toast.LENGTH_SHORT).show();
		}
	}
}
