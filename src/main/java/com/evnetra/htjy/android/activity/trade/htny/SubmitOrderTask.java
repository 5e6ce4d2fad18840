/*
 * Places the conditional order off the UI thread. onPreExecute shows a progress dialog and reads
 * the stop values. doInBackground sends the order through the panel's TradeRequest and reloads
 * holdings on success. onPostExecute reports the outcome and closes the activity on success. The
 * phases share state through the fields, and the order outcome is kept in the result map.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.util.DialogUtil;

class SubmitOrderTask extends AsyncTask {
    HashMap<String, Object> result;
    private final ConditionalOrderPanel panel;
    String stopLossValue;
    String stopWinValue;

    SubmitOrderTask(ConditionalOrderPanel panel) {
        super();
        this.result = new HashMap();
        this.stopLossValue = null;
        this.stopWinValue = null;
        this.panel = panel;
    }

    protected Object doInBackground(Object[] arrayOfObject) {
        return submitInBackground((Void[]) arrayOfObject);
    }

    protected void onPostExecute(Object obj) {
        showResult((Boolean) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        panel.progressDialog = DialogUtil.showProgressDialog(this.panel.context, "");
        // An empty stop field becomes "0", and the check listeners leave the field empty when a
        // stop is turned off.
        if (panel.stopEarnEdit.getText().toString().length() <= 0) {
            this.stopWinValue = "0";
        } else {
            this.stopWinValue = panel.stopEarnEdit.getText().toString();
        }

        if (panel.stopLoseEdit.getText().toString().length() <= 0) {
            this.stopLossValue = "0";
        } else {
            this.stopLossValue = panel.stopLoseEdit.getText().toString();
        }
    }

    protected Boolean submitInBackground(Void... arrayOfVoid) {
        // Sends the code, buyMode, price, amount and the stop values. parseOrderResult turns the
        // JSON reply into the result map, which must hold a Boolean under "result" because the
        // value is unboxed here and in showResult.
        JSONObject localObject = this.panel.tradeService.placeLimitOrder(this.panel.stockCode, this.panel.buyMode, this.panel.priceEdit.getText().toString(), this.panel.amountEdit.getText().toString(), stopLossValue, stopWinValue);
        this.result = this.panel.tradeService.parseOrderResult(localObject);
        if ((Boolean) this.result.get("result")) {
            panel.tradeService.parsePositions(
                    panel.tradeService.queryHoldings(1, ""));
        }
        return false;
    }

    protected void showResult(Boolean submitOrderResult) {
        super.onPostExecute(submitOrderResult);
        if ((panel.progressDialog != null) && (panel.progressDialog.isShowing())) {
            panel.progressDialog.dismiss();
        }
        // Success is read from the result map, not from the task's return value; the panel's
        // context must be an Activity for the casts below.
        if ((Boolean) this.result.get("result")) {
            DialogUtil.showToast(panel.context, "交易成功", Toast.LENGTH_SHORT);
            ((Activity) this.panel.context).setResult(Activity.RESULT_OK);
            ((Activity) this.panel.context).finish();
        } else {
            DialogUtil.showToast(this.panel.context, (String) this.result.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
