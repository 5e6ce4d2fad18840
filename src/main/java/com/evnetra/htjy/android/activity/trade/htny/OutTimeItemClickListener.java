/*
 * Handles a pick in the out-time popup list. It records the chosen index in Setting.refreshIndex
 * and in the "outtime" preference, shows the picked label, and closes the popup kept as the view's
 * tag. It then broadcasts SETOUTTIME within this package and commits the editor last.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class OutTimeItemClickListener implements AdapterView.OnItemClickListener
{
   final Setting setting;
   final String [] items;
   
   OutTimeItemClickListener (Setting setting, String [] items)
   {
      this.setting = setting;
      this.items = items;
   }
   
   @Override
   public void onItemClick (AdapterView <?> parent, View view, int position,
         long id)
   {
      // Positions 0 to 4 map to the same index. Any other position leaves refreshIndex as it was,
      // so the previous value is stored again.
      switch (position)
      {
         case 0:
            setting.refreshIndex = 0;
            break;
         case 1:
            setting.refreshIndex = 1;
            break;
         case 2:
            setting.refreshIndex = 2;
            break;
         case 3:
            setting.refreshIndex = 3;
            break;
         case 4:
            setting.refreshIndex = 4;
            break;
      }
      setting.editor.putInt ("outtime", setting.refreshIndex);
      setting.outTimeView.setText (items [position]);
      PopupWindow popupWindow = (PopupWindow) setting.outTimeView.getTag ();
      if (popupWindow != null && popupWindow.isShowing ())
         popupWindow.dismiss ();
      Intent intent = new Intent ();
      intent.setAction ("SETOUTTIME");
      intent.setPackage (setting.getPackageName ());
      setting.context.sendBroadcast (intent);
      setting.editor.commit ();
   }
   
}
