/*
 * Closes the Login activity on click.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

class ExitClickListener
  implements View.OnClickListener
{
  final Login login;
  
  ExitClickListener(Login login) {
    this.login = login;
  }

  public void onClick(View v) {
    this.login.finish();
  }
}
