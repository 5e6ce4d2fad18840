/*
 * Applies a refresh-interval pick. The position is saved as pageIndex and in the refreshTime
 * preference, and mapped to milliseconds in warnIndex. The label is updated and the popup in the
 * view's tag is closed. The interval is then broadcast in this package as settime2 with the time2
 * extra, and the editor is committed last.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class RefreshTimeItemClickListener implements AdapterView.OnItemClickListener
{
   final Setting setting;
   final String [] items;
   
   RefreshTimeItemClickListener (Setting setting, String [] items)
   {
      this.setting = setting;
      this.items = items;
   }
   
   @Override
   public void onItemClick (AdapterView <?> parent, View view, int position,
         long id)
   {
      setting.pageIndex = position;
      // For example, position 3 gives 10000 ms. A position past 4 keeps the previous warnIndex, so
      // the broadcast repeats the old interval while refreshTime records the new position.
      switch (position)
      {// 设置列表刷新页面的时间间隔
         case 0:
            setting.warnIndex = 1000;
            break;
         case 1:
            setting.warnIndex = 3000;
            break;
         case 2:
            setting.warnIndex = 5000;
            break;
         case 3:
            setting.warnIndex = 10000;
            break;
         case 4:
            setting.warnIndex = 30000;
            break;
         
         default:
            break;
      }
      setting.editor.putInt ("refreshTime", setting.pageIndex); // 刷新页面的时间
      setting.refreshTimeView.setText (items [position]);
      PopupWindow popupWindow = (PopupWindow) setting.refreshTimeView.getTag ();
      if (popupWindow != null && popupWindow.isShowing ())
         popupWindow.dismiss ();
      Intent intent = new Intent ();
      intent.setAction ("settime2");
      intent.putExtra ("time2", setting.warnIndex);
      intent.setPackage (setting.getPackageName ());
      setting.context.sendBroadcast (intent);
      setting.editor.commit ();
   }
   
}
