/*
 * Saves the trade prompt choice from a popup list. Position 0 sets TRADEPROMPT true and 1 sets it
 * false. The raw position goes to tishi_style_tradeprompt before the commit, the label update and
 * the dismissal of the popup kept as the view's tag.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class TradePromptItemClickListener implements AdapterView.OnItemClickListener
{
   final Setting setting;
   final String [] items;
   
   TradePromptItemClickListener (Setting setting, String [] items)
   {
      this.setting = setting;
      this.items = items;
   }
   
   @Override
   public void onItemClick (AdapterView <?> parent, View view, int position,
         long id)
   {
      // Any other position stores only its index and leaves TRADEPROMPT unchanged.
      switch (position)
      {
         case 0:
            setting.editor.putBoolean ("TRADEPROMPT", true);
            break;
         case 1:
            setting.editor.putBoolean ("TRADEPROMPT", false);
            break;
      }
      setting.editor.putInt ("tishi_style_tradeprompt", position);
      setting.editor.commit ();
      setting.tradePromptView.setText (items [position]);
      PopupWindow popupWindow = (PopupWindow) setting.tradePromptView.getTag ();
      if (popupWindow != null && popupWindow.isShowing ())
         popupWindow.dismiss ();
   }
   
}
