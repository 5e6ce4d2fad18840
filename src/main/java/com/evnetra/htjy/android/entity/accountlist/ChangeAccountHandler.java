/*
 * Handler that each ChangeAccountItem creates at construction, keeping a reference back to that
 * item; handleMessage has no case for any msg.what.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.os.Handler;
import android.os.Message;

class ChangeAccountHandler extends Handler {
    final ChangeAccountItem accountItem;

    ChangeAccountHandler(ChangeAccountItem changeAccountitem) {
        this.accountItem = changeAccountitem;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }
}
