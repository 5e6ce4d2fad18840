package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

class QuickBuySaleSubmitOrderTask extends AsyncTask<Void, Void, Boolean>
{
  final QuickBuySaleActivity owner;
  HashMap<String, Object> result = new HashMap();

  QuickBuySaleSubmitOrderTask(QuickBuySaleActivity quickBuySaleActivity)
  {
    this.owner = quickBuySaleActivity;
  }

  protected Boolean doInBackground(Void[] paramArrayOfVoid)
  {
    TradeService localTradeService = null;
    if (this.owner.mode == 1)
    {
      localTradeService = new TradeService(this.owner.context);
      Element localElement2 = localTradeService.buildOrder(this.owner.commodityNumber, this.owner.isBuyDirection.booleanValue(), this.owner.handInput.getText().toString(), "65535", true, "1", "");
      this.result = localTradeService.parseNullable(localElement2);
    }
    else if (this.owner.mode == 2)
    {
      localTradeService = new TradeService(this.owner.context);
      Element localElement3 = localTradeService.buildOrder(this.owner.commodityNumber, this.owner.isBuyDirection.booleanValue(), this.owner.handInput.getText().toString(), "65535", false, "1", "");
      this.result = localTradeService.parseNullable(localElement3);
    }
    if (this.result != null)
    {
      boolean bool = ((Boolean)this.result.get("result")).booleanValue();
      if (bool)
      {
        Element localElement1 = localTradeService.buildHoldQuery(1, "1000");
        localTradeService.parsePositions(localElement1);
      }
    }
    return Boolean.valueOf(false);
  }

  protected void onPostExecute(Boolean paramBoolean)
  {
    showResult(paramBoolean);
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
    this.owner.dialog = DialogUtil.showProgressDialog(this.owner.context, "");
  }

  protected void showResult(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
    if ((this.owner.dialog != null) && (this.owner.dialog.isShowing()))
      this.owner.dialog.dismiss();
    if (this.result != null)
    {
      if (((Boolean)this.result.get("result")).booleanValue())
      {
        DialogUtil.showToast(this.owner.context, "交易成功", Toast.LENGTH_SHORT);
        this.owner.setResult(1);
      }
      else
      {
        DialogUtil.showToast(this.owner.context, (String)this.result.get("message"), Toast.LENGTH_SHORT);
      }
    }
    else
    {
      DialogUtil.showToast(this.owner.context, "服务器返回数据失败", Toast.LENGTH_SHORT);
    }
  }
}
