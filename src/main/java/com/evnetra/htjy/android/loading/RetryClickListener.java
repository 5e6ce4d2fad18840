/*
 * Restarts loading from the retry button: resets the dots, cancels the old tasks, then rebuilds
 * and starts the chain.
 */
package com.evnetra.htjy.android.loading;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final LoadingTaskRunner owner;

    RetryClickListener(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.messageView.setText("...");
        // Old instances cannot execute again, so queueTasks creates fresh ones.
        this.owner.cancelTasks();
        this.owner.queueTasks();
        this.owner.startTasks();
    }
}
