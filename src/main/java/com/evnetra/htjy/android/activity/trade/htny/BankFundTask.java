/*
 * Runs a bank fund balance query off the UI thread for a Bank screen. onPreExecute shows a
 * progress dialog stored on the owner. doInBackground builds the request with BankRequest and
 * keeps the parsed map in the result field, and onPostExecute passes control to showBankResult.
 * That method decides the outcome from the map, not from the Boolean passed through AsyncTask:
 * success opens BankFundInfo with the returned lists, and failure shows the returned message as a
 * toast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.BankRequest;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

class BankFundTask extends AsyncTask<Void, Void, Boolean> {

    final Bank owner;
    // 返回数据
    HashMap<String, Object> result = new HashMap<>();

    BankFundTask(Bank owner) {
        this.owner = owner;
    }

    /**
     * 异步任务执行前，开启进度对话框
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog = DialogUtil.showProgressDialog(owner.context,
                "");
    }

    /**
     * 异步任务执行中，查询账户银行资金余额
     *
     * @param params 空参数
     */
    @Override
    protected Boolean doInBackground(Void... params) {
        // 初始化组包类
        BankRequest bankRequest = new BankRequest(owner.context);
        // 组包并查询账户银行资金
        result = bankRequest.parseMarketFunds(bankRequest.queryMarketFunds());
        return false;
    }

    /**
     * 异步任务执行后，显示查询结果
     *
     * @param result 是否查询成功
     */
    protected void onPostExecute(Boolean result) {
        showBankResult(result);
    }

    /**
     * 显示银行资金查询结果 <br>
     * 查询返回正确结果，跳转银行资金查询界面 <br>
     * 返回失败信息，弹出返回的失败信息提示框
     *
     * @param result 查询结果
     */
    protected void showBankResult(Boolean result) {
        super.onPostExecute(result);

        // Closes the dialog opened in onPreExecute before navigating or toasting; the null check
        // covers a dialog that was never created.
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }

        if ((Boolean) this.result.get("result")) {
            Intent intent = new Intent(owner.context,
                    BankFundInfo.class);
            Bundle data = new Bundle();
            ArrayList buff = new ArrayList<>();
            buff.add(this.result.get("marketCaptialList_1"));
            buff.add(this.result.get("marketCaptialList_2"));
            buff.add(this.result.get("marketCaptialAttrs"));
            // The three values sit in one list under "list" in a fixed order: list_1 at 0, list_2
            // at 1 and attrs at 2.
            data.putParcelableArrayList("list", buff);
            intent.putExtras(data);
            owner.startActivity(intent);
        } else {
            DialogUtil.showToast(owner.context,
                    (String) this.result.get("message"),
                    Toast.LENGTH_SHORT);
        }
    }
}
