/*
 * Shows the fans screen: it inflates the layout, finds the back button and list, and wires the
 * back button to close the activity.
 */
package com.evnetra.htjy.android.activity.community;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;

public class CommunityFans extends BaseActivity {

	// ======================================
	// 成员变量
	// ======================================

	private ImageView backButton;
	private ListView listView;

	// ======================================
	// BaseActivity
	// ======================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_fans);
		backButton = (ImageView) findViewById(R.id.community_fans_back);
		listView = (ListView) findViewById(R.id.fans_listview);

		backButton.setOnClickListener(new BackClickListener());
	}

	// ======================================
	// 内部类
	// ======================================

	/**
	 * 返回按钮点击事件
	 * 
	 */
	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Closes only this activity and returns to the previous screen.
			CommunityFans.this.finish();
		}
	}

}
