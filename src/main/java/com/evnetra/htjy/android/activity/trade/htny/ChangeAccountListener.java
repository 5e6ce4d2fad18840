/*
 * Opens the Login activity to switch accounts, from the captcha fragment.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class ChangeAccountListener
  implements View.OnClickListener
{
  final LoginCodeFragment fragment;
  
  ChangeAccountListener(LoginCodeFragment fragment) {
    this.fragment = fragment;
  }
  
  public void onClick(View v) {
    Intent intent = new Intent(this.fragment.context, Login.class);
    // Request code 6 is the one LoginCodeFragment.onActivityResult checks before closing its host
    // on result 1.
    this.fragment.startActivityForResult(intent, 6);
  }
}
