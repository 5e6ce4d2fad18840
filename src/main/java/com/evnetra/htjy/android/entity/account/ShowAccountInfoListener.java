/*
 * Shows the password record of a row's account. It clears expired entries for the account,
 * platform, environment and local user id, then queries the record with the same keys. The result
 * becomes the message of a one-button dialog.
 */
package com.evnetra.htjy.android.entity.account;

import android.app.AlertDialog;
import android.view.View;

import com.evnetra.htjy.android.db.AccountDao;

/**
 * 显示账号密码信息处理
 *
 */
class ShowAccountInfoListener implements View.OnClickListener {
	final TradeItemRow adapter;
	
	
	ShowAccountInfoListener(TradeItemRow adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
		AccountDao accountDao = new AccountDao(adapter.context);
		String accountName = adapter.entry.getCode();
		String envirNumber = Integer.toString(adapter.entry.getDecimals());
		String platformNumber =  Integer.toString(adapter.entry.getPlatformNumber()) ;
		String localUserID = accountDao.getHtAccount().getHtId();
		// Clearing comes first so the query reads the table after expired entries are gone.
		accountDao.clearPassword(accountName, platformNumber, envirNumber, localUserID);//清空密码表中过期的密码
		String msg = accountDao.queryPasswordRecord(accountName, platformNumber, envirNumber, localUserID);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);  
		builder.setTitle("消息提示") ;
		builder.setMessage(msg) ; 
		builder.setPositiveButton("确定",null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
}
