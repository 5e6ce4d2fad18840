/*
 * Opens the drop-down popup held in the clicked view's tag just below the view and sets the view's
 * right drawable to up_blue; PriceDetailPopupDismissListener restores the other drawable when the
 * popup closes.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DensityUtil;
import com.evnetra.htjy.android.util.DialogUtil;

class DropDownClickListener implements View.OnClickListener {

    final PriceDetailActivity activity;

    DropDownClickListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The view's tag must hold the PopupWindow, and the view itself must be a TextView.
        PopupWindow pop = (PopupWindow) v.getTag();
        if(!pop.isShowing())
            pop.showAsDropDown(v, 0, DensityUtil.dip2px(activity.getBaseContext(), 3f));

        TextView tv = (TextView) v;
        DialogUtil.setRightDrawable(tv, R.drawable.up_blue);
    }
}
