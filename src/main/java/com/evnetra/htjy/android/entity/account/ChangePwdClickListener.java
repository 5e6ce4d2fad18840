/*
 * Opens password change for a row. For the active account it starts ChangePassword directly,
 * passing the environment, platform and username text from the holder. For any other account it
 * first asks to switch accounts, and ChangePwdConfirmListener continues from there.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.activity.trade.htny.ChangePassword;
import com.evnetra.htjy.android.util.DialogUtil;

class ChangePwdClickListener implements View.OnClickListener {
	final LoggedAccountItem outer;
	final LoggedAccountItem.LoggedViewHolder holder;

	ChangePwdClickListener(LoggedAccountItem o, LoggedAccountItem.LoggedViewHolder holder) {
		this.outer = o;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(outer.context, ChangePassword.class);
		if (outer.account.getMarket().equals("1")
				&& (outer.account.getType() == outer.app.getNyTrade().getConfig().getJysNum())
						&& (outer.account.getDecimals() == outer.app.getNyTrade().getConfig().getEnvNum())) {
			intent.putExtra("envir", holder.envir);
			intent.putExtra("platform", holder.tvPlatform.getText().toString());
			intent.putExtra("name", holder.tvUsername.getText().toString());
			// Started with startActivity rather than for a result, so nothing comes back to this
			// listener.
			outer.context.startActivity(intent);
		} else {
			DialogUtil.showConfirmDialog(outer.context, "切换账户",
					"修改非登录账号密码需先切换账户,确定?",
					new ChangePwdConfirmListener(this));
		}
	}
}
