/*
 * Shows one article in a WebView. The article id, title and time come from the launching Intent.
 * The page address is the session token value followed by "node/" and the id. The share, comment
 * and back buttons get listeners that are each built with this activity.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

public class CommunityArticle extends BaseCommunityActivity {

	Context context;
	private WebView webView;
	private TextView commentButton;// 评论按钮
	private TextView titleView;
	private ImageButton backButton;
	private ImageButton shareButton;

	String articleId;
	String title;
	String time;
	String content;
	MyApplication app78;
	Dialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		app78 = (MyApplication) getApplicationContext();
		setContentView(R.layout.communityarticle);

		Intent intent = getIntent();

		articleId = intent.getStringExtra("articleid");
		// Title and content are read under the keys tv_article_title and tv_content, but initView
		// displays only the title.
		title = intent.getStringExtra("tv_article_title");
		content = intent.getStringExtra("tv_content");
		time = intent.getStringExtra("time");
		// The extras must be read first, because initView shows the title and builds the page
		// address from articleId.
		initView();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		commentButton = (TextView) findViewById(R.id.tv_commentlist);
		backButton = (ImageButton) findViewById(R.id.back);
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.tv_title);
		shareButton = (ImageButton) findViewById(R.id.ib_share);

		titleView.setText(title);
		webView.setBackgroundColor(Color.TRANSPARENT);// 允许背景透明
		WebSettings webSets = webView.getSettings();// 声明一个配置信息类

		webSets.setUseWideViewPort(true); // 将图片调整到适合webview的大小
		webSets.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
		webSets.setSupportZoom(true);// 允许缩放

		webSets.setJavaScriptEnabled(true);// 让WEBVIEW支持JS
		// Scripts may also open new windows without a user action.
		webSets.setJavaScriptCanOpenWindowsAutomatically(true);
		webSets.setBuiltInZoomControls(true);// 启用内置缩放功能
		webSets.setUseWideViewPort(true);
		webSets.setLoadWithOverviewMode(true);

		// For articleId "12" and token value T, the address is T + "node/12".
		webView.loadUrl(app78.getSessionToken() + "node/" + articleId);

		if (webView != null) {
			webView.loadUrl(app78.getSessionToken() + "node/" + articleId);
			// The progress dialog is created and kept in loadingDialog before
			// ArticleWebViewClient, which is built with this activity, is installed.
			loadingDialog = DialogUtil.showProgressDialog(context,
					"页面加载中,请稍后...");
			webView.reload();
			webView.setWebViewClient(new ArticleWebViewClient(this));
		} else {
			DialogUtil.showToast(context, "连接超时！", Toast.LENGTH_LONG);
		}

		// 点击图标弹出的分享界面
		shareButton.setOnClickListener(new ShareClickListener(this));

		// 点击评论按钮
		commentButton.setOnClickListener(new CommentClickListener(this));

		// 文章详情界面的返回键按钮
		backButton.setOnClickListener(new CloseClickListener(this));
	}

}
