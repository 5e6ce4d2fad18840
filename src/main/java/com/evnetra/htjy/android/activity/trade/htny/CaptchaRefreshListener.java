/*
 * Click listener for the fragment's code image: it clears the typed code and loads a new captcha.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CaptchaRefreshListener
  implements View.OnClickListener
{
  final LoginCodeFragment fragment;
  
  CaptchaRefreshListener(LoginCodeFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    this.fragment.refreshCaptcha();
  }
}
