/*
 * Places a listed order from the fragment's form in the background and reports the result. The
 * progress dialog is kept in the fragment's dialog field. submitTrade sends the order and, on
 * success, fetches the holdings again. onSubmitResult then closes the dialog and either finishes
 * the host activity with RESULT_OK or shows the server message as a toast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.util.DialogUtil;

class GuaPingSubmitTask extends AsyncTask<Void, Void, Boolean> {
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private final GuaPingFragment fragment;

    GuaPingSubmitTask(GuaPingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.dialog = DialogUtil.showProgressDialog(fragment.getActivity(), "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return submitTrade(params);
    }

    protected Boolean submitTrade(Void... voids) {
        // Quantity and price are taken as the raw text of their edit fields; the hold id and buy
        // flag come from the fragment.
        JSONObject response = fragment.tradeHelper.placeListOrder(
                fragment.stuffCode, fragment.isBuy,
                fragment.quantityEdit.getText().toString(), false, "2",
                fragment.holdId, fragment.priceEdit.getText().toString(), "2",
                "", "1");
        this.result = fragment.tradeHelper.parseOrderResult(response);
        // Holdings are fetched and parsed again only after a successful order. This still happens
        // on the worker thread, before the UI callback runs.
        if ((Boolean) result.get("result")) {
            response = fragment.tradeHelper.queryHoldings(1, "");
            fragment.tradeHelper.parsePositions(response);
        }
        return false;
    }

    protected void onPostExecute(Boolean result) {
        onSubmitResult(result);
    }

    protected void onSubmitResult(Boolean result) {
        super.onPostExecute(result);
        if (fragment.dialog != null) {
            if (fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        }
        if ((Boolean) this.result.get("result")) {
            DialogUtil.showToast(fragment.context, "交易成功", Toast.LENGTH_SHORT);
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            DialogUtil.showToast(fragment.context,
                    (String) this.result.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
