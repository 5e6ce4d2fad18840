/*
 * Timer task that posts a what-1 message to the owner's handler, moving the periodic refresh off
 * the Timer thread; ReloadHandler answers it with refreshHoldInfo.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Message;

import java.util.TimerTask;

class RefreshMessageTimerTask extends TimerTask
{
  final QuickBuySaleActivity owner;

  RefreshMessageTimerTask(QuickBuySaleActivity paramQuickBuySaleActivity)
  {
    this.owner = paramQuickBuySaleActivity;
  }

  public void run()
  {
    Message localMessage = new Message();
    localMessage.what = 1;
    this.owner.handler.sendMessage(localMessage);
  }
}
