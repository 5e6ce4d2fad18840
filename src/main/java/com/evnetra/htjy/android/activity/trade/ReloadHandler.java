/*
 * Handler that calls the owner's refreshHoldInfo for messages with what 1, as posted by
 * RefreshMessageTimerTask, and ignores every other message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler
{
  final QuickBuySaleActivity owner;

  ReloadHandler(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  public void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 1)
      this.owner.refreshHoldInfo();
  }
}
