/*
 * Restores the anchor TextView's right drawable to xialaanniu whenever its popup closes, undoing
 * the up_blue drawable that DropDownClickListener sets on opening.
 */
package com.evnetra.htjy.android.activity.price;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

class PriceDetailPopupDismissListener implements PopupWindow.OnDismissListener {

    final PriceDetailActivity activity;
    final TextView anchor;

    PriceDetailPopupDismissListener(PriceDetailActivity activity, TextView anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss() {
        DialogUtil.setRightDrawable(anchor, R.drawable.xialaanniu);
    }
}
