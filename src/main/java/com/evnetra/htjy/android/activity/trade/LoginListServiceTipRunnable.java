/*
 * Shows the swipe-left hint overlay over LoginListServiceActivity's account list. It opens
 * TipPriceListActivity with the position and height of the list's second visible child, then
 * replaces the transition with fade animations. It reads laid-out views, so the list must already
 * show at least two children when this runs.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.price.TipPriceListActivity;
import com.nineoldandroids.view.ViewHelper;

// 显示左滑操作提示
class LoginListServiceTipRunnable implements Runnable {
    LoginListServiceActivity loginListService;

    LoginListServiceTipRunnable(LoginListServiceActivity activity) {
        this.loginListService = activity;
    }

    public void run() {
        View childView = loginListService.listView.getChildAt(1);
        float x = ViewHelper.getX(childView);
        float y = ViewHelper.getY(childView);
        Intent intent = new Intent(loginListService.context,
                TipPriceListActivity.class);
        // The title bar height is added to the child's y position so the highlight is offset below
        // the title bar.
        intent.putExtra("TipPriceListActivity.key_trans_start_y",
                y + loginListService.getResources().getDimension(R.dimen.title_bar_height));
        intent.putExtra("TipPriceListActivity.key_trans_height",
                childView.getHeight());
        intent.putExtra("TipPriceListActivity.key_tip_text", "左滑可以删除账号或修改密码");
        loginListService.startActivityForResult(intent, 201);
        loginListService.overridePendingTransition(R.anim.alpha_in,
                R.anim.alpha_out);
    }
}
