/*
 * Click listener on the commodity field that asks the owning DropOrderFragment to run a
 * HoldTotalQueryTask; the task reaches the fragment through this listener's field.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class HoldTotalClickListener implements android.view.View.OnClickListener {

    final DropOrderFragment fragment;

    HoldTotalClickListener(DropOrderFragment paramBuildOrderFragment) {
        this.fragment = paramBuildOrderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.executeTask(new HoldTotalQueryTask(this));
    }
}
