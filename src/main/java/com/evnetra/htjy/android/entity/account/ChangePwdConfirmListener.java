/*
 * After the user agrees to switch, starts LoginCode from the hosting LoginList with the same
 * extras as OpenLoginClickListener: code as userid, name as pwd, and decimals and type as the
 * environment and platform numbers.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.DialogInterface;
import android.content.Intent;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.activity.trade.htny.LoginList;

class ChangePwdConfirmListener implements DialogInterface.OnClickListener {
	final ChangePwdClickListener outer;

	ChangePwdConfirmListener(ChangePwdClickListener o) {
		this.outer = o;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(outer.outer.context, LoginCode.class);
		// The context must be a LoginList or this cast throws.
		LoginList ll = (LoginList) outer.outer.context;
		intent.putExtra("userid", outer.outer.account.getCode());
		intent.putExtra("pwd", outer.outer.account.getName());
		intent.putExtra("envirnumber", outer.outer.account.getDecimals());
		intent.putExtra("platformnumber", outer.outer.account.getType());
		// Request code 4 marks this as a switch made for a password change, apart from the plain
		// switch that uses 1.
		ll.startActivityForResult(intent, 4);
	}
}
