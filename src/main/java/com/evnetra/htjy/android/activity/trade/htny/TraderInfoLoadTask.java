/*
 * Loads one trader's details for TraderInfo behind a progress dialog that belongs to this task,
 * not to the activity. The loaded field chooses the action. Only value 1 sends a TraderApi query
 * by traderId; on success the returned TraderEntity goes to showInfo, and otherwise the server
 * message is toasted. A null result toasts a generic failure text.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.TraderEntity;
import com.evnetra.htjy.android.network.protocol.TraderApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class TraderInfoLoadTask extends AsyncTask<Void, Void, Boolean> {
    HashMap<String, Object> result = new HashMap<String, Object>();
    Dialog dialog;
    final TraderInfo info;

    TraderInfoLoadTask(TraderInfo info) {
        this.info = info;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = DialogUtil.showProgressDialog(info.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        // For any other loaded value, result stays the empty map, so onPostExecute shows nothing.
        if (info.loaded == 1) {
            TraderApi api = new TraderApi(info.context);
            result = api.parseResult(api.buildQuery(info.traderId));
        } else if (info.loaded == 2) {
        } else if (info.loaded == 3) {
        } else if (info.loaded == 4) {

        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        if (result != null) {

            if (info.loaded == 1) {
                if ((Boolean)result.get("result")) {
                    // The entity is read under the key RESOUCE, and that spelling must match the
                    // map's key exactly.
                    info.showInfo((TraderEntity) result.get("RESOUCE"));
                } else {
                    DialogUtil.showToast(info.context, (String)result.get("message"), Toast.LENGTH_SHORT);
                }
            } else if (info.loaded == 2) {
            } else if (info.loaded == 3) {
            } else if (info.loaded == 4) {
            }

        }  else {
            DialogUtil.showToast(info.context, "服务器返回数据失败", Toast.LENGTH_SHORT);
        }

    }
}
