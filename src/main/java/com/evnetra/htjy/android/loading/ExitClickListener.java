/*
 * Dialog listener that ignores which button was pressed, closes the owner's activity and then ends
 * the whole process.
 */
package com.evnetra.htjy.android.loading;

import android.content.DialogInterface;

/**
 * App弹窗：退出
 */
class ExitClickListener implements DialogInterface.OnClickListener {
    final LoadingTaskRunner owner;

    ExitClickListener(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    /**
     * App弹窗：退出
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
        // Exits with status 0 right after finish(), so the process does not outlive the dialog.
        System.exit(0);
    }
}
