/*
 * Any message, whatever its code, makes the detail adapter reload the owner's current keys and
 * values on the handler's thread.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class QueryHoldTotalDeRefreshHandler extends Handler
{
  final QueryHoldTotalDe owner;

  QueryHoldTotalDeRefreshHandler(QueryHoldTotalDe queryholdtotalde)
  {
    this.owner = queryholdtotalde;
  }

  public void handleMessage(Message message)
  {
    this.owner.detailAdapter.setData(this.owner.keys, this.owner.values);
  }
}
