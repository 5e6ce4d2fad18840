/*
 * Submits a listed order from GuaPaiFragment off the main thread and reports the outcome.
 * onPreExecute shows a progress dialog. doInBackground sends the order and refreshes holdings only
 * if the parsed result succeeds. onPostExecute dismisses the dialog, then either closes the
 * activity with RESULT_OK or toasts the server message. The outcome comes from the result entry of
 * resultMap, not from the Boolean that doInBackground returns.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.util.DialogUtil;

class GuaPaiSubmitTask extends AsyncTask<Void, Void, Boolean> {
    final GuaPaiFragment owner;
    /**
     * Written on the background thread and read in onGuaPaiResult; AsyncTask makes the write
     * visible to the main thread.
     */
    HashMap<String, Object> resultMap;

    GuaPaiSubmitTask(GuaPaiFragment owner) {
        this.owner = owner;
        resultMap = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.dialog = DialogUtil.showProgressDialog(owner.getActivity(), "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Quantity and price come from the fragment's inputs, and the auto checkbox maps to "1"
        // when checked and "2" otherwise.
        JSONObject exchangeJsonObject = owner.quoteFetcher.placeListOrder(owner.stuffCode,
                owner.isBuyMode,
                owner.etAmount.getText().toString(), true, "1", "",
                owner.etPrice.getText().toString(), owner.cbAutoZhaiPai.isChecked() ? "1" : "2", "",
                "1");
        resultMap = owner.quoteFetcher.parseOrderResult(exchangeJsonObject);


        if ((Boolean) resultMap.get("result")) {
            JSONObject cashQueryJsonObject = owner.quoteFetcher.queryHoldings(1, "");
            owner.quoteFetcher.parsePositions(cashQueryJsonObject);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onGuaPaiResult(result);
    }

    protected void onGuaPaiResult(final Boolean result) {
        super.onPostExecute(result);
        if (owner.dialog != null && owner.dialog.isShowing())
            owner.dialog.dismiss();

        if ((Boolean) resultMap.get("result")) {
            DialogUtil.showToast(owner.context, "交易成功", Toast.LENGTH_SHORT);
            owner.getActivity().setResult(Activity.RESULT_OK);
            owner.getActivity().finish();
        } else
            DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
    }
}
