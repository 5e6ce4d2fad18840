/*
 * Switches the drop order form to the hold side. The second type button gets the selected
 * background, the first turns gray, isOpenOrder becomes false and the hold layout is shown.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

import com.evnetra.htjy.android.R;

/**
 * Click listener: selects the second drop type button and resets the hold fields.
 */
class SideSellClickListener implements View.OnClickListener {
    /**
     * The container fragment.
     */
    final DropOrderFragment owner;

    /**
     * Constructor.
     */
    SideSellClickListener(DropOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dropTypeOddButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
        owner.dropTypeButton.setBackgroundResource(R.drawable.spinner_bg_gray);
        owner.isOpenOrder = false;
        owner.showHoldLayout();
        // The hold id and commodity texts are reset to placeholders on every click, so an earlier
        // hold choice is no longer displayed.
        owner.holdIdText.setText("选择单号");
        owner.holdCommodityText.setText("--");
        // The direction label is written only when dropType is non-null: "多" when isBuy is set,
        // otherwise "空".
        if (owner.dropType != null) {
            owner.buySaleHoldText.setText(owner.isBuy == true ? "多" : "空");
        }
    }
}
