/*
 * Sends the transfer request that TransferSubmitClick prepared, in the background, and reports the
 * outcome in a dialog. onPreExecute stores a progress dialog in the activity. executeTransfer
 * submits activity.items and keeps the parsed reply. showResult closes the progress dialog and
 * shows either "转账成功！" (transfer succeeded) or the server message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class TransferTask extends AsyncTask<Void, Void, Boolean> {
    final BankOperateTransfer activity;

    TransferTask(BankOperateTransfer bankOperateTransfer) {
        this.activity = bankOperateTransfer;
    }

    /**
     * Parsed reply; it must hold a Boolean under "result" and, on failure, a String under
     * "message".
     */
    HashMap<String, Object> result = new HashMap<String, Object>();

    @Override
    protected Boolean doInBackground(Void... params) {
        return executeTransfer(params);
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

    protected Boolean executeTransfer(final Void... params) {
        ApiClient client = new ApiClient(activity.context);
        result = client.parseCrossBankTransfer(client
                .submitCrossBankTransfer(activity.items));
        return false;
    }

    protected void showResult(Boolean result1) {
        super.onPostExecute(result1);

        // The null and isShowing checks cover a progress dialog that was never set or is already
        // closed.
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }


        if ((Boolean) result.get("result")) {
            new AlertDialog.Builder(activity.context).setTitle("交易提示")
                    .setMessage("转账成功！").setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("确定", new TransferSuccessClick(this))
                    .create().show();
        } else {
            new AlertDialog.Builder(activity.context).setTitle("交易提示")
                    .setMessage((String) result.get("message"))
                    .setIcon(R.drawable.ic_launcher)
                    .setPositiveButton("确定", new TransferFailClick(this))
                    .create().show();
        }

    }

}
