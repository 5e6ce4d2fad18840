package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class SubmitClickListener4
  implements View.OnClickListener
{
  final LoginCodeFragment fragment;
  
  SubmitClickListener4(LoginCodeFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    this.fragment.submitLogin();
  }
}
