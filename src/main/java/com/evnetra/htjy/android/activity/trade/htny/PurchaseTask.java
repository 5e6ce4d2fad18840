package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;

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
        JSONObject orderRequest = owner.protocol.placeListOrder(owner.commodityCode, owner.isBuy.booleanValue(), owner.quantityEdit.getText().toString(), true, "1", "", owner.priceEdit.getText().toString(), "0");
        resultMap = owner.protocol.submitOrder(orderRequest);
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            JSONObject refreshRequest = owner.protocol.buildRefreshRequest(1, "");
            owner.protocol.sendRefreshRequest(refreshRequest);
        }
        return false;
    }

    protected void showTradeResult(Boolean bool) {
        super.onPostExecute(bool);
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            DialogUtil.showToast(owner.context, "交易成功", 0);
            ((Activity) owner.context).setResult(-1);
            ((Activity) owner.context).finish();
            return;
        }
        DialogUtil.showToast(owner.context, (String) resultMap.get("message"), 0);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressDialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    protected Object doInBackground(Object[] objArr) {
        return submitTrade((Void[]) objArr);
    }

    protected void onPostExecute(Object obj) {
        showTradeResult((Boolean) obj);
    }
}
