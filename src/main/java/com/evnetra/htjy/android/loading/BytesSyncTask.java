/*
 * Downloads raw data for every spec item in the market config, decodes it and stores the decoded
 * bytes on that item's data, in list order. The first null response, decode exception or null
 * decode stops the loop with false, and earlier items keep their new data. Success runs the
 * owner's next task; failure shows the owner's error dialog.
 */
package com.evnetra.htjy.android.loading;

import android.os.AsyncTask;

import com.evnetra.htjy.android.entity.SpecItem;

import java.util.List;

class BytesSyncTask extends AsyncTask<Void, Void, Boolean> {
    final LoadingTaskRunner owner;

    BytesSyncTask(LoadingTaskRunner owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Boolean doInBackground(Void... args) {
        return syncBytes(args);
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

    protected Boolean syncBytes(Void... args) {
        List<SpecItem> itemList = owner.application.getMarketData().getContent().getSpecGroup().getSpecItems();
        for (SpecItem specItem : itemList) {
            byte[] responseContent;
            byte[] decodedContent;

            // Requested by the item's order; a null result fails the whole sync at this item.
            responseContent = owner.protocolRequest.getLoginBase(specItem.getOrder());
            if (responseContent == null) {
                return false;
            }

            try {
                // A decode exception is logged and turned into failure instead of escaping the
                // background step.
                decodedContent = owner.protocolRequest.parseLoginKey(responseContent);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // A null from the decoder is treated the same as a decode exception.
            if (decodedContent == null) {
                return false;
            }

            // Only decoded bytes are stored, never the raw response.
            owner.application.findTaskById(specItem.getOrder()).setData(decodedContent);
        }

        return true;
    }

    protected void finishSync(Boolean result) {
        super.onPostExecute(result);

        if (result) {
            // The chain moves on only after every item was decoded and stored.
            owner.runNextTask();
        } else {
            owner.showErrorDialog(owner.networkErrorMessage);
        }
    }
}
