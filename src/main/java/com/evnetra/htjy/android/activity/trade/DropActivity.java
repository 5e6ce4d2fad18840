/*
 * Hosts the close-position screens and uses the intent action to choose between a market order
 * fragment and an appointed-price fragment. "DETAILDROP_APPOINT" shows DropAppointPriceFragment
 * under a fixed title. "DETAILDROP_MARKET" and "HUIZONGDROP" show DropOrderFragment under a fixed
 * title. Any other action, or none, binds the two tab buttons and starts on DropOrderFragment. The
 * prepare methods copy intent extras into fragment arguments, including a "last_refresh" value
 * that refreshData later reads to decide which position query to rerun.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.activity.BaseFragmentActivity;
import com.evnetra.htjy.android.data.TradeService;

@SuppressLint("ResourceAsColor")
public class DropActivity extends BaseFragmentActivity {
	private final String tag = "DETAILDROP";
	Button marketButton;
	Button appointButton;
	LinearLayout titleLayout;
	DropOrderFragment dropFragment;
	DropAppointPriceFragment detailDropFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dropactivity);
		marketButton = (Button) findViewById(R.id.bt_marketdrop);
		// The market tab is drawn as selected because DropOrderFragment is the first fragment
		// shown when the tabs are in use.
		marketButton.setBackgroundResource(R.drawable.drawer_btn_left_selected);
		appointButton = (Button) findViewById(R.id.bt_appointdrop);

		titleLayout = (LinearLayout) findViewById(R.id.title_linear);
		ImageButton btnBack = (ImageButton) findViewById(R.id.bt_back);
		btnBack.setOnClickListener(new DropActivityBackListener(this));

		// The null checks come first because getAction returns null for an intent without an
		// action; that case falls through to the tab layout.
		if (getIntent().getAction() != null
				&& getIntent().getAction().equals("DETAILDROP_APPOINT")) {
			showTitle("指价平仓");
			prepareDetailFragment();
			showFragment(detailDropFragment);
		} else if (getIntent().getAction() != null
				&& (getIntent().getAction().equals("DETAILDROP_MARKET") || getIntent()
						.getAction().equals("HUIZONGDROP"))) {
			showTitle("市价平仓");
			prepareDropFragment();
			showFragment(dropFragment);
		} else {
			// Only this branch binds tab listeners; the titled branches call showTitle instead and
			// leave the buttons without listeners.
			prepareDropFragment();
			bindButtons();
			showFragment(dropFragment);
		}
	}

	private void showTitle(String str) {
		// Every child of titleLayout is removed and its background made transparent before the
		// single inflated title TextView is added.
		titleLayout.removeAllViews();
		titleLayout.setBackgroundColor(Color.TRANSPARENT);
		TextView textView = (TextView) (getLayoutInflater().inflate(
				R.layout.dropactivity_title, null));
		textView.setText(str);
		titleLayout.addView(textView);
	}

	private void bindButtons() {
		marketButton.setOnClickListener(new DropActivityTabOneListener(this));
		appointButton.setOnClickListener(new DropActivityTabTwoListener(this));
	}

	void showFragment(BaseFragment frg) {
		FragmentTransaction ft;
		ft = getSupportFragmentManager().beginTransaction();
		// replace swaps out whatever fragment is in ll_ft, so switching tabs never stacks
		// fragments in that container.
		ft.replace(R.id.ll_ft, frg);
		// commitAllowingStateLoss does not throw if the activity has already saved its state, but
		// the change may then be lost when the state is restored.
		ft.commitAllowingStateLoss();
	}

	final void prepareDetailFragment() {
		detailDropFragment = new DropAppointPriceFragment();
		Intent intent = getIntent();
		String action = intent.getAction();
		// With no action the fragment gets no arguments at all, and refreshData falls back to the
		// buildHoldQuery path.
		if (action != null) {
			Bundle bundle = new Bundle();
			// isbuy defaults to true when the extra is absent; absent string extras are stored as
			// null.
			bundle.putBoolean("isbuy", intent.getBooleanExtra("isbuy", true));
			bundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
			bundle.putString("handaveprice",
					intent.getStringExtra("handaveprice"));
			bundle.putString("number", intent.getStringExtra("number"));
			bundle.putString("buildprice", intent.getStringExtra("buildprice"));
			bundle.putString("holdid", intent.getStringExtra("holdid"));
			// type holds the raw action string, for example "DETAILDROP_APPOINT".
			bundle.putString("type", action);
			// DETAILDROP最后刷新是在详情里 ，非DETAILDROP最后刷新是在汇总里
			if (action.startsWith("DETAILDROP")) {
				bundle.putString("last_refresh", "detail");
			} else {
				bundle.putString("last_refresh", "huizong");
			}
			detailDropFragment.setArguments(bundle);
		}
	}

	final void prepareDropFragment() {
		dropFragment = new DropOrderFragment();
		Intent intent = getIntent();
		String action = intent.getAction();

		// Each known action builds its own bundle. "QUICKDROP" carries only stuffcode, type and
		// number, with no last_refresh. Any other action, or none, leaves the fragment without
		// arguments.
		if (action != null && action.equals("HOMEDROP")) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isbuy", intent.getBooleanExtra("isbuy", true));
			bundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
			bundle.putString("handaveprice",
					intent.getStringExtra("handaveprice"));
			bundle.putString("number", intent.getStringExtra("number"));
			bundle.putString("type", "HOMEDROP");
			bundle.putString("last_refresh", "huizong");
			dropFragment.setArguments(bundle);
		} else if (action != null && action.equals("DETAILDROP_MARKET")) {
			Bundle bundle = new Bundle();
			bundle.putString("holdid", intent.getStringExtra("holdid"));
			bundle.putBoolean("isbuy", intent.getBooleanExtra("isbuy", true));
			bundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
			bundle.putString("handaveprice",
					intent.getStringExtra("handaveprice"));
			bundle.putString("number", intent.getStringExtra("number"));
			bundle.putString("type", "DETAILDROP_MARKET");
			// "DETAILDROP_MARKET" is the only drop-fragment case marked "detail"; the home and
			// summary cases use "huizong".
			bundle.putString("last_refresh", "detail");
			dropFragment.setArguments(bundle);

		} else if (action != null && action.equals("HUIZONGDROP")) {
			Bundle bundle = new Bundle();
			bundle.putString("holdid", intent.getStringExtra("holdid"));
			bundle.putBoolean("isbuy", intent.getBooleanExtra("isbuy", true));
			bundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
			bundle.putString("handaveprice",
					intent.getStringExtra("handaveprice"));
			bundle.putString("number", intent.getStringExtra("number"));
			bundle.putString("last_refresh", "huizong");
			bundle.putString("type", "HUIZONGDROP");
			dropFragment.setArguments(bundle);
		} else if (action != null && action.equals("QUICKDROP")) {
			Bundle bundle = new Bundle();
			bundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
			bundle.putString("type", "QUICKDROP");
			bundle.putString("number", intent.getStringExtra("number"));
			dropFragment.setArguments(bundle);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 9 finishes this activity with result 59, whatever result code or data came
		// back; other request codes do nothing here.
		case 9:
			setResult(59);
			finish();
			break;
		}
	}

	/**
	 * Reruns a position query on tradeService based on the fragment's arguments. A "last_refresh"
	 * of "detail" calls buildHoldPos(1, "1000", "") and then parseHoldPositions. Missing
	 * arguments, a missing key or any other value call buildHoldQuery(1, "1000") and then
	 * parsePositions. For example, a QUICKDROP fragment has no last_refresh, so it takes the
	 * second path.
	 */
	public void refreshData(Fragment fragment, TradeService tradeService) {
		boolean refreshed = false;
		if (fragment.getArguments() != null) {
			String lastRefresh = fragment.getArguments().getString(
					"last_refresh");
			if (lastRefresh != null && lastRefresh.equals("detail")) {
				tradeService.parseHoldPositions(tradeService.buildHoldPos(1,
						"1000", ""));
				refreshed = true;
			}
		}
		if (!refreshed) {
			tradeService.parsePositions(tradeService.buildHoldQuery(1, "1000"));
		}
	}
}
