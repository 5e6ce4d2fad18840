/*
 * Submits a trade from DropFragment in the background and reports the outcome. The first tab sends
 * a new order; the other tab sends one tied to the selected holdId. After sending, it always
 * refreshes the order list and refreshes holdings only on success. On the main thread the dialog
 * is dismissed, then a success finishes the parent fragment's activity with RESULT_OK, and a
 * failure toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.util.DialogUtil;

class TradeSubmitTask extends AsyncTask<Void, Void, Boolean> {
    final DropFragment owner;
    HashMap<String, Object> resultMap;

    TradeSubmitTask(DropFragment owner) {
        this.owner = owner;
        resultMap = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressDialog = DialogUtil.showProgressDialog(owner.parentFragment.getActivity(), "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        JSONObject requestJsonObject;
        // Both branches share every argument except two: the first tab passes "1" with an empty
        // hold id, while the other passes "2" with owner.holdId.
        if (owner.firstTabSelected) {
            requestJsonObject = owner.tradeApi.placeListOrder(owner.stuffCode, owner.isBuy, owner.allowOperationEdit.getText().toString(), false, "1", "", owner.quotePriceEdit.getText().toString(),
                    owner.autoCutBox.isChecked() ? "1" : "2", "", "1");
        } else {
            requestJsonObject = owner.tradeApi.placeListOrder(owner.stuffCode, owner.isBuy, owner.allowOperationEdit.getText().toString(), false, "2", owner.holdId, owner.quotePriceEdit.getText().toString(),
                    owner.autoCutBox.isChecked() ? "1" : "2", "", "1");
        }
        resultMap = owner.tradeApi.parseOrderResult(requestJsonObject);
		// The order list is queried with five empty strings and "0", whatever the submit result.
		String[] strFeedbackInfos = new String[]{"","","","","","0"};
		JSONObject jsonObjectFeedback = owner.tradeApi.queryMyOrders(
				strFeedbackInfos);
		owner.tradeApi.parseMyOrders(jsonObjectFeedback);

        // Holdings are refreshed only when the parsed result is true.
        if ((Boolean) resultMap.get("result")) {
            JSONObject requestJsonObject2 = owner.tradeApi.queryHoldings(1, "");
            owner.tradeApi.parsePositions(requestJsonObject2);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onTradeResult(result);
    }

    protected void onTradeResult(final Boolean result) {
        super.onPostExecute(result);
        if (owner.progressDialog != null && owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();

        // The outcome is taken from the result entry of resultMap, not from the Boolean that
        // doInBackground returns.
        if ((Boolean) resultMap.get("result")) {
            DialogUtil.showToast(owner.context, "交易成功", Toast.LENGTH_SHORT);
            owner.parentFragment.getActivity().setResult(Activity.RESULT_OK);
            owner.parentFragment.getActivity().finish();
        } else {
            DialogUtil.showToast(owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
