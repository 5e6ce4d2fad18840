/*
 * Requests cancellation of the owning refresh task, with thread interruption allowed, whenever its
 * loading dialog is dismissed, including the dismiss done after the task completes.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.DialogInterface;

/**
 *
 * @ClassName: DialogDismissListener 
 * @Description: 行情对话框隐藏监听
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final RefreshDialogTask task;

    DialogDismissListener(RefreshDialogTask refreshDialogTask) {
        super();
        this.task = refreshDialogTask;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        this.task.cancel(true);
    }
}
