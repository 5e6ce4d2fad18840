/*
 * Relays a notification tap to this app's receivers. On creation it sends the
 * NotificationOnclick.ACTION broadcast, limited to this app's own package, and finishes at once,
 * so nothing is shown.
 */
package com.evnetra.htjy.android.communicate;

import android.content.Intent;
import android.os.Bundle;

import com.evnetra.htjy.android.activity.BaseActivity;

public class RongAidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("NotificationOnclick.ACTION");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
