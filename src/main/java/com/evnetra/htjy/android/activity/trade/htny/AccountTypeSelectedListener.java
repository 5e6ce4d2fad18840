/*
 * Rebuilds the environment spinner when a platform is picked. It swaps in an adapter over that
 * platform's environments. When the configuration has quote rows, it preselects the environment
 * named in a row whose JYSCODE matches the platform's id.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.adapter2.AccountAdapter;

import java.util.ArrayList;
import java.util.HashMap;

class AccountTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	final Login login;

	AccountTypeSelectedListener(Login login) {
		this.login = login;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		this.login.envirs = this.login.envirsByPlatform
				.get(position);
		AccountAdapter accountAdapter = new AccountAdapter(this.login.context,
				this.login.envirs);

		this.login.envirSpinner.setAdapter(accountAdapter);
		// If there are no quote rows, the spinner keeps whatever selection the new adapter gives
		// it.
		if (this.login.app.getNyTrade()
				.getConfig().getQuoteRows() != null) {
			int searchEnv = 0;
			int searchNum = this.login.platforms
					.get(position).getTotal();

			ArrayList<HashMap<String, String>> moduleList = this.login.app
					.getNyTrade()
					.getConfig()
					.getQuoteRows();

			// The scan does not stop at the first match. Each matching row overwrites searchEnv,
			// so the last match wins, and with no match the first environment (index 0) is
			// selected.
			for (int i = 0; i < moduleList.size(); i++) {
				HashMap<String, String> item = moduleList.get(i);
				String moduleNum = item.get("JYSCODE");
				String envNumStr = item.get("ENVCODE");
				if (moduleNum.equals(String.valueOf(searchNum))) {
					for (int j = 0; j < this.login.envirs.size(); j++) {
						if (envNumStr.equals(String
								.valueOf(this.login.envirs
										.get(j).getTotal()))) {
							searchEnv = j;
							break;
						}
					}
				}
			}

			this.login.envirSpinner.setSelection(searchEnv);
		}
		this.login.envirSpinner.invalidate();
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
