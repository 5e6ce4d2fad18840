/*
 * Chooses which login fragment to show from the account credentials. Credentials come from the
 * launching intent when it carries userid, otherwise from stored accounts whose market value is
 * "1". They are packed into one Bundle shared by both fragments. A code fragment is shown when
 * ServerProtocol.hasPermission returns true for the platform and environment or no password is
 * known; otherwise the no-code fragment is shown. Backing out broadcasts LOGOFF within this
 * package before the normal back handling.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragmentActivity;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;

import java.util.List;

public class LoginCode extends BaseFragmentActivity {

	FragmentManager fragmentManager;

	FragmentTransaction fragmentTransaction;

	Bundle args;

	Intent loginIntent;

	Context context;

	String userId;
	String password;

	int envirNumber;
	int platformNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logincode_ny);

		context = this;

		loginIntent = getIntent();

		if (loginIntent.getStringExtra("userid") == null) {
			AccountDao dao = new AccountDao(context);

			List<TradeAccount> accounts = dao.getAllTradeAccounts();

			// The loop does not stop at a match, so the last account with market "1" wins. With no
			// match, userId and password stay null and both numbers stay 0. getMarket is
			// dereferenced, so each stored account needs a non-null value.
			for (TradeAccount account : accounts) {

				String status = account.getMarket();
				if (status.equals("1")) {
					password = account.getPassword();
					userId = account.getUserId();
					envirNumber = account.getEnvirNumber();
					platformNumber = account.getPlatformNumber();

				}

			}

		} else {
			userId = loginIntent.getStringExtra("userid");
			password = loginIntent.getStringExtra("pwd");
			// On this path, missing numbers default to -1.
			envirNumber = loginIntent.getIntExtra("envirnumber", -1);
			platformNumber = loginIntent.getIntExtra("platformnumber", -1);
		}

		args = new Bundle();
		args.putString("userid", userId);
		args.putString("pwd", password);
		args.putInt("envirnumber", envirNumber);
		args.putInt("platformnumber", platformNumber);

		boolean flag = new ServerProtocol(context).hasPermission(platformNumber, envirNumber);
		if (flag) {
			showCodeFragment();
		} else {
			if (password == null) {
				showCodeFragment();
			} else {
				showNoCodeFragment();
			}
		}

	}

	private void showNoCodeFragment() {

		fragmentManager = getSupportFragmentManager();

		LoginNoCodeFragment f = new LoginNoCodeFragment();

		f.setArguments(args);

		fragmentTransaction = fragmentManager.beginTransaction();

		// Replacing rather than adding means only one of the two fragments occupies the container.
		fragmentTransaction.replace(R.id.ll_ft, f);

		fragmentTransaction.commit();
	}

	private void showCodeFragment() {

		fragmentManager = getSupportFragmentManager();

		LoginCodeFragment f = new LoginCodeFragment();

		f.setArguments(args);

		fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.replace(R.id.ll_ft, f);

		fragmentTransaction.commit();

	}

	@Override
	public void onBackPressed() {

		Intent intent = new Intent();

		intent.setAction("LOGOFF");

		intent.setPackage(getPackageName());

		sendBroadcast(intent);

		super.onBackPressed();

	}

}
