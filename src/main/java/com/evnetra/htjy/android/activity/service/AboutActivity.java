/*
 * Shows the about screen: the flavor-specific logo and app name from AboutResources, and the
 * installed version cut to its first three dot-separated parts with a V prefix, while the back
 * button closes the screen through CloseClickListener.
 */
package com.evnetra.htjy.android.activity.service;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.flavor.resolver.AboutResources;
import com.evnetra.htjy.android.util.DeviceInfo;

public class AboutActivity extends BaseActivity {
	private ImageButton backButton;
	private TextView versionText;
	private TextView nameText;
	private ImageView iconView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutactivity);

		backButton = (ImageButton) findViewById(R.id.bt_back_service);
		versionText = (TextView) findViewById(R.id.fw_bbh);
		iconView=(ImageView) findViewById(R.id.iv_icon);
		nameText=(TextView) findViewById(R.id.tv_name);
		
		//添加logo到view 修改应用名称到view
		int resId1 = AboutResources.getIconRes(this);
		int resId2 = AboutResources.getAppNameRes(this);
		iconView.setImageResource(resId1);
		nameText.setText(resId2);

		//显示当前版本
		try {
			String versionName = DeviceInfo.getAppVersion(this);
			String[] strs=versionName.split("\\.");
			String version = "V"+strs[0]+"."+strs[1]+"."+strs[2];
			versionText.setText(version);
		} catch (Exception e) {
			e.printStackTrace();
			versionText.setText("");
		}

		backButton.setOnClickListener(new CloseClickListener(this));
	}
}
