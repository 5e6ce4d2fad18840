/*
 * Runs a phone-number login off the main thread in three steps. onPreExecute shows a cancelable
 * progress dialog, and its cancel listener cancels this task. loginInBackground calls the API and
 * stores the response in a field. onLoginResult then runs on the UI thread: it dismisses the
 * dialog, and on a zero return code it saves the account, sets the session and app flags, and
 * notifies the activity.
 */
package com.evnetra.htjy.android.activity.service;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.network.request.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

// login network operation must run in a separate thread not in main thread
class LoginTask extends AsyncTask<Void, Void, Boolean>{
    final HtLoginActivity activity;


    final String phoneNum;
    Dialog progressDialog;
    /**
     * Written on the background thread and read in onLoginResult; it stays null when the call
     * throws, which is why success is checked before it.
     */
    LoginResponse loginResult;

    LoginTask(HtLoginActivity activity, String phoneNum) {
        this.activity = activity;

        this.phoneNum = phoneNum;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return this.loginInBackground(params);
    }
    @Override
    protected void onPostExecute(Boolean success) {
        this.onLoginResult(success);
    }

    @Override
    protected void onPreExecute(){
        super.onPreExecute();
        progressDialog = DialogUtil.showProgressDialog(this.activity.context, "正在登录慧通号...", new LoginDialogCancelListener(this));
    }
    protected Boolean loginInBackground(Void... params) {
        ApiClient apiClient = new ApiClient(this.activity.context);
        // Only a thrown exception turns this false; a response with a nonzero code still counts as
        // success here.
        Boolean success = true;
        try{
            this.loginResult = apiClient.loginByThirdAccount(phoneNum, 3);
        }catch(Exception e)
        {
            success = false;
            e.printStackTrace();
        }
        return success;
    }
    protected void onLoginResult(Boolean success) {
        super.onPostExecute(success);
        // Relies on onPreExecute having created the dialog before this runs.
        progressDialog.dismiss();
        if(success){
            // A return code of 0 is the only accepted result; any other code shows the server
            // message with the code appended.
            if (loginResult.getRetCode() == 0){
                AccountDao dao = new AccountDao(this.activity.context);
                dao.saveHtAccountInfo(loginResult);
                this.activity.app.getSession().setLoggedIn(true);
                this.activity.app.setFeedReloadNeeded(true);
                this.activity.app.setUpdateAvailable(true);
                this.activity.onLoginSuccess();
            }
            else
            {
                DialogUtil.showMessage(activity.context, loginResult.getMessage() + ", 错误码：" + loginResult.getRetCode());
            }
        }
        else
        {
            DialogUtil.showToast(activity.context, "登录失败，内部错误", Toast.LENGTH_LONG);
        }
    }

}
