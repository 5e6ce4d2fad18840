/*
 * Entry screen that sends a logged-in user straight to HtnyMainTabActivity and finishes. Otherwise
 * a LoadingTaskRunner from TradeHandlerFactory supplies the view and runs its startup tasks. Back
 * is ignored, and destroying the screen cancels any loading still in progress.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evnetra.htjy.android.flavor.resolver.TradeHandlerFactory;
import com.evnetra.htjy.android.loading.LoadingTaskRunner;

/**
 * 应用程序启动
 */
public class WelcomeActivity extends AsyncTaskActivity {

    private LoadingTaskRunner startupPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LoginState.isLoggedIn()) {
            Intent mainIntent = new Intent(this, HtnyMainTabActivity.class);
            startActivity(mainIntent);
            finish();
        } else {
            startupPage = TradeHandlerFactory.createTradeHandler(this);
            setContentView(startupPage.createView());
            startupPage.startTasks();
        }

    }

    @Override
    public void onBackPressed() {
        // do nothing,disable back button
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the logged-in branch ran, since the runner is only created in the other
        // branch.
        if (startupPage != null) {
            startupPage.cancelLoading();
        }
    }

}
