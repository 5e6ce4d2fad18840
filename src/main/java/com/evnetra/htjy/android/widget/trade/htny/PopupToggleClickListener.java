/*
 * Each click on the widget view opens the account popup below the clicked view or closes it if it
 * is already showing.
 */
package com.evnetra.htjy.android.widget.trade.htny;

import android.view.View;

/**
 * pupup开关的监听
 */
class PopupToggleClickListener implements View.OnClickListener {
    final ChangeAccountWidget widget;

    PopupToggleClickListener(ChangeAccountWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        //如果已经显示
        if (widget.popupWindow != null && widget.popupWindow.isShowing()) {
            widget.popupWindow.dismiss();
            //未显示
        } else {
            widget.popupWindow.showAsDropDown(v);
        }
    }
}
