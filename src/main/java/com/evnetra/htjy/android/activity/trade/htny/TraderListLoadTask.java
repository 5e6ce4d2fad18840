/*
 * Fetches the trader list for TraderList behind a progress dialog that belongs to this task. It
 * builds a TraderListAdapter from the returned TraderEntity list and sets it on listView. A failed
 * result toasts the server message, and a null one toasts a generic failure text.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.adapter.TraderListAdapter;
import com.evnetra.htjy.android.entity.TraderEntity;
import com.evnetra.htjy.android.network.protocol.TraderApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

class TraderListLoadTask extends AsyncTask<Void, Void, Boolean> {
    HashMap<String, Object> result = new HashMap<String, Object>();
    Dialog dialog;
    final TraderList list;

    TraderListLoadTask(TraderList list) {
        this.list = list;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = DialogUtil.showProgressDialog(list.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        TraderApi api = new TraderApi(list.context);
        // The request arguments are fixed values, so every run asks for the same page; the
        // returned boolean is not read.
        result = api.parseResponse2(api.createRequest(1, "20", ""));
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (result != null) {
            if ((Boolean)result.get("result")) {
                // list.adapter is replaced here, and TraderItemClick reads its rows from it, so
                // taps resolve entities from the list loaded most recently.
                list.adapter = new TraderListAdapter(list.context, (List<TraderEntity>) result.get("RESOUCE"));
                list.listView.setAdapter(list.adapter);
            } else {
                DialogUtil.showToast(list.context, (String)result.get("message"), Toast.LENGTH_SHORT);
            }
        }  else {
            DialogUtil.showToast(list.context, "服务器返回数据失败", Toast.LENGTH_SHORT);
        }
    }
}
