package com.evnetra.htjy.android.activity.trade;

import android.content.SharedPreferences;
import android.view.View;

class QuickBuySalePromptConfirmClickListener implements View.OnClickListener
{
  final QuickBuySaleActivity owner;

  QuickBuySalePromptConfirmClickListener(QuickBuySaleActivity paramQuickBuySaleActivity)
  {
    this.owner = paramQuickBuySaleActivity;
  }

  public void onClick(View paramView)
  {
    this.owner.tradeDialog.getPopup().dismiss();
    if (this.owner.isBuyMode)
      this.owner.submitSellOrder();
    else
      this.owner.submitBuyOrder();
    if (this.owner.tradeDialog.getPromptCheckBox().isChecked())
    {
      SharedPreferences.Editor localEditor = this.owner.tradeDialog.getPrefsEditor();
      localEditor.putBoolean("QUICKPROMPT", false);
      localEditor.putInt("tishi_style_quickprompt", 1);
      localEditor.commit();
    }
  }
}
