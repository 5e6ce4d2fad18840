/*
 * Shows a user's point total as up to five icons plus a text line, both from intent extras, and
 * offers sharing. A share click goes to MessageSharedActivity directly when URL, title and summary
 * are all present, and otherwise starts a ShareTask. openShareScreen builds the share URL by
 * putting the session's base URL before the share path and a question mark after it.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.R;

/**
 * 个人中...-->个人战绩 界面
 */
public class PersonalPointActivity extends BaseMessageActivity implements View.OnClickListener {

	Context context;

	/**
	 * Shown in order 1 to 5 as the point total rises; see the switch in onCreate.
	 */
	ImageView pointIcon1;
	ImageView pointIcon2;
	ImageView pointIcon3;
	ImageView pointIcon4;
	ImageView pointIcon5;
	TextView quanyiText;
	/**
	 * Read from intent extras in onCreate; shareUrl, shareTitle and shareSummary decide which
	 * share path a click takes.
	 */
	String shareUrl;
	String account;
	String rankTime;
	String shareTitle;
	String shareSummary;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		setContentView(R.layout.personal_point_activity);
		findViewById(R.id.btn_back).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);

		pointIcon1 = (ImageView) findViewById(R.id.iv_px1);
		pointIcon2 = (ImageView) findViewById(R.id.iv_px2);
		pointIcon3 = (ImageView) findViewById(R.id.iv_px3);
		pointIcon4 = (ImageView) findViewById(R.id.iv_px4);
		pointIcon5 = (ImageView) findViewById(R.id.iv_px5);
		quanyiText = (TextView) findViewById(R.id.tv_quanyi);

		// Extras are read as strings, and a missing extra gives null.
		String totalPoint = getIntent().getStringExtra("PersonalPointActivity.KEY_TOTAL_POINT");
		String quanyi = getIntent().getStringExtra("PersonalPointActivity.KEY_QUANYI");
		shareUrl = getIntent().getStringExtra("PersonalPointActivity.KEY_URL");
		account = getIntent().getStringExtra("PersonalPointActivity.KEY_ACCOUNT");
		rankTime = getIntent().getStringExtra("PersonalPointActivity.KEY_RANKTIME");
		
		shareTitle = getIntent().getStringExtra("PersonalPointActivity.KEY_SHARE_TITLE");
		shareSummary = getIntent().getStringExtra("PersonalPointActivity.KEY_SHARE_SUMMARY");
		
		AppLog.info("PersonalPointActivity...url = " + shareUrl);
		
		// The point total sets how many icons show, in order: 3 shows icons 1 to 3 and hides 4 and
		// 5. Negative totals hide all, totals above 5 show all, and a null or non-numeric value
		// throws NumberFormatException, which hides all in the catch.
		try {
			int intTotalPoint = Integer.parseInt(totalPoint);
			switch (intTotalPoint) {
			case 0:
				pointIcon1.setVisibility(View.GONE);
				pointIcon2.setVisibility(View.GONE);
				pointIcon3.setVisibility(View.GONE);
				pointIcon4.setVisibility(View.GONE);
				pointIcon5.setVisibility(View.GONE);
				break;
			case 1:
				pointIcon1.setVisibility(View.VISIBLE);
				pointIcon2.setVisibility(View.GONE);
				pointIcon3.setVisibility(View.GONE);
				pointIcon4.setVisibility(View.GONE);
				pointIcon5.setVisibility(View.GONE);
				break;
			case 2:
				pointIcon1.setVisibility(View.VISIBLE);
				pointIcon2.setVisibility(View.VISIBLE);
				pointIcon3.setVisibility(View.GONE);
				pointIcon4.setVisibility(View.GONE);
				pointIcon5.setVisibility(View.GONE);
				break;
			case 3:
				pointIcon1.setVisibility(View.VISIBLE);
				pointIcon2.setVisibility(View.VISIBLE);
				pointIcon3.setVisibility(View.VISIBLE);
				pointIcon4.setVisibility(View.GONE);
				pointIcon5.setVisibility(View.GONE);
				break;
			case 4:
				pointIcon1.setVisibility(View.VISIBLE);
				pointIcon2.setVisibility(View.VISIBLE);
				pointIcon3.setVisibility(View.VISIBLE);
				pointIcon4.setVisibility(View.VISIBLE);
				pointIcon5.setVisibility(View.GONE);
				break;
			case 5:
				pointIcon1.setVisibility(View.VISIBLE);
				pointIcon2.setVisibility(View.VISIBLE);
				pointIcon3.setVisibility(View.VISIBLE);
				pointIcon4.setVisibility(View.VISIBLE);
				pointIcon5.setVisibility(View.VISIBLE);
				break;
				
			default:
				if (intTotalPoint < 0) {
					pointIcon1.setVisibility(View.GONE);
					pointIcon2.setVisibility(View.GONE);
					pointIcon3.setVisibility(View.GONE);
					pointIcon4.setVisibility(View.GONE);
					pointIcon5.setVisibility(View.GONE);
				}
				if (intTotalPoint > 5) {
					pointIcon1.setVisibility(View.VISIBLE);
					pointIcon2.setVisibility(View.VISIBLE);
					pointIcon3.setVisibility(View.VISIBLE);
					pointIcon4.setVisibility(View.VISIBLE);
					pointIcon5.setVisibility(View.VISIBLE);
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			//由于TotalPoint可能为空串，或出现其他异常，则将其全部设置为隐藏
			pointIcon1.setVisibility(View.GONE);
			pointIcon2.setVisibility(View.GONE);
			pointIcon3.setVisibility(View.GONE);
			pointIcon4.setVisibility(View.GONE);
			pointIcon5.setVisibility(View.GONE);
		}

		quanyiText.setText(quanyi);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		}

		// If any of URL, title or summary is empty, a ShareTask runs instead of opening the share
		// screen directly.
		if (id == R.id.btn_share) {
			if (TextUtils.isEmpty(shareUrl) || TextUtils.isEmpty(shareTitle) || TextUtils.isEmpty(shareSummary)) {
				startShareTask();	
			} else {
				openShareScreen();
			}

		}

	}

	/**
	 * 开始分享任务
	 */
	private void startShareTask() {
		// Runs through the base class task list, so it is cancelled if the screen is destroyed
		// first.
		executeTask(new ShareTask(this));
	}

	/**
	 * 开始进入分享页面
	 */
	final void openShareScreen() {
		// Package-visible and final; it reads the share fields at call time, so they must be set
		// before it runs.
		Intent intent = new Intent(PersonalPointActivity.this, MessageSharedActivity.class);
		String baseUrl = app.getSession().getConfig().getBaseUrl();
		intent.putExtra("MessageSharedActivity.KEY_TITLE", shareTitle);
		// The URL is the base URL, the share path and a question mark: base "b" and path "/p" give
		// "b/p?".
		intent.putExtra("MessageSharedActivity.KEY_URL", baseUrl + shareUrl + "?");
		intent.putExtra("MessageSharedActivity.KEY_DESCRIPTION", shareSummary);

		intent.putExtra("MessageSharedActivity.KEY_DEFAULTTEXT", shareSummary);

		intent.putExtra("MessageSharedActivity.KEY_TITLE", shareTitle);
		intent.putExtra("MessageSharedActivity.KEY_URL", baseUrl + shareUrl + "?");
		intent.putExtra("MessageSharedActivity.KEY_DESCRIPTION", shareSummary);
		// The transition is applied after startActivity so it covers the move into the share
		// screen.
		startActivity(intent);
		
		// 分享activity的进入和退出动画
		overridePendingTransition(R.anim.push_up_in, R.anim.push_up_inreturn);
	}
}
