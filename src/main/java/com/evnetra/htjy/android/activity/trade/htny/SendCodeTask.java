/*
 * Requests a verification code for VerifyPhone behind a progress dialog. ServerProtocol builds the
 * request from the account text, platformId, envirId and url. On success, the task stores the
 * returned ssid and toasts the phone's tail number. On failure it toasts the server message, and a
 * null response closes the screen.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

class SendCodeTask extends AsyncTask<Void, Void, Boolean> {
    HashMap<String, Object> result = new HashMap<String, Object>();
    final VerifyPhone phone;

    SendCodeTask(VerifyPhone phone) {
        this.phone = phone;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        phone.dialog = DialogUtil.showProgressDialog(phone.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        ServerProtocol protocol = new ServerProtocol(phone.context);
        result = protocol.request(protocol.buildForgetPasswordRequest(phone.accountEdit.getText().toString(), phone.platformId, phone.envirId, phone.url));
        return false;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        if (phone.dialog != null && phone.dialog.isShowing()) {
            phone.dialog.dismiss();
        }

        if (result != null) {
            if((Boolean)result.get("result")){
                // phoneNumber holds the ssid value, which VerifyCodeNextClick later passes on as
                // the ssid extra.
                phone.phoneNumber = (String) result.get("ssid");
                String pn = (String) result.get("pn");
                Toast.makeText(phone.context, "已发送验证码至手机尾号为" + pn + "的手机上",
                        Toast.LENGTH_LONG).show();
            } else {
                DialogUtil.showToast(phone.context, (String)result.get("message"), Toast.LENGTH_SHORT);
            }
        } else {
            // A null result means there is no usable reply, so the user is told and VerifyPhone
            // finishes.
            Toast.makeText(phone.context, "服务器返回数据失败",Toast.LENGTH_LONG).show();
            phone.finish();
        }
    }
}
