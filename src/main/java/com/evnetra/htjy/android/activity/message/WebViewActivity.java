/*
 * Shows a titled WebView that renders either a remote URL or an inline HTML string. The choice is
 * made by a boolean read under the key "WebViewActivity.KEY_URL", the same key that otherwise
 * holds the URL string. When the extra under that key is a String, as RankListActivity sends,
 * getBooleanExtra returns its default false. In that case the URL branch runs.
 */
package com.evnetra.htjy.android.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewActivity extends BaseMessageActivity implements
		OnClickListener {

	WebView webView;
	TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_back).setOnClickListener(this);
		initWebView();
		Intent intent = getIntent();
		String title = intent.getStringExtra("WebViewActivity.KEY_TITLE");
		boolean showCodeBoo =  intent.getBooleanExtra("WebViewActivity.KEY_URL", false);
		titleView.setText(title);
		if(showCodeBoo){
			String url = intent.getStringExtra("WebViewActivity.KEY_SHOWCODE_VAL");
			// A null base URL with the text/html type and utf-8 encoding renders the string from
			// KEY_SHOWCODE_VAL directly as page content.
			webView.loadDataWithBaseURL(null,url,"text/html", "utf-8",null);
		}else{
			String url = intent.getStringExtra("WebViewActivity.KEY_URL");
			webView.loadUrl(url);
		}
	}

	private void initWebView() {
		// Set in initWebView, before either load call, so the client handles the very first page.
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btn_back){
			finish();
		}
	}

}
