/*
 * Shows one message in full: title, source, time and content come from the NewsFlash passed in the
 * starting intent, and the back button behaves like the system back key.
 */
package com.evnetra.htjy.android.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.news.NewsFlash;

public class MessageDetailActivity extends BaseMessageActivity implements View.OnClickListener {

	TextView titleView;
	TextView sourceView;
	TextView dateView;
	TextView contentView;
	ImageButton backButton;

	NewsFlash newsFlash;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry a NewsFlash under this key; the setText calls below read
		// from it without a null check.
		newsFlash = (NewsFlash) getIntent().getSerializableExtra("MessageActivity.KEY_NEWSFLASH");
		setContentView(R.layout.messageactivity_detail);

		titleView = (TextView) findViewById(R.id.tv_title);
		sourceView = (TextView) findViewById(R.id.tv_source);
		dateView = (TextView) findViewById(R.id.tv_date);
		contentView = (TextView) findViewById(R.id.tv_content);
		backButton = (ImageButton) findViewById(R.id.ib_back);

		titleView.setText(newsFlash.getTitle());
		sourceView.setText(newsFlash.getSource());
		dateView.setText(newsFlash.getTime());
		contentView.setText(newsFlash.getContent());
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.ib_back){
			// Delegates to onBackPressed so any override of back handling also applies here.
			onBackPressed();
		}
	}

}
