/*
 * Worker-thread body of LoginCodeFragment.submitLogin. It sends one login request and passes the
 * reply to the fragment's handler.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;

import java.util.HashMap;

class SubmitLoginRunnable
  implements Runnable
{
  final LoginCodeFragment fragment;
  
  SubmitLoginRunnable(LoginCodeFragment fragment) {
    this.fragment = fragment;
  }
  
  public void run() {
    // The first argument is always true here. The password was read on the UI thread, and the
    // typed code is read from the field on this worker thread.
    HashMap result = new ServerProtocol(this.fragment.context).login(Boolean.valueOf(true), this.fragment.userId, this.fragment.password, this.fragment.codeInput.getText().toString(), this.fragment.captchaCode, this.fragment.envNumber, this.fragment.platformNumber);
    if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
      this.fragment.dialog.dismiss();
    }
    // Message 4 carries the raw map, which may be null, to the fragment's handler.
    this.fragment.handler.sendMessage(this.fragment.handler.obtainMessage(4, result));
  }
}
