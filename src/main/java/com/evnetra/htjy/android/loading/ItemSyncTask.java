/*
 * Walks every spec item in the application's market config, requesting protocol info by the item's
 * order, parsing it and storing it on that item's data. The first failure of any kind stops the
 * loop with false, and items already handled keep their new info. On success the owner's next task
 * runs; on failure the owner's error dialog shows.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.ProtocolInfoEntity;
import com.evnetra.htjy.android.entity.SpecItem;

import java.util.List;

class ItemSyncTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    ItemSyncTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return syncItems(args);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishSync(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.tickLoadingMessage();
    }

    protected Boolean syncItems(Void... args) {
        // An empty item list skips the loop and reports success.
        List<SpecItem> itemList = owner.application.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem specItem : itemList) {
            byte[] responseContent;
            ProtocolInfoEntity responseClass;

            // A null body means the request produced nothing, and the whole sync fails at this
            // item.
            responseContent = owner.protocolRequest.getProtocolBase(specItem.getOrder());
            if (responseContent == null) {
                return false;
            }

            try {
                // A parse exception is logged and treated like a missing body rather than
                // propagated.
                responseClass = owner.protocolRequest.parseSessionInfo(responseContent);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            if (responseClass == null) {
                return false;
            }

            // A non-zero return code is logged with the server message, for example "3,<message>",
            // and fails the sync.
            if (responseClass.getReturnCode() != 0) {
                AppLog.error("服务器返回错误：" + responseClass.getReturnCode() + "," + responseClass.getMessage());
                return false;
            }

            // Stored only after every check passes, under the same order used for the request.
            owner.application.findTaskById(specItem.getOrder()).setSettings(responseClass);
        }

        return true;
    }

    protected void finishSync(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            // Only a full pass over all items continues the chain; any failure stops it at the
            // error dialog.
            owner.runNextTask();
        } else {
            owner.showErrorDialog(owner.networkErrorMessage);
        }
    }
}
