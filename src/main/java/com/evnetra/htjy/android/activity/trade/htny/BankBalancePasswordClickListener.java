/*
 * Checks the password typed on the balance screen before a query. It reads the selected bank code
 * and the input text, shows a prompt if the text is empty or not six characters long, and
 * otherwise calls startBalanceQuery on the shared BankBalance.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 查询余额按钮
 */
class BankBalancePasswordClickListener implements View.OnClickListener
{
   final BankBalance balance;
   
   BankBalancePasswordClickListener (BankBalance balance)
   {
      this.balance = balance;
   }
   
   @Override
   public void onClick (View v)
   {
      String [] strings = new String [2];
      strings [0] = balance.bankCodes.get (balance.selectedIndex);
      strings [1] = balance.remainInput.getText ().toString ();
      if ("".equals (strings [1]))
      {
         DialogUtil.showMessage (balance.context, "请输入密码");
      }
      else if (strings [1].length () != 6)
      {
         DialogUtil.showMessage (balance.context, "密码长度只能为6位");
      }
      else
      {
         balance.startBalanceQuery ();
      }
   }
}
