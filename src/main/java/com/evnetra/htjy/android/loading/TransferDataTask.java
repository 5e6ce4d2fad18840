/*
 * Queries open-account services and parses the reply, then runs a one-time member migration and
 * continues the chain. transferData swallows every exception and always returns false.
 * finishTransfer ignores that result, so the chain always advances.
 */
package com.evnetra.htjy.android.loading;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.manager.MemberStore;

import java.util.HashMap;

import org.w3c.dom.Element;

class TransferDataTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    TransferDataTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.transferData(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        this.finishTransfer(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.owner.tickLoadingMessage();
    }

    protected Boolean transferData(Void... params) {
        try {
            AccountApi client = new AccountApi(this.owner.activity);
            Element responseXml = client.buildQueryOpenAccountRequest();
            // A null reply skips parsing, and the result is still false.
            if (responseXml != null) {
                new HashMap<String, Object>();
                new AccountApi(this.owner.activity).parseServices(responseXml);
            }
        } catch (Exception e) {
        }

        return false;
    }

    protected void finishTransfer(Boolean result) {
        super.onPostExecute(result);
        SharedPreferences sharedPreferences = this.owner.activity.getSharedPreferences("NEED_TRANSFER_DATE", Context.MODE_PRIVATE);
        // The flag defaults to true when absent, so the first launch migrates.
        Boolean needTransferData = sharedPreferences.getBoolean("NEED_TRANSFER_DATE", true);
        // the member data is migrated only once
        if (needTransferData) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("NEED_TRANSFER_DATE", false);
            // commit writes synchronously, so the flag is stored as false before syncMembers runs.
            editor.commit();
            new MemberStore(owner.activity).syncMembers();
        }

        this.owner.runNextTask();
    }
}
