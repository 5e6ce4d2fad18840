/*
 * Binds or unbinds the row's trade account on the server off the main thread, then reports the
 * outcome. The constructor reads the local user id and the account's code, environment number and
 * platform number on the calling thread. The background step calls ApiClient and updates the
 * database and entry. showResult then dismisses the progress dialog, shows a message and sets the
 * button label.
 */
package com.evnetra.htjy.android.entity.account;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;

class BindAccountTask extends AsyncTask<Void, Void, Integer> {
	String htId;
	Dialog progressDialog;
	String accountName;
	String envirNumber;
	String platformNumber;
	AccountDao accountDb;
	ApiClient apiClient;
	final BindClickListener parent;
	
	BindAccountTask(BindClickListener parent,Dialog progressDialog) {
		this.parent = parent;
		this.accountDb = new AccountDao(parent.adapter.context);
		this.htId = accountDb.getHtAccount().getHtId();
		this.accountName = parent.adapter.entry.getCode();
		this.envirNumber = Integer.toString(parent.adapter.entry.getDecimals());
		this.platformNumber = Integer.toString(parent.adapter.entry.getPlatformNumber());
		this.apiClient = new ApiClient(parent.adapter.context);
		this.progressDialog = progressDialog;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return bindInBackground(params);
	}

	/**
	 * Result codes: 1 unbind ok, 2 bind refused with server code 1002, 3 bind ok, 4 unbind failed,
	 * 5 other bind failure, 0 any exception. Example: a bind answered with retCode 0 saves the
	 * response, stores its user id in entry's extra and returns 3.
	 */
	protected Integer bindInBackground(Void... params) {
		Integer retCode = 0;
		try{	
			if(parent.adapter.entry.getExtra().equals("-1")){//绑定
				LoginResponse response = apiClient.bindTradeAccount(htId, accountName, platformNumber, envirNumber);
				if(response.getRetCode() == 0){
					accountDb.saveHtAccountInfo(response);
					retCode = 3;
					System.out.println("绑定成功！！");
					parent.adapter.entry.setExtra(response.getUser().getHtId());
				}else if(response.getRetCode() == 1002){
					retCode = 2;
				}else{
					retCode = 5;
				}
			}else{
				LoginResponse response = apiClient.unbindTradeAccount(htId,accountName, platformNumber, envirNumber);
				if(response.getRetCode() == 0){
					accountDb.unbindTradeAccount(accountName, platformNumber, envirNumber);
					// Resetting extra to "-1" makes the next click bind again.
					parent.adapter.entry.setExtra("-1");
					retCode =1 ;
				}else{
					retCode = 4;
				}
			}	
					
		}catch (Exception e) {
			e.printStackTrace();
			retCode = 0;
		}
		return retCode;
	}
	
	@Override
	protected void onPostExecute(Integer retCode) {
		showResult(retCode);
	}
	
	/**
	 * Code 0 falls to the last branch and shows the maintenance message.
	 */
	protected void showResult(Integer retCode){
		super.onPostExecute(retCode);
		progressDialog.dismiss();
		if (retCode == 1) {
			new AlertDialog.Builder(parent.adapter.context).setTitle("消息提示").setMessage("解除绑定成功!").setPositiveButton("确定", null).create().show();
			parent.holder.bindButton.setText("绑定");
		} else if (retCode == 2) {
			new AlertDialog.Builder(parent.adapter.context).setTitle("消息提示").setMessage("该账号已绑定过慧通号").setPositiveButton("确定", null).create().show();
		} else if(retCode == 3) {
			// Only a successful bind sets these app flags.
			parent.adapter.app.setFeedReloadNeeded(true);
			parent.adapter.app.setDataLoaded(true);
			parent.adapter.app.setUpdateAvailable(true);
				
			new AlertDialog.Builder(parent.adapter.context).setTitle("消息提示").setMessage("绑定成功!").setPositiveButton("确定", null).create().show();
			parent.holder.bindButton.setText("解绑");
		}else if (retCode == 5) {
			new AlertDialog.Builder(parent.adapter.context).setTitle("消息提示").setMessage("绑定失败!").setPositiveButton("确定", null).create().show();
		}else if (retCode == 4) {
			new AlertDialog.Builder(parent.adapter.context).setTitle("消息提示").setMessage("解除绑定失败!").setPositiveButton("确定", null).create().show();
		}else{
			new AlertDialog.Builder(parent.adapter.context).setTitle("消息提示").setMessage("系统维护中").setPositiveButton("确定", null).create().show();
		}
	}
}
