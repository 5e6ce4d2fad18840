/*
 * Runs the first-page query for one of six report kinds chosen by the Capital screen's queryType,
 * then opens the matching result screen. The constructor reads and converts the start and end date
 * fields when the task is created, so later edits to those fields do not change this query. The
 * background step calls the ApiClient build and parse pair for that kind, starting at row "1". The
 * result step packs total, titles, content and time range into an Intent, dismisses the owner's
 * progress dialog, and then either starts the result screen or toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalQueryTask extends AsyncTask {
    String endTime;
    final Capital owner;
    HashMap<String, Object> resultMap = new HashMap<>();
    String startTime;

    CapitalQueryTask(Capital capital) {
        owner = capital;
        // Both dates are converted on the creating thread, before execute, so the worker thread
        // never reads the views.
        startTime = DialogUtil.toQueryTime(owner.startTimeView.getText().toString(), true);
        endTime = DialogUtil.toQueryEndTime(owner.endTimeView.getText().toString(), true);
    }

    protected Boolean queryData(Void... voidArr) {
        ApiClient apiClient = new ApiClient(owner.context);
        // queryType 0 to 5 selects close positions, orders, holdings, funds flow, funds statistics
        // or trade interest; any other value leaves resultMap as the empty map from the field
        // initializer.
        if (owner.queryType == 0) {
            resultMap = apiClient.parseCustomerClosePositions(apiClient.buildCustomerClosePositionQuery(startTime, endTime, "1"));
        } else if (owner.queryType == 1) {
            resultMap = apiClient.parseCustomerOrders(apiClient.buildCustomerOrdersQuery(startTime, endTime, "1"));
        } else if (owner.queryType == 2) {
            resultMap = apiClient.parseCustomerHolds(apiClient.buildCustomerHoldQuery(startTime, endTime, "1"));
        } else if (owner.queryType == 3) {
            resultMap = apiClient.parseCustomerFundsFlow(apiClient.buildCustomerFundsFlowQuery(startTime, endTime, "1"));
        } else if (owner.queryType == 4) {
            resultMap = apiClient.parseCustomerFundsStat(apiClient.buildCustomerFundsStatQuery(startTime, endTime, "1"));
        } else if (owner.queryType == 5) {
            resultMap = apiClient.parseCustomerTradeInterest(apiClient.buildCustomerTradeInterestQuery(startTime, endTime, "1"));
        }
        return false;
    }

    protected void handleResult(Boolean bool) {
        super.onPostExecute(bool);
        Intent intent = new Intent();
        // Extras are filled before "result" is checked; on failure the intent is built but never
        // started.
        intent.putExtra("total", (Integer) resultMap.get("resourcetotal"));
        intent.putExtra("FormTitle", (String[]) resultMap.get("resourcetitle"));
        Bundle bundle = new Bundle();
        ArrayList arrayList = new ArrayList();
        // Type 5 sends "dayinterest" as a plain extra instead of wrapping "resourcecontent" under
        // "list"; its bundle is still added, but empty.
        if (owner.queryType != 5) {
            arrayList.add(resultMap.get("resourcecontent"));
            bundle.putParcelableArrayList("list", arrayList);
        } else {
            intent.putExtra("dayinterest", (ArrayList) resultMap.get("dayinterest"));
        }
        intent.putExtras(bundle);
        // The converted times travel with the intent, so the result screen receives the same range
        // this query used.
        intent.putExtra("starttime", startTime);
        intent.putExtra("endtime", endTime);
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // The queryType order here matches the query chain above, so each report kind opens the
        // screen built for its data, e.g. type 3 opens CapitalFlowForm.
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            if (owner.queryType == 0) {
                intent.setClass(owner.context, CapitalDrop.class);
                owner.startActivity(intent);
            } else if (owner.queryType == 1) {
                intent.setClass(owner.context, CapitalDeal.class);
                owner.startActivity(intent);
            } else if (owner.queryType == 2) {
                intent.setClass(owner.context, CapitalHold.class);
                owner.startActivity(intent);
            } else if (owner.queryType == 3) {
                intent.setClass(owner.context, CapitalFlowForm.class);
                owner.startActivity(intent);
            } else if (owner.queryType == 4) {
                intent.setClass(owner.context, CapitalStateForm.class);
                owner.startActivity(intent);
            } else if (owner.queryType == 5) {
                intent.setClass(owner.context, CapitalInterestForm.class);
                owner.startActivity(intent);
            }
        } else {
            DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    protected Object doInBackground(Object[] objArr) {
        return queryData((Void[]) objArr);
    }

    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }
}
