/*
 * Submits a quick order in the background, then reports the outcome on the UI thread.
 * doInBackground builds the order from the commodity number, isBuyDirection and the typed hand
 * count; mode 1 or 2 chooses the boolean flag passed to buildOrder. After a successful order it
 * reruns the hold query, and showResult then hides the progress dialog and toasts success, the
 * server message, or a fixed failure text.
 */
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

  protected Boolean doInBackground(Void[] params)
  {
    TradeService tradeService = null;
    if (this.owner.mode == 1)
    {
      tradeService = new TradeService(this.owner.context);
      Element orderElement = tradeService.buildOrder(this.owner.commodityNumber, this.owner.isBuyDirection.booleanValue(), this.owner.handInput.getText().toString(), "65535", true, "1", "");
      // A null map from parseNullable is handled both below and in showResult.
      this.result = tradeService.parseNullable(orderElement);
    }
    else if (this.owner.mode == 2)
    {
      tradeService = new TradeService(this.owner.context);
      Element orderElement = tradeService.buildOrder(this.owner.commodityNumber, this.owner.isBuyDirection.booleanValue(), this.owner.handInput.getText().toString(), "65535", false, "1", "");
      this.result = tradeService.parseNullable(orderElement);
    }
    if (this.result != null)
    {
      boolean bool = ((Boolean)this.result.get("result")).booleanValue();
      if (bool)
      {
        Element holdElement = tradeService.buildHoldQuery(1, "1000");
        // Its return value is not kept, and the query runs only when the order result is true.
        tradeService.parsePositions(holdElement);
      }
    }
    // Always false; showResult reads the result field, not this flag.
    return Boolean.valueOf(false);
  }

  protected void onPostExecute(Boolean flag)
  {
    showResult(flag);
  }

  protected void onPreExecute()
  {
    super.onPreExecute();
    this.owner.dialog = DialogUtil.showProgressDialog(this.owner.context, "");
  }

  protected void showResult(Boolean flag)
  {
    super.onPostExecute(flag);
    if ((this.owner.dialog != null) && (this.owner.dialog.isShowing()))
      this.owner.dialog.dismiss();
    if (this.result != null)
    {
      if (((Boolean)this.result.get("result")).booleanValue())
      {
        DialogUtil.showToast(this.owner.context, "交易成功", Toast.LENGTH_SHORT);
        // Result code 1 tells the calling activity that the order went through.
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
