/*
 * Timer task that hides the soft keyboard attached to the owner's handInput field.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class HideKeyboardTimerTask extends TimerTask
{
  final QuickBuySaleActivity owner;

  HideKeyboardTimerTask(QuickBuySaleActivity paramQuickBuySaleActivity)
  {
    this.owner = paramQuickBuySaleActivity;
  }

  /**
   * Flag 2 is HIDE_NOT_ALWAYS, so the keyboard is hidden unless it was shown with SHOW_FORCED.
   */
  public void run()
  {
    ((InputMethodManager)this.owner.getSystemService("input_method")).hideSoftInputFromWindow(this.owner.handInput.getWindowToken(), 2);
  }
}
