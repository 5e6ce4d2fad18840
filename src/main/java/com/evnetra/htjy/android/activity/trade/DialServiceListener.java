/*
 * Opens the phone dialer from the Login screen with a number taken from the login app key
 * property, using an ACTION_DIAL intent started by the owner.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.evnetra.htjy.android.entity.AppKeyProperty;

/**
 * Click listener: Call the phone number.
 */
class DialServiceListener implements View.OnClickListener {
    /**
     * Enclosing instance.
     */
    final Login owner;

    /**
     * Constructor.
     */
    DialServiceListener(Login owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The property is loaded again on every click. A null property or a null or empty remark
        // leaves the number empty, so the dialer opens with a bare "tel:" and no digits.
        AppKeyProperty loginAppKey = owner.loadAppKeyProperty(owner.context);
        String phone;
        if (loginAppKey == null) {
            phone = "";
        } else {
            String remark = loginAppKey.getRemark();
            if (TextUtils.isEmpty(remark)) {
                remark = "";
            }
            phone = remark;
        }
        Uri uri = Uri.parse("tel:" + phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        owner.startActivity(intent);
    }
}
