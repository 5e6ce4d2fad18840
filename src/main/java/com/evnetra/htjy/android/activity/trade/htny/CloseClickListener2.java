package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class CloseClickListener2
  implements View.OnClickListener
{
  final Login login;
  
  CloseClickListener2(Login login) {
    this.login = login;
  }

  public void onClick(View v) {
    this.login.finish();
  }
}
