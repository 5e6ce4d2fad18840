/*
 * Handler bound to an AccountItem; handleMessage matches no message codes, so every message
 * returns without effect.
 */
package com.evnetra.htjy.android.entity.account;

import android.os.Handler;
import android.os.Message;

class AccountItemHandler extends Handler {
	final AccountItem owner;
	AccountItemHandler(AccountItem o) {
		owner = o;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		}
		return;
	}

}
