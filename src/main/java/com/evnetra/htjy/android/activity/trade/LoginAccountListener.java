/*
 * On click, fills the owner's options list with the saved trade accounts for the currently
 * selected platform and environment ids. This happens only once the owner's focusHandled flag is
 * set; otherwise the click does nothing.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.adapter.LoginOptionsAdapter;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.accountlist.AccountManager;

import java.util.ArrayList;

/**
 * Click listener: Edit account.
 */
class LoginAccountListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final Login owner;

    /**
     * Constructor.
     */
    LoginAccountListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.focusHandled) {
            AccountManager accountManager = new AccountManager(owner.context);
            ArrayList<TradeAccount> accountList = accountManager.getAccountsFor(owner.defaultPlatformId,
                    owner.defaultEnvirId);
            // A new adapter is built on every click from a fresh account query, so the list
            // reflects the accounts stored at that moment. The adapter also receives the owner's
            // handler.
            owner.optionsAdapter = new LoginOptionsAdapter(owner, owner.handler, accountList);
            owner.optionsList.setAdapter(owner.optionsAdapter);
            owner.showOptions();
        }
    }
}
