/*
 * Wires community list and article screens to login-gated actions. The bind methods store the
 * context, handler, node id and comment field, and attach listeners. Each listener sets type and
 * calls submit. submit sends the user to login, loads the user's info, or, once both are present,
 * starts a like or comment task or opens the publish screen. The adapter and the comment-sent flag
 * are static, so they are shared by every instance.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.community.Community;
import com.evnetra.htjy.android.activity.community.CommunityPublish;
import com.evnetra.htjy.android.activity.service.HtLoginActivity;
import com.evnetra.htjy.android.community.adapter.FriendsAdapter;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.entity.ReceiverInfo;

import java.util.ArrayList;

public class ArticleListHelper {
	Context context;
	int type;
	String nodeId;
	EditText commentInput;
	/**
	 * Static, so getAdapter returns whichever adapter was bound last.
	 */
	static FriendsAdapter adapter;
	MyApplication app;
	/**
	 * Set by the comment button before the text is checked, and cleared by the no-argument
	 * constructor.
	 */
	static boolean commentSent = false;
	Handler handler;
	public ArticleListHelper() {
		commentSent = false;
	}
	
	public ArticleListHelper(MyApplication app) {
		this.app = app;
	}

	public void bindAdapter(MyApplication app, Context ctx, Resources res, ListView mListView, ArrayList<GoodsDetail> myPostList,String type) {

		context = ctx;
		adapter = new FriendsAdapter(ctx, myPostList,type);
		adapter.notifyDataSetChanged();
		// The click listener indexes the same list that backs the adapter, so positions line up.
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new ArticleItemClickListener(this, ctx,
				myPostList));
	}
	
	public static FriendsAdapter getAdapter(){
		return adapter;
	}

	public void bindComment(Context context,Handler handler, ImageButton btnlike, TextView btnsubmit,
			EditText edComment, String id) {
		this.handler = handler;
		this.context = context;
		nodeId = id;
		commentInput = edComment;
		btnsubmit.setOnClickListener(new CommentSubmitClickListener(this, edComment, context));
		btnlike.setOnClickListener(new LikeClickListener(this));
	}

	public void bindPublish(Context context, ImageButton btnpublish) {
		this.context = context;
		btnpublish.setOnClickListener(new PublishClickListener(this));
	}
	
	
	/**
	 * A missing service account opens the login screen with the COMMUNITY flag. A missing local
	 * account starts a user-info load instead of the action. Values 1 and 2 both start the same
	 * task, which reads the helper's type field, not bd, so type must already be set.
	 */
	protected void submit(int bd){
		if (new AccountDao(this.context).getHtAccount() == null) {
			Intent i = new Intent(context, HtLoginActivity.class);
			i.putExtra("COMMUNITY", true);
			context.startActivity(i);

		} else {// 验证是否已登录到服务平台
			ReceiverInfo account = new LocalUserStore(context).getAccount();
			if (account == null) {
				loadUserInfo();
			} else {
				if (bd == 1) {
					startCommunityTask();
				} else if (bd == 2) {
					startCommunityTask();
				} else if (bd == 3) {
					// The context must be a Community activity; the result arrives with request
					// code 10.
					Intent i = new Intent(context, CommunityPublish.class);
					((Community) context).startActivityForResult(i, 10);
				}
			}
		}
	}

	private void startCommunityTask() {

		new CommunityActionTask(this).execute();
	}

	private void loadUserInfo() {
		new LoginTask(this).execute(new Void[0]);
	}
	
	public boolean isCommentSent(){
		return commentSent;
	}
}
