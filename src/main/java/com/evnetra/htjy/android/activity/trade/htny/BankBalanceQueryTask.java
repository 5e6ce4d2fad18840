/*
 * Queries a bank's funds for the BankBalance screen. onPreExecute shows a progress dialog and
 * copies the selected bank code and the remainInput text into params. doInBackground sends them
 * through BankRequest. onPostExecute dismisses the dialog, then either shows the returned figure
 * in remainLabel or toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class BankBalanceQueryTask extends AsyncTask<Void, Void, Boolean> {
    HashMap<String, Object> result = new HashMap<String, Object>();
    String[] params = new String[2];
    final BankBalance balance;

    BankBalanceQueryTask(BankBalance balance) {
        this.balance = balance;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        balance.dialog = DialogUtil.showProgressDialog(balance.context, "");
        params[0] = balance.bankCodes.get(balance.selectedIndex);
        // The typed amount is copied into params before the next line clears the field, so the
        // request still carries what the user entered.
        params[1] = balance.remainInput.getText().toString();
        balance.remainInput.setText("");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        BankRequest request = new BankRequest(balance.context);
        // this.params is the two-element field, not the varargs argument; the returned boolean is
        // not read, and the outcome travels in result.
        result = request.parseBankFunds(request.queryBankFunds(this.params));
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (balance.dialog != null && balance.dialog.isShowing()) {
            balance.dialog.dismiss();
        }
        if ((Boolean)result.get("result")) {
            balance.remainLabel.setVisibility(View.VISIBLE);
            balance.remainLabel.setText((String)result.get("resource"));
        }else {
            DialogUtil.showToast(balance.context, (String)result.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
