/*
 * Loads the order list for the activity's stuff code off the UI thread and shows it in the
 * adapter. onPreExecute can show a progress dialog, and loadList queries and parses the records in
 * the background. onListResult then runs on the UI thread: it closes the dialog and either fills
 * the adapter or shows the server message as a toast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.os.AsyncTask;

import android.widget.Toast;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

class GuaPaiListLoadTask extends AsyncTask<Void, Void, Boolean> {
    private final GuaPaiListActivity activity;
    private Dialog loadingDialog;
    private final boolean showDialog;
    private final boolean sellMode;
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private TradeRequest api;

    GuaPaiListLoadTask(
            GuaPaiListActivity activity, boolean showDialog, boolean isSell) {
        this.activity = activity;
        this.showDialog = showDialog;
        this.sellMode = isSell;
        api = new TradeRequest(this.activity.context);
    }

    @Override
    protected void onPreExecute() {
        if (showDialog == true) {
            loadingDialog = DialogUtil.showProgressDialog(activity.context, "");
        }
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadList(params);
    }

    protected Boolean loadList(Void... voids) {
        // The sell flag sets the second and third query arguments: sell mode sends 2 and 0,
        // otherwise 1 and 1. Page 1 and PRI are fixed.
        JSONObject response = api.querySellBuyRecords(1, "", activity.stuffCode,
                (sellMode ? "2" : "1"), (sellMode ? "0" : "1"), "PRI");
        result = api.parseOrderRecords(response, activity.stuffCode);
        return false;
    }

    protected void onPostExecute(Boolean success) {
        onListResult(success);
    }

    protected void onListResult(Boolean success) {
        super.onPostExecute(success);
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // Success is read from the result entry of the parsed map; the Boolean passed in does not
        // decide the branch.
        if ((Boolean) result.get("result")) {
            activity.adapter.setItems((ArrayList) result.get("RESOUCE"));
        } else {
            String message = (String) result.get("message");
            DialogUtil.showToast(activity.context, message,
                    Toast.LENGTH_SHORT);
        }
    }
}
