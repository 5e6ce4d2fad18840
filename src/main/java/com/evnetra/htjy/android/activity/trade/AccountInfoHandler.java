/*
 * Copies the account data strings into the panel's value views and then runs computeValues
 * starting at 0, only when accountData is not null.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

/**
 * 账户信息数据就绪后，该对象将更新账户信息面板，并且对各项数据进行初始化
 * 
 * @see AccountInfo
 * 
 */
class AccountInfoHandler
	extends Handler
{

	final AccountInfo	info;

	AccountInfoHandler(AccountInfo info)
	{
		this.info = info;
	}

	public void handleMessage(Message msg)
	{
		if (info.accountData != null) {
			// The loop stops at 15 or at the list size, whichever is smaller, so a list of 20
			// fills 15 views and a list of 4 fills 4.
			for (int i = 0; i < 15 && i < info.accountData.size(); i++) {
				info.valueViews[i].setText(info.accountData.get(i));
			}

			// 初始化各项数据
			info.computeValues(0);
		}

	}

}
