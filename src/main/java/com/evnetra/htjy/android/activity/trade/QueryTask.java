/*
 * Runs the first capital-details query for BankQuery's start and end dates in the background and,
 * on success, opens BankQueryDe with the totals and rows. onPreExecute stores a progress dialog in
 * the activity. executeQuery keeps the parsed reply in result. showResult closes the dialog, then
 * either builds the intent or toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class QueryTask extends AsyncTask<Void, Void, Boolean> {
    final BankQuery activity;

    QueryTask(BankQuery bankQuery) {
        this.activity = bankQuery;
    }

    /**
     * Written on the background thread in executeQuery and read in showResult, which AsyncTask
     * runs on the UI thread after executeQuery returns.
     */
    HashMap<String, Object> result = new HashMap<String, Object>();

    @Override
    protected Boolean doInBackground(Void... params) {
        return executeQuery(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.dialog = DialogUtil.showProgressDialog(activity.context, "");
    }

    protected Boolean executeQuery(final Void... params) {
        ApiClient client = new ApiClient(activity.context);
        result = client
                .parseCapitalDetails(client.queryCapitalDetails(new String[]{activity.startDate, activity.endDate, "1"}));
        return false;
    }

    protected void showResult(Boolean result1) {
        super.onPostExecute(result1);

        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }

        // The parsed map must hold a Boolean under "result", or this unboxing cast throws.
        if ((Boolean) result.get("result")) {
            Intent intent_query = new Intent(activity.context,
                    BankQueryDe.class);
            intent_query.putExtra("starttime",
                    activity.startDate);
            intent_query.putExtra("endtime",
                    activity.endDate);
            // innum and outnum go as Integer extras and the money totals as Double, while the
            // amount and count totals go as strings, so the reader must use matching getters.
            intent_query.putExtra("innum",(Integer)(result.get("innum")));
            intent_query.putExtra("outnum",(Integer)(result.get("outnum")));
            intent_query.putExtra("totalInAmount",result.get("totalInAmount").toString());
            intent_query.putExtra("totalOutAmount", result.get("totalOutAmount").toString());
            intent_query.putExtra("totalCount", result.get("totalCount").toString());
            intent_query.putExtra("totalOutMoney",(Double)result.get("totalOutMoney"));
            intent_query.putExtra("totalInMoney",(Double)result.get("totalInMoney"));


            Bundle bundle = new Bundle();
            // The whole rows object is added as the only element, so the receiver gets a
            // one-element list whose first item holds all the rows.
            ArrayList list = new ArrayList<>();
            list.add(result.get("resource"));
            bundle.putParcelableArrayList("list", list);
            intent_query.putExtras(bundle);
            activity.context.startActivity(intent_query);
        } else {
            DialogUtil.showToast(activity.context, (String) result.get("message"),
                    Toast.LENGTH_SHORT);
        }

    }

}
