/*
 * Toggles the reverse build quantity input and its range text with the checkbox state. The market
 * build label turns white when checked and takes the drop_unchecked colour when not.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.R;

/**
 * Checkbox observer: shows or hides the reverse build quantity input.
 */
class ReverseQuantityCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The containing fragment.
     */
    final DropOrderFragment owner;

    /**
     * Constructor.
     */
    ReverseQuantityCheckListener(DropOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.backBuildInput.setVisibility(View.VISIBLE);
            owner.backBuildRangeText.setVisibility(View.VISIBLE);
            owner.marketBuildText.setTextColor(owner.getResources().getColor(R.color.white));
        } else {
            // GONE rather than INVISIBLE means both views take no layout space while unchecked.
            // Text already typed stays in the input while it is hidden.
            owner.backBuildInput.setVisibility(View.GONE);
            owner.backBuildRangeText.setVisibility(View.GONE);
            owner.marketBuildText.setTextColor(owner.getResources().getColor(R.color.drop_unchecked));
        }
    }
}
