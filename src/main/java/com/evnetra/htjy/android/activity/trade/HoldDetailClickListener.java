/*
 * Click listener on the hold-id field that asks the owning DropOrderFragment to run a
 * HoldDetailQueryTask; the task reaches the fragment through this listener's field.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class HoldDetailClickListener implements android.view.View.OnClickListener {

    final DropOrderFragment fragment;

    HoldDetailClickListener(DropOrderFragment paramBuildOrderFragment) {
        this.fragment = paramBuildOrderFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.executeTask(new HoldDetailQueryTask(this));
    }
}
