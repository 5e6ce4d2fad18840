/*
 * Timer task that calls the owner's loadDetail on each run, on the Timer's thread rather than the
 * UI thread.
 */
package com.evnetra.htjy.android.activity.trade;

import java.util.TimerTask;

class QueryHoldTotalDeRefreshTimerTask extends TimerTask
{
  final QueryHoldTotalDe owner;

  QueryHoldTotalDeRefreshTimerTask(QueryHoldTotalDe queryholdtotalde)
  {
    this.owner = queryholdtotalde;
  }

  public void run()
  {
    this.owner.loadDetail();
  }
}
