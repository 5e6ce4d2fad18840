/*
 * Queries firm info through TradeRequest in the background and opens AccountInfo when the response
 * reports success. onPreExecute creates the owner's progress dialog, doInBackground fills
 * resultMap, and onPostExecute dismisses the dialog and reads resultMap on the UI thread. The
 * owner's position field, set by the listeners before the task starts, chooses the branch.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.activity.trade.htny.AccountInfo;
import com.evnetra.htjy.android.network.protocol.TradeRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class AccountLoadTask extends AsyncTask<Void, Void, Boolean> {

    final MainTabItemRow owner;
    /**
     * Written on the background thread and read later in showResult. It starts as an empty map, so
     * showResult always has a map to read.
     */
    HashMap<String, Object> resultMap = new HashMap<String, Object>();

    AccountLoadTask(MainTabItemRow owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog = DialogUtil.showProgressDialog(
                owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return fetchAccountInfo(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }


    protected Boolean fetchAccountInfo(Void... params) {
        TradeRequest request = new TradeRequest(owner.context);
        // Only position 1 sends a network request; any other value leaves resultMap as the initial
        // empty map.
        if (owner.position == 1) {
            resultMap = request.parseFirmInfo(request
                    .queryFirmInfo());
        } else if (owner.position == 2) {

        }
        return false;
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);
        // Dismisses only if the dialog exists and is still showing, so a dialog already closed
        // elsewhere is not dismissed again.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }

        // Success is read from the map's "result" entry, not from the Boolean passed in.
        Object ok = resultMap.get("result");
        if (Boolean.TRUE.equals(ok)) {
            if (owner.position == 1) {
                owner.context
                        .startActivity(new Intent(owner.context, AccountInfo.class));
            } else if (owner.position == 2) {

            }
        } else if (ok != null) {
            // On failure, the map's "message" entry is shown as a short toast.
            DialogUtil.showToast(owner.context,
                    (String) resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
