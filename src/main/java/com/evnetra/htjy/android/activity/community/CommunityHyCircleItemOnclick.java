/*
 * Opens the detail page for a circle item. onCreate sets up the back button and title, then
 * loadPage loads the session token string plus "node/" and the articleId extra into the WebView.
 * Caching is off, and JavaScript and zoom are on. A progress dialog opens once the load starts,
 * and the WebView gets a CommunityHyCircleWebViewClient built with this activity.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 汇员圈点击item，打开二级webview页面
 */
public class CommunityHyCircleItemOnclick extends BaseActivity {
	private Context context = this;
	private WebView webView;
	private TextView titleView;
	private ImageView backButton;
	private MyApplication app6;
	Dialog loadingDialog = null;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.community_hycircle_item_click);

		app6 = (MyApplication) getApplicationContext();
		
		backButton = (ImageView)findViewById(R.id.community_hyCircleArticleItem_back);
		backButton.setOnClickListener(new CloseClickListener());
		
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText("详情");
		
		loadPage();
	}
	
	//将二级页面从服务端拉下来
	@SuppressLint("SetJavaScriptEnabled")
	private void loadPage() {
		//获得文章id
		Intent intent = getIntent();
		// CommunityHyCircle fills this extra with the clicked row's coupon value.
		String articleId = intent.getStringExtra("articleId");
		
		//设置webview
		webView = (WebView)findViewById(R.id.webview);
		// LOAD_NO_CACHE makes each visit fetch the page from the network instead of the WebView
		// cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE) ;
        WebSettings settings = webView.getSettings();
        // A wide viewport with overview mode fits the page width to the screen on first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        
	    settings.setJavaScriptEnabled(true);
	    settings.setJavaScriptCanOpenWindowsAutomatically(true);
	    
	    //添加手势缩放支持
	    settings.setBuiltInZoomControls(true);
	    // Built-in zoom controls together with setSupportZoom allow pinch zoom.
	    settings.setSupportZoom(true);
	    //加载页面
        if (webView != null) {
                System.out.println("(myapp.getCommunityUrl()---->"+ app6.getSessionToken()
						+ "node/" + articleId);
                  webView.loadUrl(app6.getSessionToken()
						+ "node/" + articleId);
                  loadingDialog = DialogUtil.showProgressDialog(context, "页面加载中,请稍后...");
                  webView.reload();
                  webView.setWebViewClient(new CommunityHyCircleWebViewClient(this));       
        } else {
                  DialogUtil.showToast(context, "对不起，页面不存在!", Toast.LENGTH_LONG);
        }
	}
	
	//返回箭头, 功能是关闭自己
	private class CloseClickListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			finish();
		}
		
	}
}
