/*
 * Close button handler that finishes GuaPaiListActivity without setting a result, so the caller
 * gets the default canceled result.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 关闭按钮的侦听器
 * 
 */
class GuaPaiListCloseListener implements View.OnClickListener {
    private final GuaPaiListActivity activity;

    GuaPaiListCloseListener(GuaPaiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
