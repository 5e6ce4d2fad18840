/*
 * Opens the swipe-left hint overlay for LoginList. It measures the second visible row of
 * loginList.listView and passes TipPriceListActivity the row's y offset plus the title bar height,
 * the row's height and the hint text. The overlay is started for a result with request code 201,
 * with a fade transition.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.TipPriceListActivity;
import com.nineoldandroids.view.ViewHelper;

class LoginListTipRunnable implements Runnable {

    LoginList loginList;

    LoginListTipRunnable(LoginList tradeLoginListActivity) {
        this.loginList = tradeLoginListActivity;
    }

    @Override
    public void run() {
        // getChildAt(1) needs at least two rows laid out before this runs.
        android.view.View childView = loginList.listView.getChildAt(1);
        float y = ViewHelper.getY(childView);
        Intent intent = new Intent(loginList.context,
                TipPriceListActivity.class);
        intent.putExtra("TipPriceListActivity.key_trans_start_y", y
                + loginList.getResources().getDimension(R.dimen.title_bar_height));

        intent.putExtra("TipPriceListActivity.key_trans_height",
                childView.getHeight());
        intent.putExtra("TipPriceListActivity.key_tip_text", "左滑可以删除账号或修改密码");
        loginList.startActivityForResult(intent, 201);
        loginList.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }
}
