/*
 * Saves the quick-order prompt choice from a popup list. Position 0 turns QUICKPROMPT on and 1
 * turns it off. The raw position is stored as tishi_style_quickprompt and committed, then the
 * label is updated and the popup kept as the view's tag is dismissed.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class QuickPromptItemClickListener implements AdapterView.OnItemClickListener
{
   final Setting setting;
   final String [] items;
   
   QuickPromptItemClickListener (Setting setting, String [] items)
   {
      this.setting = setting;
      this.items = items;
   }
   
   @Override
   public void onItemClick (AdapterView <?> parent, View view, int position,
         long id)
   {
      // Other positions only store their index and leave QUICKPROMPT unchanged.
      switch (position)
      {
         case 0:
            setting.editor.putBoolean ("QUICKPROMPT", true);
            break;
         case 1:
            setting.editor.putBoolean ("QUICKPROMPT", false);
            break;
      }
      setting.editor.putInt ("tishi_style_quickprompt", position);
      setting.editor.commit ();
      setting.quickPromptView.setText (items [position]);
      PopupWindow popupWindow = (PopupWindow) setting.quickPromptView.getTag ();
      if (popupWindow != null && popupWindow.isShowing ())
         popupWindow.dismiss ();
   }
   
}
