/*
 * Runs an announcement query in the background and, on success, opens PublicInfoLoader with the
 * first page and every filter it needs for later pages. The constructor reads and converts the
 * date fields once. The same strings then go into both the request and the extras. The outcome
 * comes from the parsed map kept in the result field, not from the Boolean passed through
 * AsyncTask.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.PublicInfoClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 历史公告查询异步任务
 */
class PublicInfoQueryTask extends
        AsyncTask<Void, Void, Boolean> {
    final PublicInfo owner;
    Dialog progressDialog;
    HashMap<String, Object> result = new HashMap<>();
    DialogUtil util = new DialogUtil();
    String startTime;
    String endTime;

    PublicInfoQueryTask(PublicInfo publicInfo) {
        this.owner = publicInfo;
        // Converted here, so the query uses the dates in the fields at the moment the task is
        // created.
        startTime = util.toQueryTime(owner.startTime.getText().toString(), true);
        endTime = util.toQueryEndTime(owner.endTime.getText()
                .toString(), true);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = util.showProgressDialog(owner.context,
                "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        PublicInfoClient publicInfoClient = new PublicInfoClient(
                owner.context);

        // The leading "1" matches the "num" extra below, where PublicInfoQueryThread uses "2". The
        // two empty strings fill the lose-time slots, and the last "1" is the start position of
        // the first page.
        String[] queryParameters = {
                "1",
                startTime, endTime,
                "",
                "",
                owner.keyword,
                "1"};
        result = publicInfoClient.parseNoticeList(publicInfoClient
                .queryNoticeList(queryParameters));

        return false;
    }

    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected void showResult(Boolean result) {
        super.onPostExecute(result);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (this.result != null) {
            if ((Boolean) this.result.get("result")) {
                Intent intent = new Intent(owner.context,
                        PublicInfoLoader.class);
                // These extras mirror the query so PublicInfoLoader can rebuild it for later
                // pages. The two lose-time extras are empty, matching the request.
                intent.putExtra("isVisable",
                        owner.plainQuery);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("startTime_Lose", "");
                intent.putExtra("endTime_Lose", "");
                intent.putExtra("title", owner.keyword);
                intent.putExtra("num", "1");
                intent.putExtra("totalCount", this.result.get("totalCount")
                        .toString());

                Bundle data = new Bundle();
                ArrayList buff = new ArrayList<>();
                buff.add(this.result.get("RESOUCE"));
                data.putParcelableArrayList("list", buff);
                intent.putExtras(data);
                owner.context.startActivity(intent);
            } else {
                util.showToast(owner.context,
                        (String) this.result.get("message"),
                        Toast.LENGTH_SHORT);
            }
        } else {
            Toast.makeText(owner.context, "服务器返回数据失败",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
