/*
 * Loads the open-bank list for TradeActivityMenu behind a progress dialog held in menu.dialog, and
 * toasts the server message when the result reports failure.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class MenuLoadTask extends AsyncTask<Void, Void, Boolean> {
    HashMap<String, Object> result = new HashMap<String, Object>();
    final TradeActivityMenu menu;

    MenuLoadTask(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        menu.dialog = DialogUtil.showProgressDialog(menu.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        // The request is sent only while pendingCount equals noneState; otherwise result stays the
        // empty map and nothing is shown.
        if (menu.pendingCount == menu.noneState) {
            BankRequest request = new BankRequest(menu.context);
            result = request.openBankList(request.queryUserInfo(78));
        }

        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (menu.dialog != null && menu.dialog.isShowing()) {
            menu.dialog.dismiss();
        }
        // Boolean.FALSE.equals tolerates a missing or non-Boolean entry, so an empty result map
        // gives no toast.
        if (Boolean.FALSE.equals(result.get("result"))) {
            DialogUtil.showToast(menu.context, (String)result.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
