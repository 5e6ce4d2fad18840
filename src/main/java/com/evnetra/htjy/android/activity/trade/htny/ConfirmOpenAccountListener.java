/*
 * On confirming the dialog, sets forceReopen on Login before it starts the open-account action.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

class ConfirmOpenAccountListener
  implements DialogInterface.OnClickListener
{
  final Login login;
  
  ConfirmOpenAccountListener(Login login) {
    this.login = login;
  }

  public void onClick(DialogInterface dialog, int which) {
    this.login.forceReopen = true;
    this.login.startAccountAction("OPENACCOUNT");
  }
}
