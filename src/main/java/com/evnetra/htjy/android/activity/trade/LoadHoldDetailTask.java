/*
 * Loads the account's hold positions in the background and, when the reply succeeds, opens
 * QueryHoldDetail so the user can pick one. onPreExecute shows a progress dialog and stores it in
 * the fragment. doInBackground builds and sends the query through the fragment's tradeAccount and
 * keeps the parsed reply in resultMap. onPostExecute dismisses the dialog and then either starts
 * the list screen or toasts the reply's message. The fragment's arguments decide both the query
 * filter and the intent's action.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

// 查询持仓单，成功后打开持仓单列表供选择
class LoadHoldDetailTask extends AsyncTask<Void, Void, Boolean> {
    final DropAppointPriceFragment fragment;
    /**
     * Parsed reply; onPostExecute reads its "result", "recordcount" and "message" entries, so
     * doInBackground must replace it before then.
     */
    HashMap<String, Object> resultMap;
    
    LoadHoldDetailTask(DropAppointPriceFragment fragment) {
        super();
        this.resultMap = new HashMap<String, Object>();
        this.fragment = fragment;
    }
        
    @Override
    protected Boolean doInBackground(Void... unused) {
        Boolean byStuffCode = false;
        Element request = null;
        Bundle args = this.fragment.getArguments();
        // Only the two listed types filter the query by the fragment's stuffCode, which is also
        // copied into pendingText; any other type, a missing type or missing arguments fall
        // through to the unfiltered query below.
        if (args != null && args.getString("type") != null && (args.getString("type").equals("fromdedetail_appoint") || args.getString("type").equals("HOMEDROP"))) {
            this.fragment.pendingText = this.fragment.stuffCode;
            request = this.fragment.tradeAccount.buildHoldPos(1, "1000", this.fragment.pendingText);
            byStuffCode = true;
        }
        if (!byStuffCode) {
            request = this.fragment.tradeAccount.buildHoldPos(1, "1000", "");
        }
        this.resultMap = this.fragment.tradeAccount.parseHoldPositions(request);
        // The returned flag is not read; onPostExecute decides by resultMap instead.
        return false;
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }
        if (((Boolean) this.resultMap.get("result")).booleanValue()) {
            Intent intent = new Intent();
            intent.setClass(this.fragment.context, QueryHoldDetail.class);
            Bundle args = this.fragment.getArguments();
            intent.putExtra("RECODE_COUNT", (String)this.resultMap.get("recordcount"));
            if (args != null) {
                String type = args.getString("type");
                if (type != null) {
                    if (type.equals("fromdedetail_appoint")) {
                        intent.setAction("DROP");
                        intent.putExtra("stuffcode", this.fragment.stuffCode);
                    } else if (type.equals("HOMEDROP")) {
                        intent.setAction("HOMEDROP");
                        intent.putExtra("stuffcode", this.fragment.stuffCode);
                        intent.putExtra("多/空:", this.fragment.isBuy);
                    }
                }
            }
            this.fragment.startActivityForResult(intent, 1);
        } else {
            DialogUtil.showToast(this.fragment.context, ((String)this.resultMap.get("message")), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.dialog = DialogUtil.showProgressDialog(this.fragment.context, "");
    }
}
