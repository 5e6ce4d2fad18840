/*
 * Item handler for the prompt style list on the Setting screen: turns the chosen position into the
 * isJump and isSound preferences, stores the position, updates the label and closes the popup kept
 * as the text view's tag.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PromptStyleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final String[] labels;
  final Setting owner;

  PromptStyleItemClickListener(Setting paramSetting, String[] paramArrayOfString)
  {
    this.owner = paramSetting;
    this.labels = paramArrayOfString;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Position 0 clears both flags, 1 sets only isJump and 2 sets both; any other position writes
    // neither flag.
    switch (paramInt)
    {
    case 0:
      this.owner.editor.putBoolean("isJump", false);
      this.owner.editor.putBoolean("isSound", false);
      break;
    case 1:
      this.owner.editor.putBoolean("isJump", true);
      this.owner.editor.putBoolean("isSound", false);
      break;
    case 2:
      this.owner.editor.putBoolean("isJump", true);
      this.owner.editor.putBoolean("isSound", true);
    }
    // The position is saved under tishi_style_pos in the same commit as the two flags.
    this.owner.editor.putInt("tishi_style_pos", paramInt);
    this.owner.editor.commit();
    this.owner.chooseTypeText.setText(this.labels[paramInt]);
    PopupWindow localPopupWindow = (PopupWindow)this.owner.chooseTypeText.getTag();
    if ((localPopupWindow != null) && (localPopupWindow.isShowing()))
      localPopupWindow.dismiss();
  }
}
