/*
 * Transfer screen that hosts either MarketPriceFragment or DropAppointPriceFragment in one
 * container. The intent action picks the fragment and whether a fixed title replaces the tab bar.
 * The prepare methods copy intent extras into fragment arguments tagged with "type" and sometimes
 * "last_refresh". loadData reloads holdings or holding details through a TradeRequest, and
 * onDestroy clears the current code and tears down the fragment's panel.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.activity.BaseFragmentHtnyActivity;
import com.evnetra.htjy.android.network.protocol.TradeRequest;

import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;

/**
 * 平仓界面
 */
@SuppressLint("ResourceAsColor")
public class DropActivity extends BaseFragmentHtnyActivity {
	LinearLayout titleLayout;
	/**
	 * prepareAppointFragment sets "last_refresh" to "detail" only when the action equals exactly
	 * this string.
	 */
	private final String detailAction = "DETAILDROP";
	Button marketTab, appointTab;
	public MarketPriceFragment summaryFragment;
	DropAppointPriceFragment appointFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dropactivity_ny);
		marketTab = ((Button) findViewById(R.id.bt_marketdrop));
		// The left, market tab starts highlighted.
		marketTab.setBackgroundResource(R.drawable.drawer_btn_left_selected);
		appointTab = ((Button) findViewById(R.id.bt_appointdrop));
		titleLayout = (LinearLayout) findViewById(R.id.title_linear);
		ImageButton returnBtn = (ImageButton) findViewById(R.id.bt_back);
		//返回
		returnBtn.setOnClickListener(new DropActivityCloseListener(this));

		if (getIntent().getAction() != null && getIntent().getAction().equals("DETAILDROP_APPOINT")) {
			setTitleText("条件转让");
			prepareAppointFragment();
			showFragment(appointFragment);
		} else if (getIntent().getAction() != null && (getIntent().getAction().equals("DETAILDROP_MARKET") || getIntent().getAction().equals("HUIZONGDROP"))) {
			setTitleText("转让");
			prepareSummaryFragment();
			showFragment(summaryFragment);
		} else {
			prepareSummaryFragment();
			bindTabListeners();
			showFragment(summaryFragment);
		}

	}

	/**
	 * Clears the title bar, makes its background transparent and puts a single inflated title
	 * TextView in its place.
	 */
	private void setTitleText(String title) {
		titleLayout.removeAllViews();
		titleLayout.setBackgroundColor(Color.TRANSPARENT);
		TextView titleTextView = (TextView) (getLayoutInflater().inflate(R.layout.dropactivity_title_ny, null));
		titleTextView.setText(title);
		titleLayout.addView(titleTextView);
	}

	
	private void bindTabListeners() {
		marketTab.setOnClickListener(new DropActivityLeftTabListener(this));
		appointTab.setOnClickListener(new DropActivityRightTabListener(this));
	}

	void showFragment(BaseFragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.ll_ft, fragment);
		// Unlike commit, this does not throw after state is saved, but such a transaction can be
		// lost if the activity is restored.
		ft.commitAllowingStateLoss();
	}
	/**
	 * With a null action, the fragment gets no arguments at all.
	 */
	final void prepareAppointFragment() {
		appointFragment = new DropAppointPriceFragment();
		Intent i = getIntent();
		String action = i.getAction();
		if (action != null) {
			Bundle b = new Bundle();
			// isbuy defaults to true when the extra is missing.
			boolean isbuy = i.getBooleanExtra("isbuy", true);
			String stuffcode = i.getStringExtra("stuffcode");
			String handaveprice = i.getStringExtra("handaveprice");
			String number = i.getStringExtra("number");
			String buildprice = i.getStringExtra("buildprice");
			String holdid = i.getStringExtra("holdid");
			b.putBoolean("isbuy", isbuy);
			b.putString("stuffcode", stuffcode);
			b.putString("handaveprice", handaveprice);
			b.putString("number", number);
			b.putString("buildprice", buildprice);
			b.putString("holdid", holdid);
			b.putString("type", action);
			if (action.equals(detailAction)) {
				b.putString("last_refresh", "detail");
			}
			appointFragment.setArguments(b);
		}
	}

	/**
	 * Matching is tried in order: HOMEDROP, DETAILDROP_MARKET, HUIZONGDROP, QUICKDROP, then any
	 * other action carrying a "bd" bundle. No match leaves the fragment without arguments.
	 */
	final void prepareSummaryFragment() {
		summaryFragment = new MarketPriceFragment();
		Intent i = getIntent();
		String action = i.getAction();
		if (action != null && action.equals("HOMEDROP")) {// 首页平仓按钮跳转进来的
			Bundle b = new Bundle();
			boolean isbuy = i.getBooleanExtra("isbuy", true);
			String stuffcode = i.getStringExtra("stuffcode");
			String handaveprice = i.getStringExtra("handaveprice");
			String number = i.getStringExtra("number");
			b.putBoolean("isbuy", isbuy);
			b.putString("stuffcode", stuffcode);
			b.putString("handaveprice", handaveprice);
			b.putString("number", number);
			b.putString("type", "HOMEDROP");
			b.putString("last_refresh", "huizong");
			summaryFragment.setArguments(b);
		} else if (action != null && action.equals("DETAILDROP_MARKET")) {// 在明细界面点击平仓按钮
			Bundle b = new Bundle();
			String holdid = i.getStringExtra("holdid");
			boolean isbuy = i.getBooleanExtra("isbuy", true);
			String stuffcode = i.getStringExtra("stuffcode");
			String handaveprice = i.getStringExtra("handaveprice");
			String number = i.getStringExtra("number");
			b.putString("holdid", holdid);
			b.putBoolean("isbuy", isbuy);
			b.putString("stuffcode", stuffcode);
			b.putString("handaveprice", handaveprice);
			b.putString("number", number);
			b.putString("type", "DETAILDROP_MARKET");
			b.putString("last_refresh", "detail");
			summaryFragment.setArguments(b);
		} else if (action != null && action.equals("HUIZONGDROP")) {// 在汇总界面点击转让跳过来的
			// The "bd" bundle is passed through unchanged.
			Bundle b = i.getBundleExtra("bd");
			summaryFragment.setArguments(b);
		} else if (action != null && action.equals("QUICKDROP")) {
			Bundle b = new Bundle();
			String stuffcode = i.getStringExtra("stuffcode");
			String number = i.getStringExtra("number");
			b.putString("stuffcode", stuffcode);
			b.putString("type", "QUICKDROP");
			b.putString("number", number);
			summaryFragment.setArguments(b);
		} else if (action != null && i.getBundleExtra("bd") != null) {
			setTitleText("转让");
			Bundle b = i.getBundleExtra("bd");
			summaryFragment.setArguments(b);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 9 returns 59 to the caller and closes, whatever result code came back.
		case 9:
			setResult(59);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The detail actions fetch holding details (page 1 with "1000") and store the parsed "RESOUCE"
	 * list as orders. Every other action queries and parses positions instead, and needRefresh
	 * only chooses between the two.
	 */
	public void loadData(TradeRequest request) {
		boolean needRefresh = false;
		if (getIntent().getAction() != null
				&& (getIntent().getAction().equals("DETAILDROP") || getIntent().getAction().equals(
						"DETAILDROP_MARKET"))) {
			needRefresh = true;

			JSONObject resp = request.queryHoldingDetail(1, "1000", "");
			HashMap<String, Object> result = request.parseHoldings(resp);

			((MyApplication) getApplicationContext()).getNyTrade().getMarketData().setOrders((ArrayList) result.get("RESOUCE"));
		}

		if (!needRefresh) {
			JSONObject result = request.queryHoldings(1, "");
			request.parsePositions(result);
		}
	}

	@Override
	protected void onDestroy() {
		((MyApplication) getApplicationContext()).getNyTrade().getMarketData().setCurrentCode("");
		// The current code is cleared before the fragment's panel is destroyed and before
		// super.onDestroy.
		Log.i("doitD", "onDestroy");
		if (null != summaryFragment) {
			Log.i("doitD", "mp != null");
			// The panel's onDestroyView is called directly here.
			if (null != summaryFragment.panel) {
				summaryFragment.panel.onDestroyView();
			}
		}
		super.onDestroy();
	}
}
