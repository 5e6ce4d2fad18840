/*
 * Confirms a quick order from the confirm popup. It closes the popup, submits order type 1 when
 * isPickup is set and type 2 otherwise. If the prompt checkbox is ticked, it turns QUICKPROMPT off
 * and stores style index 1, which matches option 1 of QuickPromptItemClickListener.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class QuickBuyConfirmClickListener implements View.OnClickListener
{
   final QuickBuySaleActivityZiYouZhaiPai activity;
   
   QuickBuyConfirmClickListener (QuickBuySaleActivityZiYouZhaiPai activity)
   {
      this.activity = activity;
   }
   
   @Override
   public void onClick (View v)
   {
      activity.confirmDialog.getPopup ().dismiss ();
      if (activity.isPickup)
      {
         Log.i ("doitBUld", "click.");
         activity.submitOrder (1);
      }
      else
      {
         Log.i ("doitDROP", "click.");
         activity.submitOrder (2);
      }
      if (activity.confirmDialog.getPromptCheckBox ().isChecked ())
      {
         SharedPreferences.Editor editor = activity.confirmDialog.getPrefsEditor ();
         editor.putBoolean ("QUICKPROMPT", false);
         editor.putInt ("tishi_style_quickprompt", 1);
         editor.commit ();
      }
   }
}
