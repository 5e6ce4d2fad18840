/*
 * Fetches the next page of the announcement list in the background and appends it to the loader
 * screen. The query reuses the filter fields held by PublicInfoLoader plus a start position
 * derived from pageIndex. On success pageIndex goes up and the rows under "RESOUCE" are appended.
 * On failure the server message or a generic text is shown as a toast. The loading dialog is
 * shared with DetailTask through owner.loadingDialog.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.PublicInfoClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class LoadMoreTask extends AsyncTask<Void, Void, Boolean> {

    final PublicInfoLoader owner;
    HashMap<String, Object> result = new HashMap<>();

    LoadMoreTask(PublicInfoLoader owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loadingDialog = DialogUtil.showProgressDialog(owner.context,
                "");
    }

    protected Boolean doInBackground(Void... params) {
        return loadNextPage(params);
    }

    protected Boolean loadNextPage(Void... params) {
        PublicInfoClient publicInfoClient = new PublicInfoClient(
                owner.context);
        String[] queryParameters = {owner.accountNum, owner.startTime,
                owner.endTime, owner.startTimeLose, owner.endTimeLose,
                owner.title,
                String.valueOf((owner.pageIndex + 1) * 20 + 1)};
        result = publicInfoClient.parseNoticeList(publicInfoClient
                .queryNoticeList(queryParameters));

        return false;
    }

    protected void onPostExecute(Boolean result) {
        showNextPage(result);
    }

    protected void showNextPage(Boolean result) {
        super.onPostExecute(result);

        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }

        if (this.result != null) {
            if ((Boolean) this.result.get("result")) {
                // pageIndex moves forward only on a successful reply, so a failed load asks for
                // the same position again next time.
                owner.pageIndex++;
                owner.appendItems((ArrayList) this.result
                        .get("RESOUCE"));
            } else {
                DialogUtil.showToast(owner.context,
                        (String) this.result.get("message"),
                        Toast.LENGTH_SHORT);
            }
        } else {
            Toast.makeText(owner.context, "服务器返回数据失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
