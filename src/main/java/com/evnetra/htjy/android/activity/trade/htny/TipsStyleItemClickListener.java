/*
 * Saves the alert style picked in a popup list as two flags plus the chosen index in
 * tishi_style_pos. It commits the editor, shows the picked label and closes the popup stored as
 * the view's tag.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class TipsStyleItemClickListener implements AdapterView.OnItemClickListener
{
   final Setting setting;
   final String [] items;
   
   TipsStyleItemClickListener (Setting setting, String [] items)
   {
      this.setting = setting;
      this.items = items;
   }
   
   @Override
   public void onItemClick (AdapterView <?> parent, View view, int position,
         long id)
   {
      // Each option adds one flag: position 0 clears both isJump and isSound, 1 sets only isJump,
      // and 2 sets both. Other positions change neither flag but still store their index.
      switch (position)
      {
         case 0:
            setting.editor.putBoolean (
                  "isJump", false);
            setting.editor.putBoolean (
                  "isSound", false);
            break;
         case 1:
            setting.editor.putBoolean (
                  "isJump", true);
            setting.editor.putBoolean (
                  "isSound", false);
            break;
         case 2:
            setting.editor.putBoolean (
                  "isJump", true);
            setting.editor.putBoolean (
                  "isSound", true);
            break;
      }
      setting.editor.putInt ("tishi_style_pos", position);
      setting.editor.commit ();
      setting.typeChoseView.setText (items [position]);
      PopupWindow popupWindow = (PopupWindow) setting.typeChoseView.getTag ();
      if (popupWindow != null && popupWindow.isShowing ())
         popupWindow.dismiss ();
   }
   
}
