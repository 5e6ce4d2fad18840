package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

/**
 * Click listener: selects the first drop type button and shows the commodity layout.
 */
class SideBuyClickListener implements View.OnClickListener {
    /**
     * The enclosing fragment.
     */
    final DropOrderFragment owner;

    /**
     * Constructor.
     */
    SideBuyClickListener(DropOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dropTypeButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
        owner.dropTypeOddButton.setBackgroundResource(R.drawable.spinner_bg_gray);
        owner.isOpenOrder = true;
        owner.showCommodityLayout();
    }
}
