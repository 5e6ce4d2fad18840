/*
 * Screen that shows the service agreement. It loads the text resource that DealTextIds picks for
 * this build, passes it through formatDealText, and shows the result. The back button closes the
 * screen through CloseUseDealClickListener.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.flavor.resolver.DealTextIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UseDealActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView dealText;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.usedealactivity);
		backButton = (ImageButton) findViewById(R.id.bt_back_usedeal);
        dealText=(TextView)findViewById(R.id.usedeal);
		int dealId = DealTextIds.getServiceUseDealResId(this);//获取文本ID
		String deal = getResources().getString(dealId);//得到文本内容
		String newDealText = formatDealText(deal);//进行样式优化
        dealText.setText(newDealText);
		backButton.setOnClickListener(new CloseUseDealClickListener(this));

	}

	/**
	 * 把全角的【】！换成半角符号，并去掉『』
	 */
	public static String formatDealText(String deal) throws PatternSyntaxException {
		// Example: "【注意】！『条款』 " becomes "[注意]!条款" after the three swaps, the bracket removal and
		// the trim.
		deal = deal.replaceAll("【", "[");
		deal = deal.replaceAll("】", "]");
		deal = deal.replaceAll("！", "!");
		Pattern p = Pattern.compile("[『』]");
		Matcher m = p.matcher(deal);
		deal = m.replaceAll("");
		 // trim strips only characters up to U+0020, so a full-width space (U+3000) at either end
		 // remains.
		 deal=deal.trim();
		return deal;
	}
}
