/*
 * Confirm button of the quick trade prompt: closes the popup, submits through the owner according
 * to isBuyMode, then, if the box is ticked, saves preferences for the prompt.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;

class QuickBuySalePromptConfirmClickListener implements View.OnClickListener
{
  final QuickBuySaleActivity owner;

  QuickBuySalePromptConfirmClickListener(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void onClick(View view)
  {
    this.owner.tradeDialog.getPopup().dismiss();
    if (this.owner.isBuyMode)
      this.owner.submitSellOrder();
    else
      this.owner.submitBuyOrder();
    // A ticked box stores QUICKPROMPT as false and tishi_style_quickprompt as 1, committed
    // synchronously.
    if (this.owner.tradeDialog.getPromptCheckBox().isChecked())
    {
      SharedPreferences.Editor editor = this.owner.tradeDialog.getPrefsEditor();
      editor.putBoolean("QUICKPROMPT", false);
      editor.putInt("tishi_style_quickprompt", 1);
      editor.commit();
    }
  }
}
