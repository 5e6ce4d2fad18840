/*
 * Activity with no behaviour of its own: creation only defers to BaseActivity, and no content is
 * set here.
 */
package com.evnetra.htjy.android.communicate;

import android.os.Bundle;

import com.evnetra.htjy.android.activity.BaseActivity;

public class RongChatRoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
