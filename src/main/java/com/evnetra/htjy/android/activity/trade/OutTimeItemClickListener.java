/*
 * Item handler for the timeout list on the Setting screen: stores the chosen position as the
 * "outtime" preference, shows its label, closes the popup kept as the text view's tag, and
 * broadcasts SETOUTTIME within the app's own package.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class OutTimeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final String[] labels;
  final Setting owner;

  OutTimeItemClickListener(Setting paramSetting, String[] paramArrayOfString)
  {
    this.owner = paramSetting;
    this.labels = paramArrayOfString;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Positions 0 to 4 set owner.index to the same number; any other position leaves index
    // unchanged, though its label is still shown.
    switch (paramInt)
    {
    case 0:
      this.owner.index = 0;
      break;
    case 1:
      this.owner.index = 1;
      break;
    case 2:
      this.owner.index = 2;
      break;
    case 3:
      this.owner.index = 3;
      break;
    case 4:
      this.owner.index = 4;
    }
    this.owner.editor.putInt("outtime", this.owner.index);
    this.owner.outTimeText.setText(this.labels[paramInt]);
    PopupWindow localPopupWindow = (PopupWindow)this.owner.outTimeText.getTag();
    if ((localPopupWindow != null) && (localPopupWindow.isShowing()))
      localPopupWindow.dismiss();
    Intent localIntent = new Intent();
    localIntent.setAction("SETOUTTIME");
    localIntent.setPackage(this.owner.getPackageName());
    this.owner.context.sendBroadcast(localIntent);
    // Nothing is saved until this commit, which runs after the broadcast is sent.
    this.owner.editor.commit();
  }
}
