/*
 * Close button handler that ends LoginListServiceActivity by calling finish on the activity it was
 * created with.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;

class LoginListServiceCloseListener implements android.view.View.OnClickListener {
    LoginListServiceActivity loginListService;

    LoginListServiceCloseListener(LoginListServiceActivity activity) {
        this.loginListService = activity;
    }

    public void onClick(View view) {
        loginListService.finish();
    }
}
