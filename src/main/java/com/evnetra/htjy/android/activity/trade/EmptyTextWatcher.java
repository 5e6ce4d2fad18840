/*
 * Text watcher tied to a QuickBuySaleActivity whose three callbacks are all empty, so attaching it
 * changes no state and reacts to no edit.
 */
package com.evnetra.htjy.android.activity.trade;

import android.text.Editable;
import android.text.TextWatcher;

class EmptyTextWatcher implements TextWatcher
{
  final QuickBuySaleActivity owner;

  EmptyTextWatcher(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void afterTextChanged(Editable editable)
  {
  }

  public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
  {
  }

  public void onTextChanged(CharSequence charsequence, int i, int j, int k)
  {
  }
}
