/*
 * Leaves the captcha screen. It closes the host activity and broadcasts LOGOFF to receivers in
 * this app.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class LogoffClickListener
  implements View.OnClickListener
{
  final LoginCodeFragment fragment;
  
  LogoffClickListener(LoginCodeFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    this.fragment.getActivity().finish();
    Intent intent = new Intent();
    intent.setAction("LOGOFF");
    // Setting the package limits the broadcast to this app's own receivers.
    intent.setPackage(this.fragment.getActivity().getPackageName());
    this.fragment.getActivity().sendBroadcast(intent);
  }
}
