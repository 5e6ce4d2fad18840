package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class RefreshTimerTask2 extends TimerTask
{
  final QueryHoldTotalDe owner;

  RefreshTimerTask2(QueryHoldTotalDe queryholdtotalde)
  {
    this.owner = queryholdtotalde;
  }

  public void run()
  {
    this.owner.loadDetail();
  }
}
