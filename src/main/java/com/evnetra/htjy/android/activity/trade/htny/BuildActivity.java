/*
 * Hosts one of two order-building fragments in R.id.ll_ft and picks that fragment and the header
 * from the Intent action. A null action shows BuildMarketPriceFragment with the tab buttons wired.
 * "homembuild" shows the same fragment under a replacement header, and "homeabuild" shows
 * AppointPriceFragment under one. The tab methods swap in fresh fragments and restyle the two
 * buttons. Results from started activities go to the market fragment's panel, and onDestroy stops
 * the fragments' price timers and clears the current stuff code.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragmentHtnyActivity;

public class BuildActivity extends BaseFragmentHtnyActivity {

	Button	autoBuildButton;
	Button	manualBuildButton;

	FragmentManager		fragmentManager;
	FragmentTransaction	fragmentTransaction;

	AppointPriceFragment	autoBuildFragment;
	BuildMarketPriceFragment	manualBuildFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buildactivity_ny);
		// initFragment reads only the Intent, so it can run before the buttons are looked up.
		initFragment();
		manualBuildButton	= (Button) findViewById(R.id.bt_mbuild);
		manualBuildButton.setBackgroundResource(R.drawable.drawer_btn_left_selected_ny);
		autoBuildButton	= (Button) findViewById(R.id.bt_abuild);
		((ImageButton) findViewById(R.id.bt_back)).setOnClickListener(new BuildCloseListener(this));

		Intent	intent	= getIntent();
		// Only a null action gets the two tab listeners; the other actions replace the header and
		// give the tab buttons no listeners.
		if (intent.getAction() == null) {
			manualBuildButton.setOnClickListener(new BuildActionListener(this));
			autoBuildButton.setOnClickListener(new BuildRefreshListener(this));
		}
		else if (intent.getAction().equals("homeabuild")) {
			LinearLayout	ll_root	= (LinearLayout) findViewById(R.id.root_linear);
			// Index 0 of root_linear is the header being swapped. The new one is inflated with
			// ll_root for layout params but attached by hand at index 0.
			ll_root.removeViewAt(0);
			View	view	= this.getLayoutInflater().inflate(R.layout.buildactivity_mhead_ny, ll_root, false);
			((ImageButton) view.findViewById(R.id.bt_back)).setOnClickListener(new BuildBackListener(this));
			TextView tv_manual_build = (TextView) view.findViewById(R.id.bt_mbuild);
			// The header's bt_mbuild label becomes the appoint-build string, matching the
			// AppointPriceFragment that initFragment shows for this action.
			tv_manual_build.setText(R.string.appoint_build_ny);
			ll_root.addView(view, 0);
		}
		else if (intent.getAction().equals("homembuild")) {
			LinearLayout	ll_root	= (LinearLayout) findViewById(R.id.root_linear);
			ll_root.removeViewAt(0);
			View	view	= this.getLayoutInflater().inflate(R.layout.buildactivity_mhead_ny, ll_root, false);
			((ImageButton) view.findViewById(R.id.bt_back)).setOnClickListener(new BuildExitListener(this));
			ll_root.addView(view, 0);
		}
	}

	private void initFragment() {
		fragmentManager = getSupportFragmentManager();
		Intent	i	= getIntent();
		// The null check comes first, so equals is never called on a null action; the "bd" bundle
		// becomes the fragment's arguments.
		if (i.getAction() == null || i.getAction().equals("homembuild")) {
			manualBuildFragment = new BuildMarketPriceFragment();
			Bundle	b	= i.getBundleExtra("bd");
			manualBuildFragment.setArguments(b);
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.ll_ft, manualBuildFragment);
		}
		else if (i.getAction().equals("homeabuild")) {
			autoBuildFragment = new AppointPriceFragment();
			Bundle	b	= i.getBundleExtra("bd");
			autoBuildFragment.setArguments(b);
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.ll_ft, autoBuildFragment);
		}
		// One commit serves both branches, and the transaction is begun inside whichever branch
		// ran.
		fragmentTransaction.commit();
	}

	/**
	 * 显示当前市价建仓
	 */
	final void showManualBuildTab() {
		selectManualBuildTab();
		fragmentTransaction = fragmentManager.beginTransaction();

		// The new fragment gets no arguments and is stored in the field, which is what
		// onActivityResult and onDestroy reach.
		manualBuildFragment = new BuildMarketPriceFragment();
		fragmentTransaction.replace(R.id.ll_ft, manualBuildFragment);
		fragmentTransaction.commit();
	}

	/**
	 * 当前市价建仓
	 */
	private void selectManualBuildTab() {
		manualBuildButton.setBackgroundResource(R.drawable.drawer_btn_left_selected_ny);
		autoBuildButton.setBackgroundResource(R.drawable.drawer_btn_right_ny);
		manualBuildButton.setTextColor(getResources().getColor(R.color.build_title_selected_ny));
		autoBuildButton.setTextColor(getResources().getColor(R.color.build_title_default));

	}

	/**
	 * 定价建仓
	 */
	final void showAutoBuildTab() {
		selectAutoBuildTab();
		fragmentTransaction = fragmentManager.beginTransaction();

		// Here the new fragment is stored in the field, so onDestroy can stop its timers.
		autoBuildFragment = new AppointPriceFragment();
		fragmentTransaction.replace(R.id.ll_ft, autoBuildFragment);
		fragmentTransaction.commit();
	}

	private void selectAutoBuildTab() {
		autoBuildButton.setBackgroundResource(R.drawable.drawer_btn_right_selected_ny);
		manualBuildButton.setBackgroundResource(R.drawable.drawer_btn_left_ny);
		autoBuildButton.setTextColor(getResources().getColor(R.color.build_title_selected_ny));
		manualBuildButton.setTextColor(getResources().getColor(R.color.build_title_default_ny));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 9 ends this activity with result 59 whatever the resultCode. Request 11 with
		// resultCode 1 hands the returned Intent to the market fragment's panel to select an entry
		// and price.
		case 9:
			this.setResult(59);
			this.finish();
			break;
		case 11:
			if (resultCode == 1) {
				manualBuildFragment.zhaiPaiPanel.applyIntentSelection(data);
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		((MyApplication) getApplicationContext()).getNyTrade().getMarketData().setCurrentCode("");
		if (manualBuildFragment != null) {
			// Each timer is cancelled and then nulled, so a repeated check finds nothing to
			// cancel.
			if (manualBuildFragment.marketPanel != null && manualBuildFragment.marketPanel.refreshTimer != null) {
				manualBuildFragment.marketPanel.refreshTimer.cancel();
				manualBuildFragment.marketPanel.refreshTimer = null;
			}
			if (manualBuildFragment.zhaiPaiPanel != null && manualBuildFragment.zhaiPaiPanel.priceTimer != null) {
				manualBuildFragment.zhaiPaiPanel.priceTimer.cancel();
				manualBuildFragment.zhaiPaiPanel.priceTimer = null;
				// The receiver registered by the panel's constructor is unregistered inside the
				// same check, so only while that panel's price timer is still set.
				unregisterReceiver(manualBuildFragment.zhaiPaiPanel.broadcastReceiver);
			}
		}
		if (autoBuildFragment != null) {
			if (autoBuildFragment.priceHelper != null && autoBuildFragment.priceHelper.refreshTimer != null) {
				autoBuildFragment.priceHelper.refreshTimer.cancel();
				autoBuildFragment.priceHelper.refreshTimer = null;
			}
			if (autoBuildFragment.marketHelper != null && autoBuildFragment.marketHelper.refreshTimer != null) {
				autoBuildFragment.marketHelper.refreshTimer.cancel();
				autoBuildFragment.marketHelper.refreshTimer = null;
			}
		}
		super.onDestroy();
	}
}
