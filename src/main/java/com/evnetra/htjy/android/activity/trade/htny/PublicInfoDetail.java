/*
 * Shows one notice in detail, taken from the first element of the "list" parcelable extra, read as
 * a list of strings. The first four entries fill the company, send time, cancel time and title
 * views, and the fifth is rendered as HTML in a WebView. The content is wrapped in a white 50px
 * div over a transparent WebView background.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;

import java.util.ArrayList;

public class PublicInfoDetail extends BaseTradeHtnyActivity {
	private TextView companyText;
	private TextView sendTimeText;
	private TextView cancelTimeText;
	private TextView titleText;
	private ImageButton backButton;
	private ArrayList<String> details;
	private WebView webView;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicinfodetail_ny);
		companyText = (TextView) findViewById(R.id.tvCompany);
		sendTimeText = (TextView) findViewById(R.id.sendTime);
		cancelTimeText = (TextView) findViewById(R.id.cancleTime);
		titleText = (TextView) findViewById(R.id.title);
		backButton = (ImageButton) findViewById(R.id.back_public_info_detail);
		webView = (WebView) findViewById(R.id.public_info_detail_web);
		// Fully transparent, so the white text from the wrapper div shows over the layout's own
		// background.
		webView.setBackgroundColor(0x00000000);
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		backButton.setOnClickListener(new DetailCloseListener(this));
		// entries: company, send time, cancel time, title, content
		details = (ArrayList<String>) this.getIntent().getExtras()
				.getParcelableArrayList("list").get(0);
		// The list must hold at least five entries, since indexes 0 to 4 are read below; fewer
		// throw.
		companyText.setText(details.get(0));
		sendTimeText.setText(details.get(1));
		cancelTimeText.setText(details.get(2));
		Log.i("cancletime", cancelTimeText.toString()+"|"+details.get(2));
		// Newlines become <br> and spaces become &nbsp; before Html.fromHtml, so breaks and runs
		// of spaces survive HTML parsing; "A  B\nC" becomes "A&nbsp;&nbsp;B<br>C".
		titleText.setText(Html.fromHtml(details.get(3).replaceAll("\n", "<br>").replaceAll(" ", "&nbsp;")));
		content = details.get(4);
		content = String.format(
				"<div style='font-size:50px;color:white'>%s</div>", content);
		// Loaded with a null base URL as text/html in utf-8 after formatting, so the content is
		// placed inside the div as markup.
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

		if (null != content && !content.equals("")) {
			Log.i("contentinfo", details.get(4));
		}

	}

}
