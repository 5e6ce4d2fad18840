/*
 * Builds the header row for a group of accounts. It shows the environment name that the trade
 * session derives from the account's type and decimals. Its add control is wired to a
 * switch-account confirmation through AccountTitleAddListener, which reads this row's context.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class AccountTitleItem implements ListRow {

	Context context;
	private TradeAccount account;
	private MyApplication app;
	
	public AccountTitleItem(TradeAccount a, Context c) {
		context = c;
		account = a;
		app = (MyApplication) c.getApplicationContext();
	}

	public int getLayoutId() {
		return R.layout.changeaccountpop_itemtitle_ny;
	}

	@Override
	public View getView(int position, View convertView, LayoutInflater inflater) {
		// A new view is inflated on every call and convertView is not reused, so a fresh listener
		// is attached each time.
		View view = inflater.inflate(getLayoutId() , null);
		TextView tv_envir = (TextView)view.findViewById(R.id.tv_envir);
		TextView tv_add = (TextView)view.findViewById(R.id.tv_add);
		tv_envir.setText(app.getNyTrade().getConfig().findItemName(account.getType(), account.getDecimals()));
		tv_add.setOnClickListener(new AccountTitleAddListener(this));
		return view;
	}

}
