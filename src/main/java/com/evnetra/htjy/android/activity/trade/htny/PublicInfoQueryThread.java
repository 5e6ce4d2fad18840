/*
 * Runs the announcement query that includes lose-time bounds on a plain thread. On success it
 * starts PublicInfoLoader with the first page and the filters for later pages. Errors go to the
 * owner's handler instead of a toast: what 0 when the parsed map is null, and what 1 with the map
 * when the server reports failure. The caller passes all four times to the constructor; the
 * keyword and plainQuery are read from the owner when run executes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.evnetra.htjy.android.network.protocol.PublicInfoClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 历史公告查询线程
 */
class PublicInfoQueryThread extends Thread {

    final PublicInfo owner;
    final String startTime;
    final String endTime;
    final String startTimeLose;
    final String endTimeLose;

    PublicInfoQueryThread(PublicInfo owner, String startTime, String endTime,
                          String startTimeLose, String endTimeLose) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTimeLose = startTimeLose;
        this.endTimeLose = endTimeLose;
    }

    @Override
    public void run() {
        HashMap<String, Object> resource = new HashMap<>();
        PublicInfoClient publicInfoClient = new PublicInfoClient(
                owner.context);

        String[] queryParameters = {
                "2",
                startTime, endTime, startTimeLose, endTimeLose, owner.keyword,
                "1"};
        resource = publicInfoClient.parseNoticeList(publicInfoClient
                .queryNoticeList(queryParameters));

        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }

        if (resource == null) {
            owner.handler.sendEmptyMessage(0);
        } else {
            if ((Boolean) resource.get("result")) {
                Intent intent = new Intent(owner.context,
                        PublicInfoLoader.class);
                intent.putExtra("isVisable",
                        owner.plainQuery);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("startTime_Lose", startTimeLose);
                intent.putExtra("endTime_Lose", endTimeLose);
                intent.putExtra("title", owner.keyword);
                // "num" is "2" here instead of "1" as in PublicInfoQueryTask, matching the first
                // element of the request; the lose times are passed on unchanged.
                intent.putExtra("num", "2");
                intent.putExtra("totalCount", resource.get("totalCount")
                        .toString());

                Bundle data = new Bundle();
                ArrayList buff = new ArrayList<>();
                buff.add(resource.get("RESOUCE"));
                data.putParcelableArrayList("list", buff);
                intent.putExtras(data);

                owner.context.startActivity(intent);
            } else {
                // The whole parsed map goes in msg.obj, so PublicInfoHandler can read its
                // "message" entry on the UI thread.
                Message msg = owner.handler.obtainMessage(1,
                        resource);
                owner.handler.sendMessage(msg);
            }
        }
    }
}
