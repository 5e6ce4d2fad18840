/*
 * Background task that fetches account information for a ReadOnlyAccountAdapter and opens the
 * AccountInfo screen on success. onPreExecute shows a progress dialog kept on the adapter.
 * checkLogin runs off the main thread and, when the adapter's pendingAction is 1, fills resultMap
 * from the parsed service reply. handleResult then runs on the main thread, dismisses the dialog,
 * and either starts the activity or toasts the reply's message.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Intent;
import android.os.AsyncTask;

import android.widget.Toast;
import com.evnetra.htjy.android.activity.trade.AccountInfo;
import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

/*package*/
class AccountInfoTask extends AsyncTask {

    @Override
    protected Object doInBackground(Object aobj[]) {
        // The varargs array from execute is cast to Void[], so the task must be started with a
        // Void[] argument; a plain Object[] would fail the cast.
        return checkLogin((Void[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        adapter.progressDialog = DialogUtil.showProgressDialog(adapter.context, "");
    }

    protected Boolean checkLogin(Void avoid[]) {
        TradeService service = new TradeService(adapter.context);
        if (adapter.pendingAction == 1) {
            Element xml = service.buildAccountInfo();
            // The parsed map replaces the empty one made in the constructor; handleResult reads
            // its "result" Boolean and its "message" string.
            resultMap = service.parseAccountInfo(xml);
        } else if (adapter.pendingAction == 2) {
        }
        // handleResult does not branch on this flag; the outcome reaches the main thread through
        // resultMap instead.
        return false;
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        // The dialog is dismissed only if it was created and is still showing.
        if (adapter.progressDialog != null && adapter.progressDialog.isShowing()) {
            adapter.progressDialog.dismiss();
        }

        // The map must hold a Boolean under "result" here, since the value is unboxed directly.
        if ((Boolean) resultMap.get("result")) {
            if (adapter.pendingAction == 1) {
                Intent intent = new Intent(adapter.context, AccountInfo.class);
                adapter.context.startActivity(intent);
            } else if (adapter.pendingAction == 2) {
            }
        } else {
            DialogUtil.showToast(adapter.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }

    final ReadOnlyAccountAdapter adapter;
    HashMap<String, Object> resultMap;

    AccountInfoTask(ReadOnlyAccountAdapter adapter) {
        super();
        resultMap = new HashMap<String, Object>();
        this.adapter = adapter;
    }
}
