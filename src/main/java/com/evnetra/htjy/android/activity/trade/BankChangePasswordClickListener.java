/*
 * Opens one of two password-change screens from the bank screen, chosen by the bank's format flag.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

class BankChangePasswordClickListener implements View.OnClickListener {
	final Bank bank;
	BankChangePasswordClickListener(Bank thiz_){bank=thiz_;}	
	public void onClick(View arg0) {
		// With format set, the first-change screen starts with request code 1 so its result
		// returns to the bank activity; otherwise no result is awaited.
		if(bank.format){
			 Intent intent = new Intent(bank.context, BankFirstChangePassword.class);			
			 bank.startActivityForResult(intent, 1);
			}
		else{
			Intent intent = new Intent(bank.context, BankChangePassword.class);	
			bank.startActivity(intent);
		}
	}
}
