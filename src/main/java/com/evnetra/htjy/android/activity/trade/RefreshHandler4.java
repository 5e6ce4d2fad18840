package com.evnetra.htjy.android.activity.trade;

import android.os.Handler;
import android.os.Message;

class RefreshHandler4 extends Handler
{
  final QueryHoldTotalDe owner;

  RefreshHandler4(QueryHoldTotalDe queryholdtotalde)
  {
    this.owner = queryholdtotalde;
  }

  public void handleMessage(Message message)
  {
    this.owner.detailAdapter.setData(this.owner.keys, this.owner.values);
  }
}
