/*
 * Gates entry on an agreement flag read through PreferenceHelper. If the flag is already set, the
 * activity opens the class that HomeActivityResolver.getGuideActivity returns and closes itself.
 * Otherwise it shows the terms text chosen by DealTextIds with agree and disagree buttons.
 * Agreeing stores the flag and forwards the same way, while disagreeing or a second back press
 * finishes and ends the process with System.exit(0).
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.flavor.resolver.DealTextIds;
import com.evnetra.htjy.android.flavor.resolver.HomeActivityResolver;
import com.evnetra.htjy.android.util.PreferenceHelper;

public class AgreeActivity extends BaseActivity implements View.OnClickListener {

	Handler handler;
	TextView agreementText;
	Runnable resetExitRunnable;
	protected int backPressCount = 0;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		PreferenceHelper helper = new PreferenceHelper(this,"Htjy_Price_Setting_SharedPreferences");
		boolean hasAgree = helper.getBoolean(this, "key_has_agree", false);
		// Returning here skips the layout and the handler setup, so handler stays null on this
		// path.
		if(hasAgree){
			Class<?> classHome = HomeActivityResolver.getGuideActivity(this);
			startActivity(new Intent(AgreeActivity.this, classHome));
			finish();
			return;
		}
		handler = new Handler();
		setContentView(R.layout.agreeactivity);
		agreementText = (TextView)findViewById(R.id.tv_use_deal);
		int resId = DealTextIds.getServiceUseDealResId(this);
		String dealText = getResources().getString(resId);
		agreementText.setText(dealText);
		findViewById(R.id.btn_agree).setOnClickListener(this);
		findViewById(R.id.btn_disagree).setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_agree) {
			PreferenceHelper helper = new PreferenceHelper(this,"Htjy_Price_Setting_SharedPreferences");
			helper.putBoolean(this, "key_has_agree", true);
			Class<?> classHome = HomeActivityResolver.getGuideActivity(this);
			startActivity(new Intent(AgreeActivity.this, classHome));
			finish();
		}else if (id == R.id.btn_disagree) {
			finish();
			System.exit(0);
		}
	}
	@Override
	public void onBackPressed() {
		// The count is read before it is incremented, so the first press sees 0, shows a toast and
		// posts ExitResetTask after 10000 ms; any press while the count is nonzero exits.
		if (backPressCount++ == 0) {
			Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show();
			resetExitRunnable = new ExitResetTask(this);
			handler.postDelayed(resetExitRunnable, 10000);
		} else {
			finish();
			System.exit(0);
		}
	}
	
}
