/*
 * Fetches login permissions in the background behind a progress dialog that cannot be cancelled.
 * doLoad builds a permission request for the given type and account and parses the reply into
 * result. showResult then acts on the "result" flag on the UI thread. On success the "resource"
 * list is stored on Login and saved. On the first failure it posts the verified-account request to
 * the second content server and sets unusedIndex to 1. On a later failure it falls back to stored
 * permissions, and if none load it shows a toast and closes the screen.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.data.AccountApi;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

class LoadResourceTask extends AsyncTask<Void, Void, Boolean>
{
    final Login login;
    final int type;
    final String account;
    /**
     * Replaced wholesale in doLoad; showResult expects it to hold a Boolean under "result", and on
     * success a list under "resource".
     */
    HashMap<String, Object> result;

    LoadResourceTask(Login login, int type, String account) {
        super();
        result = new HashMap();
        this.login = login;
        this.type = type;
        this.account = account;
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return doLoad(params);
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        showResult(success);
        return;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        login.progressDialog = DialogUtil.showProgressDialog(login.context, "");
        login.progressDialog.setCancelable(false);
    }

    protected Boolean doLoad(Void[] params)
    {
        Element request = new AccountApi(login.context).buildPermissionRequest(type, account);
        result = new AccountApi(login.context).parseMembers(request);
        // showResult does not branch on this returned flag; it reads the "result" entry of the map
        // instead.
        return Boolean.valueOf(false);
    }

    protected void showResult(Boolean success)
    {
        super.onPostExecute(success);
        login.progressDialog.dismiss();
        if (((Boolean) result.get("result")).booleanValue())
        {
            login.permissions = ((ArrayList) result.get("resource"));
            login.savePermissions(login.permissions);
        }
        else if (login.unusedIndex == 0)
        {
            login.postVerifiedAccount(login.platforms.get(login.platformSpinner.getSelectedItemPosition()).getTotal(), AppConfig.contentServerUrl2);
            login.unusedIndex = 1;
        }
        else if (!login.loadPermissions(login.context))
        {
            Toast.makeText(login.context, "无获取登录权限,请稍后再试", Toast.LENGTH_LONG).show();
            login.finish();
        }
    }
}
