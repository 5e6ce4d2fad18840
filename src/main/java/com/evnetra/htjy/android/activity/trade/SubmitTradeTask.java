/*
 * Sends a change of stop-loss and stop-profit prices for the selected hold position and reports
 * the outcome. onPreExecute runs on the UI thread, shows the progress dialog and copies both edits
 * into stopLoss and stopProfit. doInBackground passes those values, with the hold id and
 * direction, to buildModifyStopOrder. On a successful reply the hosting DropActivity refreshes its
 * data while still in the background. onPostExecute then toasts success, sets result code 59 and
 * finishes the activity; otherwise it toasts the reply's message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

class SubmitTradeTask extends AsyncTask<Void, Void, Boolean> {
    final DropAppointPriceFragment fragment;
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    /**
     * Set in onPreExecute, which runs before doInBackground, so neither is null when the request
     * is built.
     */
    String stopLoss;
    String stopProfit;
    
    SubmitTradeTask(DropAppointPriceFragment fragment) {
        super();
        stopLoss = null;
        stopProfit = null;
        this.fragment = fragment;
    }
        
    @Override
    protected Boolean doInBackground(Void... unused) {
        Element request = this.fragment.tradeAccount.buildModifyStopOrder(this.fragment.stuffCode, this.fragment.holdIdView.getText().toString(), this.fragment.isBuy.booleanValue(), this.stopLoss, this.stopProfit);
        this.resultMap = this.fragment.tradeAccount.parseReply(request);
        if (((Boolean) this.resultMap.get("result")).booleanValue()) {
            ((DropActivity)this.fragment.getActivity()).refreshData(this.fragment, this.fragment.tradeAccount);
        }
        return false;
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (this.fragment.dialog != null && this.fragment.dialog.isShowing()) {
            this.fragment.dialog.dismiss();
        }
        if (((Boolean) this.resultMap.get("result")).booleanValue()) {
            DialogUtil.showToast(this.fragment.context, "交易成功", Toast.LENGTH_SHORT);
            this.fragment.getActivity().setResult(59);
            this.fragment.getActivity().finish();
        } else {
            DialogUtil.showToast(this.fragment.context, ((String)this.resultMap.get("message")), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.dialog = DialogUtil.showProgressDialog(this.fragment.context, "");
        // An empty edit is sent as "0", so the request always carries both prices even when only
        // one box was ticked.
        if (this.fragment.stopProfitEdit.getText().toString().length() <= 0) {
            this.stopProfit = "0";
        } else {
            this.stopProfit = this.fragment.stopProfitEdit.getText().toString();
        }
        if (this.fragment.stopLossEdit.getText().toString().length() <= 0) {
            this.stopLoss = "0";
        } else {
            this.stopLoss = this.fragment.stopLossEdit.getText().toString();
        }
    }
}
