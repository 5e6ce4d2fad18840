/*
 * Starts the Login's account action for a forgotten account.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ForgetAccountListener
  implements View.OnClickListener
{
  final Login login;
  
  ForgetAccountListener(Login login) {
    this.login = login;
  }
  
  public void onClick(View v) {
    this.login.startAccountAction("FORGET_ACCOUNT_TYPE");
  }
}
