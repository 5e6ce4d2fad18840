/*
 * Handles a tap on a row of the NY account popup. Title rows are ignored. An account that differs
 * from the current NY trade environment first gets a confirmation dialog. ConfirmSwitchRunnable,
 * handed to that dialog, logs out and calls startLoginCode to open the LoginCode screen for the
 * chosen account.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.activity.trade.htny.LoginCode;
import com.evnetra.htjy.android.entity.account.AccountItem;
import com.evnetra.htjy.android.entity.account.ListRow;
import com.evnetra.htjy.android.util.DialogUtil;

/**
 * 监听item的点击
 */
class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeAccountWidget widget;

    AccountItemClickListener(ChangeAccountWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 获取实例
        final ListRow item = widget.adapter.getEntityAt(position);
        // 实例是AccountItem时，判断是否需要重新登录
        if (item instanceof AccountItem) {
            AccountItem accountItem = (AccountItem) item;
            // Any one mismatch triggers the dialog: market other than "1", a different platform
            // number, or getDecimals() unequal to the environment's envir number; when all three
            // match, the tap does nothing and no dialog appears.
            if (!accountItem.getAccount().getMarket().equals("1")
                    || (accountItem.getAccount().getPlatformNumber() != widget.app.getNyTrade().getConfig().getJysNum()) || (accountItem.getAccount().getDecimals() != widget.app.getNyTrade().getConfig().getEnvNum())){

                // 确认后登出当前账号，跳转到登录
                DialogUtil.showConfirmDialog(widget.context, "\u5207\u6362\u8d26\u53f7\u5c06\u6ce8\u9500\u5df2\u767b\u9646\u8d26\u53f7", new ConfirmSwitchRunnable(this, accountItem));

            }
        }
    }

    /**
     * Package-private so ConfirmSwitchRunnable can call it after logout; it passes code as userid,
     * name as pwd, decimals as envirnumber and platform number as platformnumber, keys that
     * LoginCode must read under the same names.
     */
    final void startLoginCode(AccountItem accountItem) {
        // 构造intent，启动登录页面
        Intent intent = new Intent(widget.context, LoginCode.class);

        intent.putExtra("userid", accountItem.getAccount().getCode());
        intent.putExtra("pwd", accountItem.getAccount().getName());
        intent.putExtra("envirnumber", accountItem.getAccount().getDecimals());
        intent.putExtra("platformnumber", accountItem.getAccount().getPlatformNumber());
        widget.context.startActivity(intent);
    }
}
