/*
 * Handles a tap on a row of the account popup. Title rows are ignored. An account row whose
 * market, platform number or decimals differ from the current common trade environment opens the
 * LoginCode activity, pre-filled with that account's details.
 */
package com.evnetra.htjy.android.widget.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.activity.trade.LoginCode;
import com.evnetra.htjy.android.entity.accountlist.AccountItemProvider;
import com.evnetra.htjy.android.entity.accountlist.ChangeAccountItem;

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
        AccountItemProvider entity = widget.adapter.getEntity(position);
        // 实例是ChangeAccountItem时，判断是否需要重新登录
        if (entity instanceof ChangeAccountItem) {
            ChangeAccountItem accountItem = (ChangeAccountItem) entity;
            // Any one mismatch starts login: market not equal to "1", a platform number different
            // from the environment's, or getDecimals() unequal to the environment's envir number;
            // a row matching all three does nothing.
            if (!accountItem.getItem().getMarket().equals("1")
                    || accountItem.getItem().getPlatformNumber() != widget.app.getCommonTrade().getRequestInfo().getPlatformNumber()
                    || accountItem.getItem().getDecimals() != widget.app.getCommonTrade().getRequestInfo().getEnvirNumber()) {
                // 构造intent，启动登录页面
                Intent intent = new Intent(widget.context, LoginCode.class);

                // The extras map code to userid, name to pwd, decimals to envirnumber and platform
                // number to platformnumber, and these keys must match the ones LoginCode reads.
                intent.putExtra("userid", accountItem.getItem().getCode());
                intent.putExtra("pwd", accountItem.getItem().getName());
                intent.putExtra("envirnumber", accountItem.getItem().getDecimals());
                intent.putExtra("platformnumber", accountItem.getItem().getPlatformNumber());
                widget.context.startActivity(intent);
            }
        }
    }
}
