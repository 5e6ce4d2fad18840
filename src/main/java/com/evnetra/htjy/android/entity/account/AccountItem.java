/*
 * Builds one row of the account-switch list, showing a TradeAccount's code and a login label. The
 * label changes to 已登录 in the service colour when the account matches the trade session's current
 * type, precision and logged-in code. The application object is read on every getView call, so the
 * mark follows session state when the row is drawn, not when the item was built.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class AccountItem implements ListRow{

	MyApplication app;
	private Context context;
	private Handler handler = new AccountItemHandler(this);

	TradeAccount account;
	
	public AccountItem(TradeAccount a, Context c) {
		// The context must belong to an app whose application object is MyApplication, or this
		// cast throws ClassCastException.
		app = (MyApplication)c.getApplicationContext();
		account = a;
		context = c;
	} 
	
	public TradeAccount getAccount() {
		return account;
	}


	public int getLayoutId() {

		return R.layout.changeaccountpop_item_ny;
	}

	@Override
	public View getView(int position, View convertView,
			LayoutInflater inflater) {

		// Always inflates a fresh view and ignores convertView, so a row never carries state over
		// from a recycled view.
		View v = inflater.inflate(getLayoutId(), null);
		TextView name = (TextView)v.findViewById(R.id.tv_name);
		TextView loginFlag = (TextView)v.findViewById(R.id.tv_login);
		name.setTextColor(context.getResources().getColor(R.color.white_ny));
		loginFlag.setTextColor(context.getResources().getColor(R.color.white_ny));
		name.setText(account.getCode());
		loginFlag.setText("登录");
		// mark the account that is currently logged in
		if( app.getNyTrade().getConfig().getJysNum()==account.getType()
				&& app.getNyTrade().getConfig().getEnvNum()==account.getDecimals()
				&& app.getNyTrade().getConfig().getCurrent().getCode().equals(account.getCode())){
			// Reached only when type, precision and code all match, so an account with the same
			// code in another environment keeps the plain label.
			name.setTextColor(context.getResources().getColor(R.color.white_ny));
			loginFlag.setTextColor(context.getResources().getColor(R.color.service_text));
			loginFlag.setText("已登录");
		}
		return v;
	}
}
