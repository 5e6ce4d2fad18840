/*
 * Shows the spread input and paints the spread label white when the checkbox is checked. When it
 * is unchecked, the input is removed from layout and the label takes the drop_unchecked colour.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.CompoundButton;

import com.evnetra.htjy.android.R;

/**
 * Checkbox observer: shows or hides the spread input.
 */
class SpreadCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The containing fragment.
     */
    final DropOrderFragment owner;

    /**
     * Constructor.
     */
    SpreadCheckListener(DropOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.cutInput.setVisibility(View.VISIBLE);
            owner.spreadText.setTextColor(owner.getResources().getColor(R.color.white));
        } else {
            // GONE frees the input's space, and any typed text stays in the field while it is
            // hidden.
            owner.cutInput.setVisibility(View.GONE);
            owner.spreadText.setTextColor(owner.getResources().getColor(R.color.drop_unchecked));
        }
    }
}
