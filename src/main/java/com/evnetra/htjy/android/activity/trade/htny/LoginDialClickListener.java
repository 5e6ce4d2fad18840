/*
 * Opens the phone dialer with the number stored in the remark of the app key property.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnetra.htjy.android.entity.AppKeyProperty;

class LoginDialClickListener implements View.OnClickListener {
    private final Login login;

    LoginDialClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        AppKeyProperty property = this.login.loadAppKeyProperty(this.login.context);
        String phoneNum = "";
        if (property != null) {
            phoneNum = property.getRemark();
        }
        // A missing property or an empty remark gives an empty number, so the dialer opens with
        // nothing filled in. ACTION_DIAL only fills in the number and never places the call.
        phoneNum = TextUtils.isEmpty(phoneNum) ? "" : phoneNum;
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        this.login.startActivity(it);
    }
}
