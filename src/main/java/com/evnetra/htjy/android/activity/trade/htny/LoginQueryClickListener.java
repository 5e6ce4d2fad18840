/*
 * Shows the saved trade accounts for the chosen platform and environment in the login options
 * list.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import java.util.ArrayList;

import com.evnetra.htjy.android.adapter2.OptionsAdapter;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.account.AccountQuery;

class LoginQueryClickListener implements View.OnClickListener {
    private final Login login;

    LoginQueryClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until the login page is initialized. After that, each click reloads the
        // accounts and builds a new adapter bound to the login handler.
        if (this.login.pageInitialized) {
            ArrayList<TradeAccount> accounts = new AccountQuery(this.login.context)
                    .getAccountsOf(this.login.platformId, this.login.envirId);
            this.login.optionsAdapter = new OptionsAdapter(this.login, this.login.handler,
                    accounts);
            this.login.optionsList.setAdapter(this.login.optionsAdapter);
            this.login.showOptions();
        }
    }
}
