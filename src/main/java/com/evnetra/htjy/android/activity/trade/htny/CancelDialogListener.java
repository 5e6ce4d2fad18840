/*
 * Dialog button listener that only cancels its dialog. The Login reference it keeps is never read.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.DialogInterface;

class CancelDialogListener
  implements DialogInterface.OnClickListener
{
  final Login login;
  
  CancelDialogListener(Login login) {
    this.login = login;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}
