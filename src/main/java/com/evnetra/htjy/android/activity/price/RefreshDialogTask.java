/*
 * Runs one time-line refresh on a worker thread while a progress dialog is shown. The dialog is
 * dismissed when the refresh returns, and dismissing it any other way cancels the task through
 * DialogDismissListener.
 */
package com.evnetra.htjy.android.activity.price;

import android.app.Dialog;
import android.os.AsyncTask;

import com.evnetra.htjy.android.util.DialogUtil;

/**
 *
 * @ClassName: RefreshDialogTask 
 * @Description: 刷新时显示加载对话框
 */
class RefreshDialogTask extends AsyncTask<Void, Void, Boolean> {
    Dialog dialog;

    final PriceDetailActivity activity;

    RefreshDialogTask(PriceDetailActivity priceDetailActivity) {
        super();
        activity = priceDetailActivity;
    }

    protected Boolean runInBackground(Void[] params) {
        activity.autoRefreshTimeLine();
        // The result is always null, and showResult ignores it and only closes the dialog.
        return null;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        dialog = DialogUtil.showProgressDialog(activity.context, "");
        // Set after the dialog is shown, so a dismiss from any source ends up in cancel(true).
        dialog.setOnDismissListener(new DialogDismissListener(this));
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);
        dialog.dismiss();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }
}
