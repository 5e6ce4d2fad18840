/*
 * Closes the Login screen when the close control is clicked.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class LoginCloseClickListener
  implements View.OnClickListener
{
  final Login login;
  
  LoginCloseClickListener(Login login) {
    this.login = login;
  }

  public void onClick(View v) {
    this.login.finish();
  }
}
