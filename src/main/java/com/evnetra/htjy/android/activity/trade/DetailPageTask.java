/*
 * Loads the next page of capital details in the background and appends it to BankQueryDe.
 * onPreExecute stores a progress dialog in the activity. fetchPage advances queriedCount and
 * queries that page. showPage closes the dialog and then either appends the rows and totals or
 * rolls the page count back and toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class DetailPageTask extends AsyncTask<Void, Void, Boolean> {
    final BankQueryDe activity;

    DetailPageTask(BankQueryDe bankQueryDe) {
        this.activity = bankQueryDe;
    }

    /**
     * Parsed reply, written on the background thread and read in showPage, which expects the keys
     * result, resource, innum, outnum, totalOutMoney, totalInMoney and message.
     */
    HashMap<String, Object> result = new HashMap<String, Object>();

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchPage(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showPage(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.dialog = DialogUtil.showProgressDialog(activity.context, "");
    }

    protected Boolean fetchPage(final Void... params) {
        // The count is raised before the request so the start index points at the new page;
        // showPage lowers it again on failure.
        activity.queriedCount++;
        // 每页20条，从下一页的第一条开始
        String[] items = {activity.startTime, activity.endTime,
                String.valueOf(activity.queriedCount * 20 + 1)};
        ApiClient client = new ApiClient(activity.context);
        result = client.parseCapitalDetails(client.queryCapitalDetails(items));
        return false;
    }

    protected void showPage(Boolean result1) {
        super.onPostExecute(result1);

        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }


        // A missing "result" key makes this unboxing cast throw, so the parser must always set it.
        if ((Boolean) result.get("result")) {
            activity.appendResult((ArrayList<ArrayList<String>>) result.get("resource"),
                    (Integer) result.get("innum"), (Integer) result.get("outnum"),
                    (Double) result.get("totalOutMoney"), (Double) result.get("totalInMoney"));


        } else {
            // Undo the increment so that a later retry asks for the same page again.
            activity.queriedCount--;
            DialogUtil.showToast(activity.context, (String) result.get("message"),
                    Toast.LENGTH_SHORT);
        }

    }

}
