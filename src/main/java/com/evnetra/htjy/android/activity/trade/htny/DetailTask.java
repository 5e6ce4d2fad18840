/*
 * Fetches the content of one announcement in the background for the list screen and opens
 * PublicInfoDetail with it. onPreExecute shows a loading dialog kept on the owner. queryDetail
 * sends owner.extraText, "1" and owner.unusedText and stores the parsed map, and showDetail closes
 * the dialog and branches on that map. A null map gives a generic server-failure toast. Otherwise
 * the "result" entry chooses between opening the detail screen and toasting the returned message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.PublicInfoClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class DetailTask extends
        AsyncTask<Void, Void, Boolean> {

    final PublicInfoLoader owner;
    HashMap<String, Object> result = new HashMap<>();

    DetailTask(PublicInfoLoader owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loadingDialog = DialogUtil.showProgressDialog(owner.context,
                "");
    }

    protected Boolean doInBackground(Void... params) {
        return queryDetail(params);
    }

    protected Boolean queryDetail(Void... params) {
        PublicInfoClient publicInfoClient = new PublicInfoClient(
                owner.context);
        // ListItemClickListener sets extraText and unusedText from columns 0 and 2 of the tapped
        // row before this task runs.
        String[] queryParameters = {owner.extraText,
                "1",
                owner.unusedText};
        result = publicInfoClient.parseNoticeContent(publicInfoClient
                .queryNoticeContent(queryParameters));

        return false;
    }

    protected void onPostExecute(Boolean result) {
        showDetail(result);
    }

    protected void showDetail(Boolean result) {
        super.onPostExecute(result);

        if (owner.loadingDialog != null && owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }

        if (this.result != null) {
            if ((Boolean) this.result.get("result")) {
                Intent intent = new Intent(owner.context,
                        PublicInfoDetail.class);
                Bundle data = new Bundle();
                ArrayList buff = new ArrayList<>();
                // Only the "RESOUCE" entry is passed on, as the single element of the "list"
                // extra.
                buff.add(this.result.get("RESOUCE"));
                data.putParcelableArrayList("list", buff);
                intent.putExtras(data);
                owner.context.startActivity(intent);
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
