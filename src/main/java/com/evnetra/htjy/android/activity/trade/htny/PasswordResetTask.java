/*
 * Resets a forgotten password for ForgetPassword in the background and reports the outcome. A
 * progress dialog spans the work. The map built in doInBackground is read afterwards: a null map
 * closes the screen with a failure toast, a true result shows the server message, sets result code
 * 1 and finishes, and a false result only toasts the message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;
import com.evnetra.htjy.android.util.DialogUtil;

class PasswordResetTask extends AsyncTask<Void, Void, Boolean> {
    final ForgetPassword owner;
    HashMap<String, Object> resultMap;

    PasswordResetTask(ForgetPassword owner) {
        this.owner = owner;
        resultMap = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loadingDialog = DialogUtil.showProgressDialog(owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        ServerProtocol protocol = new ServerProtocol(owner.context);
        // The request is built from the ssid, code and url held by ForgetPassword, plus the typed
        // new password.
        Element request = protocol.buildResetPasswordRequest(owner.ssid,
                owner.newPasswordInput.getText().toString(), owner.code, owner.url);

        ServerProtocol protocol1 = new ServerProtocol(owner.context);
        // The resulting map supplies the result and message entries read in onResetResult.
        resultMap = protocol1.parseResetPasswordResult(request);

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onResetResult(result);
    }

    protected void onResetResult(Boolean result) {
        super.onPostExecute(result);
        if (owner.loadingDialog != null && owner.loadingDialog.isShowing())
            owner.loadingDialog.dismiss();

		// A null map means the reply could not be used: a long toast is shown and the screen
		// closes without setting a result.
		if (resultMap != null) {
			if ((Boolean) resultMap.get("result")) {
				Toast.makeText(owner.context, (String) resultMap.get("message"), Toast.LENGTH_LONG).show();
				// Success is reported with result code 1, unlike the RESULT_OK used by
				// PasswordChangeTask.
				owner.setResult(1);
				owner.finish();
			} else {
				DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
			}
		}else {
			Toast.makeText(owner.context, "服务器返回数据失败", Toast.LENGTH_LONG).show();
			owner.finish();
		}
    }
}
