/*
 * Loads price records for the fragment's current commodity in the background and hands them to
 * setEntries. The request takes the fragment's stuffCode and isBuyMode. A progress dialog appears
 * only when the task was created with showProgress true. The result step always calls setEntries,
 * with an empty list when parsing reports failure, so the list is cleared and never left holding
 * the previous commodity's rows.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class PriceLoadTask extends AsyncTask {
    Dialog progressDialog;
    final BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
    HashMap<String, Object> resultMap = new HashMap<>();
    final boolean showProgress;

    PriceLoadTask(BuildActivityMarketPriceFragmentZiYouZhaiPai fragment, boolean z) {
        owner = fragment;
        showProgress = z;
    }

    protected Boolean fetchPrice(Void... voidArr) {
        // Buy mode sends "2" and "0" for the two side arguments, otherwise "1" and "1"; the other
        // arguments are fixed at 1, "5" and "PRI".
        JSONObject priceRequest = owner.priceSource.querySellBuyRecords(1, "5", owner.stuffCode, owner.isBuyMode.booleanValue() ? "2" : "1", owner.isBuyMode.booleanValue() ? "0" : "1", "PRI");
        resultMap = owner.priceSource.parseOrderRecords(priceRequest, owner.stuffCode);
        return false;
    }

    protected void handleResult(Boolean bool) {
        super.onPostExecute(bool);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // On success the rows come from the "RESOUCE" key, spelled exactly as the parser stores
        // it.
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            owner.setEntries((ArrayList) resultMap.get("RESOUCE"));
            return;
        }
        ArrayList arrayList = new ArrayList();
        owner.setEntries(arrayList);
    }

    protected void onPreExecute() {
        // progressDialog stays null without showProgress, which is why handleResult checks it for
        // null before dismissing.
        if (showProgress) {
            progressDialog = DialogUtil.showProgressDialog(owner.context, "");
        }
        super.onPreExecute();
    }

    protected Object doInBackground(Object[] objArr) {
        return fetchPrice((Void[]) objArr);
    }

    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }
}
