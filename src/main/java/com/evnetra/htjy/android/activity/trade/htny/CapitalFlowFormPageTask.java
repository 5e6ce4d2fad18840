/*
 * Loads the next page of customer funds-flow records for the CapitalFlowForm screen and passes it
 * to that screen's showRecords. onPreExecute shows a progress dialog stored on the owner. The
 * worker thread then advances the owner's page counter and queries from a 1-based start row. The
 * result step dismisses the dialog and either shows the records or rolls the counter back and
 * toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class CapitalFlowFormPageTask extends AsyncTask {
    final CapitalFlowForm owner;
    HashMap<String, Object> resultMap = new HashMap<>();

    CapitalFlowFormPageTask(CapitalFlowForm capitalFlowForm) {
        this.owner = capitalFlowForm;
    }

    protected Boolean fetchNextPage(Void... voidArr) {
        ApiClient apiClient = new ApiClient(owner.context);
        // The counter is raised before the query so the new page's offset is used; handleResult
        // lowers it again on failure, so a failed load does not skip a page.
        owner.position++;
        // Start row is position*20+1: with position 3 after the increment, the query starts at row
        // 61, giving pages of 20 rows.
        resultMap = apiClient.parseCustomerFundsFlow(apiClient.buildCustomerFundsFlowQuery(owner.startTime, owner.endTime, "" + ((owner.position * 20) + 1)));
        return false;
    }

    protected void handleResult(Boolean bool) {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        // resultMap must hold a Boolean under "result"; on success the total, titles and content
        // are read with fixed casts.
        if (((Boolean) resultMap.get("result")).booleanValue()) {
            owner.showRecords(((Integer) resultMap.get("resourcetotal")).intValue(), (String[]) resultMap.get("resourcetitle"), (ArrayList) resultMap.get("resourcecontent"));
        } else {
            owner.position--;
            DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    protected Object doInBackground(Object[] objArr) {
        return fetchNextPage((Void[]) objArr);
    }

    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }
}
