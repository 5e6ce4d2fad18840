/*
 * Deletes a saved account in two stages. onClick shows a confirm dialog naming the environment and
 * username taken from the holder. deleteAccount runs later from DeleteConfirmListener or
 * LoggedOutConfirmListener; it removes the account through AccountDao, shows a toast, and
 * refreshes the hosting LoginList.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.trade.htny.LoginList;
import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.util.DialogUtil;

// 删除账号
class DeleteClickListener implements View.OnClickListener {
	final LoggedAccountItem outer;
	final LoggedAccountItem.LoggedViewHolder holder;

	DeleteClickListener(LoggedAccountItem o, LoggedAccountItem.LoggedViewHolder h) {
		this.outer = o;
		this.holder = h;
	}

	@Override
	public void onClick(View v) {
		StringBuffer sbf = new StringBuffer();
		sbf.append("你确定要删除").append(holder.envir).append("账号:")
				.append(holder.tvUsername.getText().toString()).append("吗?");
		// The confirm button goes to DeleteConfirmListener and cancel goes to DismissListener;
		// nothing is deleted until the user confirms.
		DialogUtil.showConfirmDialog(outer.context, "账号删除", sbf.toString(),
				"确定", "取消", new DeleteConfirmListener(this),
				new DismissListener(this));
	}

	final void deleteAccount() {
		new AccountQuery(outer.context).updateAccount(
				outer.account.getType(), outer.account.getDecimals(),
				outer.account.getCode());
		// The row is matched by code plus type and decimals, both turned into strings by
		// concatenating with "".
		new AccountDao(outer.context).deleteTradeAccount(outer.account.getCode(), ""
				+ outer.account.getType(), "" + outer.account.getDecimals());
		StringBuffer sbf = new StringBuffer();
		sbf.append("已删除").append(outer.app.getNyTrade().getConfig()
				.findItemName(outer.account.getType(), outer.account.getDecimals()))
				.append("账号:").append(outer.account.getCode()).append(".");
		Toast.makeText(outer.context, sbf, Toast.LENGTH_SHORT).show();
		// Hides this holder's two visible buttons before reloadList rebuilds the list.
		holder.btChangePwd.setVisibility(View.GONE);
		holder.btDelete.setVisibility(View.GONE);
		// The context must be a LoginList or this cast throws.
		LoginList ll = (LoginList) outer.context;
		ll.reloadList();
	}
}
