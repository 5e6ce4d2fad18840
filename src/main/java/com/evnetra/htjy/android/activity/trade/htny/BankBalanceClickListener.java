/*
 * Opens the bank balance screen when the Bank activity has a bank account. Otherwise it shows a
 * message saying the user has no bank account that supports this action.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

class BankBalanceClickListener
  implements View.OnClickListener
{
  final Bank bank;
  
  BankBalanceClickListener(Bank bank) {
    this.bank = bank;
  }

  public void onClick(View v) {
    if (this.bank.hasBank) {
      this.bank.startActivity(new Intent(this.bank.context, BankBalance.class));
    }
    else {
      DialogUtil.showMessage(this.bank.context, "您没有支持此操作的银行账户");
    }
  }
}
