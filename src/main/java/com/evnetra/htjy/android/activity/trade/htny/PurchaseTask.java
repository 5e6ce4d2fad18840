/*
 * Submits the fragment's order in the background and reports the outcome. placeTriggerOrder takes
 * the commodity code, the direction and the typed quantity and price. When the order succeeds,
 * holdings are queried and parsed again on the same worker thread before the UI step runs. The UI
 * step dismisses the dialog, then either toasts success, sets RESULT_OK and finishes the host
 * activity, or toasts the server message and leaves the screen open.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class PurchaseTask extends AsyncTask {
    HashMap<String, Object> resultMap = new HashMap<>();
    final BuildActivityMarketPriceFragmentZiYouZhaiPai owner;

    PurchaseTask(BuildActivityMarketPriceFragmentZiYouZhaiPai fragment) {
        owner = fragment;
    }

    protected Boolean submitTrade(Void... voidArr) {
        // Quantity and price are read as raw view text at run time, so the order uses whatever the
        // fields hold when the task starts.
        JSONObject orderRequest = owner.priceSource.placeTriggerOrder(owner.stuffCode, owner.isBuyMode.booleanValue(), owner.quantityInput.getText().toString(), true, "1", "", owner.zhaipaiPriceView.getText().toString(), "0");
        resultMap = owner.priceSource.parseOrderResult(orderRequest);
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            // The holdings refresh runs only after a successful order, and its parse result is not
            // put into resultMap, so it cannot change the reported outcome.
            JSONObject refreshRequest = owner.priceSource.queryHoldings(1, "");
            owner.priceSource.parsePositions(refreshRequest);
        }
        return false;
    }

    protected void showTradeResult(Boolean bool) {
        super.onPostExecute(bool);
        if (owner.confirmDialog != null && owner.confirmDialog.isShowing()) {
            owner.confirmDialog.dismiss();
        }
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            DialogUtil.showToast(owner.context, "交易成功", Toast.LENGTH_SHORT);
            ((Activity) owner.context).setResult(Activity.RESULT_OK);
            ((Activity) owner.context).finish();
            return;
        }
        DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // The progress dialog is stored in confirmDialog, the same field showTradeResult
        // dismisses, so it replaces any confirmation dialog reference held there.
        owner.confirmDialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    protected Object doInBackground(Object[] objArr) {
        return submitTrade((Void[]) objArr);
    }

    protected void onPostExecute(Object obj) {
        showTradeResult((Boolean) obj);
    }
}
