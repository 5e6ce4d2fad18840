/*
 * Shows one public notice passed in by the caller. The intent's "list" extra holds a wrapped row
 * whose first five strings are the company, send time, cancel time, title and body. The header
 * fields go into TextViews, and the title is turned into HTML text. The body is rendered as HTML
 * in a WebView set up for zoom and fit-to-width. The back button is handled by DetailBackListener.
 */
package com.evnetra.htjy.android.activity.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

import java.util.ArrayList;

public class PublicInfoDetail extends BaseTradeActivity
{
	private ArrayList<String> items;
	private TextView companyView,sendTimeView,cancelTimeView,titleView;
	private ImageButton backButton;
	private WebView webView; 
	private String content;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publicinfodetail);
		companyView=(TextView)findViewById(R.id.tvCompany);
		sendTimeView=(TextView)findViewById(R.id.sendTime);
		cancelTimeView=(TextView)findViewById(R.id.cancleTime);
		titleView=(TextView)findViewById(R.id.title);
		backButton=(ImageButton)findViewById(R.id.back_public_info_detail);
		webView = (WebView)findViewById(R.id.public_info_detail_web);
		// Transparent so the layout background shows behind the white text that the body is styled
		// with below.
		webView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings localWebSettings = this.webView.getSettings();

		localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        
        localWebSettings.setSupportZoom(true); // 支持缩放

        localWebSettings.setJavaScriptEnabled(true); 
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); 
        localWebSettings.setBuiltInZoomControls(true);  
        
       // 排版适应屏幕
        localWebSettings.setUseWideViewPort(true);
        // setLoadWithOverviewMode方法表示将内容缩放到适合webview的宽度
        localWebSettings.setLoadWithOverviewMode(true);
      //取得窗口属性 
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

		backButton.setOnClickListener(new DetailBackListener(this));

		// The extra is a list whose element 0 is the row itself. A missing extra or a row shorter
		// than five strings throws here or on the reads below.
		items=(ArrayList<String>)this.getIntent().getExtras().getParcelableArrayList("list").get(0);
		companyView.setText(items.get(0));
		sendTimeView.setText(items.get(1));
		cancelTimeView.setText(items.get(2));
		Log.i("cancletime", cancelTimeView.toString()+"|"+items.get(2));
		String contenText = items.get(3);
		// Html.fromHtml collapses newlines and runs of spaces, so they are turned into <br> and
		// &nbsp; first. For example, "A  B\nC" keeps both spaces and its line break.
		String fromHtmlContent = contenText.replaceAll("\n", "<br>").replaceAll(" ", "&nbsp;");
		titleView.setText(Html.fromHtml(fromHtmlContent));
		content=items.get(4);
		
		// The body is wrapped in a div with white 50px text and loaded with no base URL.
		content=String.format("<div style='font-size:50px;color:white'>%s</div>", content);
		webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		if(content!=null&&!content.equals(""))
		{		
			Log.i("contentinfo",items.get(4) );
		}
	}

}
