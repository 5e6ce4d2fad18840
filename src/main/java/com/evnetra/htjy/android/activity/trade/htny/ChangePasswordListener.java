/*
 * Starts the Login's account action for a password change.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ChangePasswordListener
  implements View.OnClickListener
{
  final Login login;
  
  ChangePasswordListener(Login login) {
    this.login = login;
  }
  
  public void onClick(View v) {
    this.login.startAccountAction("CHANGE_PASSWORD_TYPE");
  }
}
