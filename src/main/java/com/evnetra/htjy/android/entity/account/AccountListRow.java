/*
 * Builds one list row for a trade account from the tradeactivity_account_ny layout and shows the
 * account's code. The arrow and text turn blue when the account is the active one. That means
 * market is "1" and type and decimals equal the current platform and environment from
 * app.getNyTrade().getConfig().
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class AccountListRow implements ViewSwitcher.ViewFactory, ListRow {
	MyApplication app;
	private Context context;
	/**
	 * Must be set through setAccount before getView, which dereferences it without a check.
	 */
	TradeAccount account;

	public AccountListRow(Context context) {
		this.context = context;
		this.app = (MyApplication) context.getApplicationContext();
	}

	public TradeAccount getAccount() {
		return this.account;
	}

	public void setAccount(TradeAccount account) {
		this.account = account;
	}

	public int getLayoutId() {
		return R.layout.tradeactivity_account_ny;
	}

	@Override
	public View makeView() {
		return null;
	}

	@Override
	public View getView(int position, View convertView,
			LayoutInflater inflater) {
		// A new view is inflated on every call and convertView is ignored, so rows are never
		// recycled here.
		View view = inflater.inflate(getLayoutId(), null);
		ImageView img = (ImageView) view.findViewById(R.id.img_arrows);
		TextView tvID = (TextView) view.findViewById(R.id.tv_id);
		TextView tvZH = (TextView) view.findViewById(R.id.tv_zh);

		// getMarket() must not be null or this equals call throws.
		if (account.getMarket().equals("1")
				&& account.getType() == app.getNyTrade().getConfig().getJysNum()
				&& account.getDecimals() == app.getNyTrade().getConfig()
						.getEnvNum()) {
			img.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.blue_bottom_ny));
			tvID.setTextColor(context.getResources()
					.getColor(R.color.commonblue_ny));
			tvZH.setTextColor(context.getResources()
					.getColor(R.color.commonblue_ny));
		}
		// Only tv_id gets text; tv_zh is only recolored.
		tvID.setText(account.getCode());
		return view;
	}
}
