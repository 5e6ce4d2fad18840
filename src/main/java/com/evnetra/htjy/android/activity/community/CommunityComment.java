/*
 * Lists the comments of one article under a header showing the article time, with an input box for
 * a new comment. An unsent draft is restored from shared preferences and kept current by
 * DraftTextWatcher. Posting is bound to the up button through ArticleListHelper using this
 * activity's handler. Comments load in a task that BaseCommunityActivity cancels on destroy.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.ArticleListHelper;
import com.evnetra.htjy.android.util.DraftTextWatcher;

public class CommunityComment extends BaseCommunityActivity {

	String articleId;
	private String time;
	TextView headerTitle;
	TextView commentHint;
	TextView headerTime;

	 ImageButton upButton;
	ImageButton backButton;

	ListView listView;

	Context context;
	
	 EditText commentInput;
	 MyApplication app80;
	 Dialog loadingDialog;
	private boolean draftEnabled = false;

	/**
	 * CommentHandler is built with this activity and is the handler passed to bindComment.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new CommentHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app80 = (MyApplication) getApplicationContext();
		setContentView(R.layout.communitycomment);

		Intent intent = getIntent();
		articleId = intent.getStringExtra("articleid");
		time = intent.getStringExtra("time");
		initViews();
		loadComments();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		commentHint = (TextView) findViewById(R.id.tv_comment);
		commentInput = (EditText) findViewById(R.id.et_comment);

		upButton = (ImageButton) findViewById(R.id.ib_up);
		ArticleListHelper helper = new ArticleListHelper();
		// Whether drafts are recorded is decided by isCommentSent and passed on to the watcher.
		draftEnabled = helper.isCommentSent();
		
		// 加载未发送的评论
		SharedPreferences sp = getSharedPreferences("publisharticle",
				Context.MODE_PRIVATE);
		// Drafts are stored in the "publisharticle" preferences under "reviewText"; when none is
		// saved, the box starts empty.
		String reviewText = sp.getString("reviewText", "");
		commentInput.setText(reviewText);
		DraftTextWatcher commentWatcher = new DraftTextWatcher(context,
				"reviewText", draftEnabled);
		commentInput.addTextChangedListener(commentWatcher);
		
		ArticleListHelper helper2 = new ArticleListHelper(app80);
		helper2.bindComment(context, handler, upButton, commentHint,
				commentInput, articleId);
		View view = LayoutInflater.from(context).inflate(
				R.layout.communitycomment_itemtitle, null);
		headerTitle = (TextView) view.findViewById(R.id.tv_1);
		headerTime = (TextView) view.findViewById(R.id.tv_2);
		// The header is added as non-selectable and before loadComments runs, so it is in place
		// before any comment data arrives.
		listView.addHeaderView(view, null, false);
		headerTime.setText(time);

		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new CommentBackListener(this));
	}

	final void loadComments() {
		CommentLoadTask task = new CommentLoadTask(this);
		// Starting the task through executeTask records it, so onDestroy cancels it.
		executeTask(task);

	}

}
