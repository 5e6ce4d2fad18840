/*
 * Keeps a row's check box locked to the value the adapter set: each change reported to
 * onCheckedChanged is undone by setting the opposite value on the holder's check box.
 */
package com.evnetra.htjy.android.adapter;

import android.widget.CompoundButton;

/**
 * Reverts every user change, so the check box only shows the item's state.
 */
class GuaPaiInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final GuaPaiInfoAdapter adapter;
    private final GuaPaiInfoAdapter.ViewHolder holder;

    GuaPaiInfoCheckListener(GuaPaiInfoAdapter guaPaiInfoAdapter, GuaPaiInfoAdapter.ViewHolder viewHolder) {
        adapter = guaPaiInfoAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton does not report a change made while it is already reporting one. This
        // call therefore flips the state back without calling the listener again.
        holder.checkBox.setChecked(!isChecked);
    }
}
