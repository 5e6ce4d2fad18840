/*
 * Handles a pick in the environment list of the login screen. It clears the typed check code and
 * password, stores the chosen platform and environment ids on the shared Login object, and starts
 * a server poll whose replies go to Login's handler. It then sets the visibility of the code row,
 * the username icon and the account links from the picked entry, the saved accounts and a
 * configured URL. The lists envirsByPlatform and platforms are both indexed by the platform
 * spinner's current position, so they must stay aligned with that spinner.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.account.AccountQuery;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;

class AccountSelectedListener implements AdapterView.OnItemSelectedListener {
	final Login login;

	AccountSelectedListener(Login login) {
		this.login = login;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("doit", "onItemSelected");
		// A new environment makes the old check code and password meaningless, so both are cleared
		// before anything else.
		this.login.checkCodeEdit.setText("");
		this.login.passwordEdit.setText("");
		this.login.flagD = false;
		// The entry comes from the list of the selected platform, indexed by the position that was
		// just picked.
		GoodsGroup thisAccount = this.login.envirsByPlatform
				.get(this.login.platformSpinner.getSelectedItemPosition())
				.get(position);
		this.login.platformId = this.login.platforms
				.get(this.login.platformSpinner
						.getSelectedItemPosition()).getTotal();

		this.login.envirId = thisAccount.getTotal();

		int groupType = thisAccount.getGroupType();
		// A count of 1 shows the progress bar in place of the code image while the poll started
		// below is loading a new one.
		if (thisAccount.getCount() == 1) {
			this.login.progressBar.setVisibility(View.VISIBLE);
			this.login.checkCodeImage.setVisibility(View.GONE);
		}
		new ServerProtocol(this.login.context).startPolling(
				this.login.handler, this.login.platformId,
				this.login.envirId);

		// A count of 2 hides the code row, and any other count leaves its visibility as it was.
		if (thisAccount.getCount() == 1) {
			this.login.llCode.setVisibility(View.VISIBLE);
		} else if (thisAccount.getCount() == 2) {
			this.login.llCode.setVisibility(View.GONE);
		}
		// Group type 3 also sets flagD and posts a login result for the platform to the first
		// content server URL.
		if (groupType == 3) {
			this.login.flagD = true;
			this.login.postLoginResult(this.login.platforms
					.get(this.login.platformSpinner
							.getSelectedItemPosition()).getTotal(), AppConfig.contentServerUrl1);
		}
		this.login.fillUsernameFromRecord(this.login.platformId,
				this.login.envirId);

		// More than one saved account for this platform and environment pair shows the username
		// icon. Zero or one hides it.
		int k = new AccountQuery(this.login.context)
				.getAccountsOf(this.login.platformId, this.login.envirId).size();
		if (k <= 1) {
			this.login.usernameIcon.setVisibility(View.GONE);
		} else {
			this.login.usernameIcon.setVisibility(View.VISIBLE);
		}

		// The lookup uses the environment spinner's own selected position rather than the position
		// passed in.
		this.login.url = this.login.app
				.getNyTrade()
				.getConfig()
				.findUrl(String.valueOf(this.login.platforms
						.get(this.login.platformSpinner
								.getSelectedItemPosition()).getTotal()),
						String.valueOf(this.login.envirsByPlatform
								.get(this.login.platformSpinner
										.getSelectedItemPosition())
								.get(this.login.envirSpinner
										.getSelectedItemPosition()).getTotal()));
		// With no URL configured for the pair, the open-account row and both forgotten links
		// become invisible but still take up their space.
		if (this.login.url == null) {
			this.login.llOpenAccount.setVisibility(View.INVISIBLE);
			this.login.forgetAccountText
					.setVisibility(View.INVISIBLE);
			this.login.forgetPasswordText
					.setVisibility(View.INVISIBLE);
		} else {
			this.login.llOpenAccount.setVisibility(View.VISIBLE);
			this.login.forgetAccountText.setVisibility(View.VISIBLE);
			this.login.forgetPasswordText.setVisibility(View.VISIBLE);
		}
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
