/*
 * Starts the Login's open-account action.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class OpenAccountListener
  implements View.OnClickListener
{
  final Login login;
  
  OpenAccountListener(Login login) {
    this.login = login;
  }
  
  public void onClick(View arg0) {
    this.login.startAccountAction("OPENACCOUNT");
  }
}
