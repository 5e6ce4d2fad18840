/*
 * Passes a click on the code submit control to fragment.submitLogin, which does the actual work.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class LoginCodeSubmitClickListener
  implements View.OnClickListener
{
  final LoginCodeFragment fragment;
  
  LoginCodeSubmitClickListener(LoginCodeFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    this.fragment.submitLogin();
  }
}
