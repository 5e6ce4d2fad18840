/*
 * Item handler for the refresh interval list on the Setting screen: stores the chosen position,
 * converts it to milliseconds on the owner, updates the label, closes the popup tag and broadcasts
 * the interval as settime2 inside the app's package.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class RefreshTimeItemClickListener
  implements AdapterView.OnItemClickListener
{
  final String[] labels;
  final Setting owner;

  RefreshTimeItemClickListener(Setting paramSetting, String[] paramArrayOfString)
  {
    this.owner = paramSetting;
    this.labels = paramArrayOfString;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.owner.style = paramInt;
    // Positions 0 to 4 map to 1000, 3000, 5000, 10000 and 30000 ms; any other position keeps the
    // previous refresh value while style still changes.
    switch (paramInt)
    {    case 0:
      this.owner.refresh = 1000;
      break;
    case 1:
      this.owner.refresh = 3000;
      break;
    case 2:
      this.owner.refresh = 5000;
      break;
    case 3:
      this.owner.refresh = 10000;
      break;
    case 4:
      this.owner.refresh = 30000;
    }
    // The preference holds the position, not milliseconds: picking position 2 saves 2 here while
    // the broadcast carries 5000.
    this.owner.editor.putInt("refreshTime", this.owner.style);
    this.owner.refreshTimeText.setText(this.labels[paramInt]);
    PopupWindow localPopupWindow = (PopupWindow)this.owner.refreshTimeText.getTag();
    if ((localPopupWindow != null) && (localPopupWindow.isShowing()))
      localPopupWindow.dismiss();
    Intent localIntent = new Intent();
    localIntent.setAction("settime2");
    localIntent.putExtra("time2", this.owner.refresh);
    localIntent.setPackage(this.owner.getPackageName());
    this.owner.context.sendBroadcast(localIntent);
    this.owner.editor.commit();
  }
}
