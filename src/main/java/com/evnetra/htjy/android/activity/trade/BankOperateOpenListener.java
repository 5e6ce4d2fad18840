/*
 * Decides where the Bank screen's open button leads. If the launching intent sets hasbank to false
 * (it defaults to true), a message refuses the action. Otherwise, when bank.format is set,
 * BankFirstChangePassword opens with a prompt to set a funds password first; if not, BankOperate
 * opens directly. Both are started for result with request code 1.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

class BankOperateOpenListener implements View.OnClickListener
{
    final Bank bank;

    BankOperateOpenListener(Bank bank) {
        super();
        this.bank = bank;
    }

    @Override
    public void onClick(View view)
    {
        if (bank.getIntent().getBooleanExtra("hasbank", true))
        {
            if (bank.format)
            {
                bank.startActivityForResult(new Intent(bank.context, BankFirstChangePassword.class), 1);
                Toast.makeText(bank.context, "请先设置资金密码", Toast.LENGTH_SHORT).show();
            }
            else
            {
                bank.startActivityForResult(new Intent(bank.context, BankOperate.class), 1);
            }
        }
        else
        {
            DialogUtil.showMessage(bank.context, "您没有支持此操作的银行账户");
        }
    }
}
