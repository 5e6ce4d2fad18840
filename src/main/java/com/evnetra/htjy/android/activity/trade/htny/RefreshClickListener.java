/*
 * Reloads the Login's check code on click.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class RefreshClickListener
  implements View.OnClickListener
{
  final Login login;
  
  RefreshClickListener(Login login) {
    this.login = login;
  }

  public void onClick(View v) {
    this.login.resetCheckCode();
  }
}
