/*
 * Validates the BankOperateTransfer form, copies the inputs into the transfer's fields and its
 * fields array, then shows a confirmation dialog. Confirm goes to TransferConfirmListener, which
 * starts the transfer, and cancel goes to TransferCancelListener. Each check shows a message and
 * returns at the first failure, so only one error appears per tap.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 转账点击
 * 
 */
class TransferClickListener implements OnClickListener {
	
	BankOperateTransfer transfer;

	TransferClickListener(BankOperateTransfer _transfer){
		this.transfer = _transfer;
	}

	@Override
	public void onClick(final View v) {
		// Goes on only when the last account status is N or U; any other value, null included,
		// stops here.
		if(!("N".equals(this.transfer.app.getNyTrade().getMarketData().getLastStatus()) ||"U".equals(this.transfer.app.getNyTrade().getMarketData().getLastStatus()))){
			DialogUtil.showMessage(this.transfer.context, "您的账户处于非正常状态，请确认账户状态！如果确认状态正常，请重新登录重试！");
			return;
		}
		// The checks run in this order: amount empty, amount numeric, password, name, date, bank,
		// account empty, account format.
		if(this.transfer.moneyInput.getText().toString().length()<=0){
			DialogUtil.showMessage(this.transfer.context, "金额不能为空");
			return;
		}else if(!DialogUtil.isNumeric(this.transfer.moneyInput.getText().toString())){
			DialogUtil.showMessage(this.transfer.context, "金额必须为数字，请输入数字");
			return;
		}else if(this.transfer.passwordInput.getText().toString().length()<=0){
			DialogUtil.showMessage(this.transfer.context, "密码不能为空");
			return;
		}else if(this.transfer.nameInput.getText().toString().length()<=0){
			DialogUtil.showMessage(this.transfer.context, "汇款人姓名不能为空");
			return;
		}else if(this.transfer.dayLabel.getText().toString().length()<=0){
			DialogUtil.showMessage(this.transfer.context, "汇款日期不能为空");
			return;
		}else if(this.transfer.bankInput.getText().toString().length()<=0){
			DialogUtil.showMessage(this.transfer.context, "汇款银行不能为空");
			return;
		}else if(this.transfer.accountInput.getText().toString().length()<=0){
			DialogUtil.showMessage(this.transfer.context, "汇款账户不能为空");
			return;
		}else if(!DialogUtil.isAccountNumber(this.transfer.accountInput.getText().toString().replaceAll(" ", ""))||this.transfer.accountInput.getText().toString().contains(".")){
			DialogUtil.showMessage(this.transfer.context, "汇款账户不正确");
			return;
		}
		this.transfer.transferMoney = this.transfer.moneyInput.getText().toString();
		// transferPassword holds 1 when the type label reads 他行现金汇款, else 2.
		this.transfer.transferPassword = this.transfer.typeLabel.getText().toString().equals("他行现金汇款")?"1":"2";
		this.transfer.transferBank = this.transfer.nameInput.getText().toString();
		this.transfer.transferAccount = this.transfer.bankInput.getText().toString();
		// Stores the account text with its spaces removed, the same value that passed the format
		// check.
		this.transfer.transferName = this.transfer.accountInput.getText().toString().replaceAll(" ", "");
		this.transfer.transferType = this.transfer.dateText;
		this.transfer.transferDay = this.transfer.passwordInput.getText().toString();
		// month is shifted by one before formatting, so month 0 shows as 1. This date is used only
		// in the dialog text.
		String transferDate = this.transfer.year+"/"+DialogUtil.formatMonthDay(this.transfer.month+1, this.transfer.day);
		
		
		Log.i("bankOperateTransfer", this.transfer.transferMoney+"/"+this.transfer.transferPassword+"/"+this.transfer.transferBank+"/"+this.transfer.transferAccount+"/"+this.transfer.transferName+"/"+this.transfer.transferType);
		
		// The array order is money, password, type, bank, account, name, day; TransferTask passes
		// this array to crossBankTransfer.
		this.transfer.fields[0] = this.transfer.transferMoney;
		this.transfer.fields[1] = this.transfer.transferPassword;
		this.transfer.fields[2] = this.transfer.transferType;
		this.transfer.fields[3] = this.transfer.transferBank;
		this.transfer.fields[4] = this.transfer.transferAccount;
		this.transfer.fields[5] = this.transfer.transferName;
		this.transfer.fields[6] = this.transfer.transferDay;
		// The dialog shows the type label text rather than its coded value, plus the date
		// formatted above.
		new AlertDialog.Builder(this.transfer.context).setTitle("交易提示")
		.setMessage(
				"金额:"+this.transfer.transferMoney+"\n"+
						"入金方式:"+this.transfer.typeLabel.getText().toString()+"\n"+
						"汇款人姓名:"+this.transfer.transferBank+"\n"+
						"汇款日期:"+transferDate+"\n"+
						"汇款银行:"+this.transfer.transferAccount+"\n"+
						"汇款账户:"+this.transfer.transferName
				)
				.setIcon(R.drawable.ic_launcher_ny)
				.setPositiveButton("确定", new TransferConfirmListener(this))
				.setNegativeButton("取消", new TransferCancelListener(this))
				.create().show();
		
	}
}
