/*
 * Opens the LinkSpeed screen from the More screen when clicked. It uses the owner's context for
 * the intent and the owner to start it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

/**
 * 打开线路选择监听器
 */
class OpenLinkSpeedListener implements View.OnClickListener {

    final More owner;

    /**
     * 构造函数
     *
     * @param owner More对象
     */
    OpenLinkSpeedListener(More owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, LinkSpeed.class);
        owner.startActivity(intent);
    }
}
