/*
 * Background query behind the commodity click: it shows the fragment's progress dialog, fetches
 * and parses the position summary (page 1, size "1000"), and on the main thread dismisses the
 * dialog. It then either opens QueryHoldTotal or toasts the map's "message". The Boolean returned
 * is false on every path; the outcome comes from resultMap's "result" entry.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class HoldTotalQueryTask  extends AsyncTask {

    final HoldTotalClickListener parent;
    HashMap<String, Object> resultMap = new HashMap();

    HoldTotalQueryTask(HoldTotalClickListener paramHoldTotalClickListener) {
        this.parent = paramHoldTotalClickListener;
    }

    protected Object doInBackground(Object[] paramArrayOfObject) {
        return queryHoldTotal((Void[])paramArrayOfObject);
    }

    protected void onPostExecute(Object paramObject) {
        handleResult((Boolean)paramObject);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.parent.fragment.progressDialog =  DialogUtil.showProgressDialog(this.parent.fragment.context, "");
    }

    protected Boolean queryHoldTotal(Void[] paramArrayOfVoid) {

        Element resultNode = parent.fragment.tradeService.buildHoldQuery(1, "1000");
        resultMap = parent.fragment.tradeService.parsePositions(resultNode);
        return false;
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        if ((this.parent.fragment.progressDialog != null) &&
                (parent.fragment.progressDialog.isShowing())) {
            this.parent.fragment.progressDialog.dismiss();
        }

        if ((boolean) this.resultMap.get("result")) {

            Intent intent = new Intent();
            intent.setClass(this.parent.fragment.context, QueryHoldTotal.class);
            // Request code 1 is handled in DropOrderFragment.onActivityResult, which reloads
            // commodity, side, average price and quantity when result code 1 comes back.
            this.parent.fragment.startActivityForResult(intent, 1);
        }
        else {
            DialogUtil.showToast(this.parent.fragment.context, (String)resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
