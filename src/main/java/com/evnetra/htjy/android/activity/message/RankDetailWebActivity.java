/*
 * Shows a ranking detail page in a WebView and lets the user share it. onCreate wires the back and
 * share buttons, configures the WebView, reads the page title, URL and share title and summary
 * from the launching intent, and loads the URL. onClick later forwards the stored URL and share
 * text to MessageSharedActivity. The share fields and url are only assigned in onCreate, so they
 * are null if the caller left those extras out.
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

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;

@SuppressLint("SetJavaScriptEnabled")
public class RankDetailWebActivity extends BaseMessageActivity implements
		OnClickListener {

	WebView webView;
	String title;
	String url;
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_detail_web_activity);
		webView = (WebView) findViewById(R.id.webview);
		titleView = (TextView) findViewById(R.id.tv_title);
		findViewById(R.id.btn_back).setOnClickListener(this);
		this.findViewById(R.id.btn_share).setOnClickListener(this);
		// Runs before loadUrl so that the client and the JavaScript and cache settings already
		// apply to the first page load.
		initWebView();
		title = getIntent().getStringExtra("RankDetailWebActivity.KEY_TITLE");
		url = getIntent().getStringExtra("RankDetailWebActivity.KEY_URL");
		AppLog.info("RankDetailWebActivity...url= " + url);
		shareTitle = getIntent().getStringExtra("RankDetailWebActivity.KEY_SHARE_TITLE");
		shareSummary = getIntent().getStringExtra("RankDetailWebActivity.KEY_SHARE_SUMMARY");
		titleView.setText(title);
		webView.loadUrl(url);

	}

	private void initWebView() {
		RankDetailWebViewClient webClient = new RankDetailWebViewClient(this);
		webView.setWebViewClient(webClient);
		webView.getSettings().setJavaScriptEnabled(true);
		// LOAD_NO_CACHE makes every load of the ranking page go to the network instead of the
		// WebView cache.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			// finish() does not return from onClick, so the share check below is still evaluated,
			// but it cannot match the back button's id.
			finish();
		}
		if (v.getId() == R.id.btn_share) {
			Intent intent = new Intent(this, MessageSharedActivity.class);
			intent.putExtra("MessageSharedActivity.KEY_TITLE", shareTitle);
			intent.putExtra("MessageSharedActivity.KEY_URL", url + "?");
			intent.putExtra("MessageSharedActivity.KEY_DESCRIPTION", shareSummary);
			intent.putExtra("MessageSharedActivity.KEY_DEFAULTTEXT", shareSummary);

			intent.putExtra("MessageSharedActivity.KEY_TITLE", shareTitle);
			intent.putExtra("MessageSharedActivity.KEY_URL", url + "?");
			intent.putExtra("MessageSharedActivity.KEY_DESCRIPTION", shareSummary);
			AppLog.info("RankDetailWebActivity...shareTitle = " + shareTitle
					+ ", shareSummary = " + shareSummary);
			startActivity(intent);
			// Called right after startActivity so the push-up animations replace the default
			// transition into the share screen.
			overridePendingTransition(R.anim.push_up_in,
					R.anim.push_up_inreturn);
		}
	}

	String shareTitle;
	String shareSummary;

}
