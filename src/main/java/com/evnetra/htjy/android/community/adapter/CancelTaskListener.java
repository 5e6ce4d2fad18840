/*
 * Cancels a LikeTask when its progress dialog is cancelled. cancel(true) may interrupt the running
 * request, and AsyncTask then calls onCancelled instead of onPostExecute.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.DialogInterface;

class CancelTaskListener implements DialogInterface.OnCancelListener {
    final CircleListAdapter.LikeTask task;

    CancelTaskListener(CircleListAdapter.LikeTask task) {
        this.task = task;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }
}
