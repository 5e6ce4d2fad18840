/*
 * Handles a tap on the bank-operation control of the Bank activity. Without a usable bank account
 * it only shows a message. With one, it opens either the first fund-password setup screen or the
 * bank operation screen, both for result with request code 1.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

class BankOperateClickListener implements View.OnClickListener {
    final Bank bank;

    BankOperateClickListener(Bank bank) {
        this.bank = bank;
    }

    public void onClick(View v) {
        // A missing hasbank extra counts as true, so only an explicit false shows the no-account
        // message.
        boolean hasbank = bank.getIntent().getBooleanExtra("hasbank",true);
        if(hasbank) {
            if(bank.formatFlag) {
                Intent firstChangePasswordIntent = new Intent(bank.context,
                        BankFirstChangePassword.class);
                bank.startActivityForResult(firstChangePasswordIntent, 1);
                Toast.makeText(bank.context,"请先设置资金密码",Toast.LENGTH_SHORT).show();
            }
            else {
                Intent intent = new Intent(bank.context, BankOperate.class);
                bank.startActivityForResult(intent, 1);
            }
        }
        else
            DialogUtil.showMessage(bank.context,"您没有支持此操作的银行账户");
    }
}
