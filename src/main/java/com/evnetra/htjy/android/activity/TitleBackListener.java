/*
 * Click handler for a back control; it passes the tap to the activity's onBackPressed.
 */
package com.evnetra.htjy.android.activity;

import android.view.View;

class TitleBackListener implements View.OnClickListener {

    final BaseActivity activity;

    TitleBackListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }

}
