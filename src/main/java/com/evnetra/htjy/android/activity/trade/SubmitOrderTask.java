/*
 * Submits a quick order off the UI thread. onPreExecute shows a progress dialog and reads the
 * stop-loss and take-profit text. doInBackground builds and parses the order through
 * accountManager and, on success, re-queries positions. showResult closes the dialog and reports
 * the outcome. The outcome travels in resultMap, not in the returned value, which is always false.
 * A successful order finishes the host activity with RESULT_OK.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.w3c.dom.Element;

class SubmitOrderTask extends AsyncTask {
    /**
     * Replaced by parseNullable in doInBackground; its "result" entry is cast to Boolean and
     * "message" to String without checks.
     */
    HashMap<String, Object> resultMap = new HashMap<String, Object>();
    String stopLoss = null;
    String takeProfit = null;

    SubmitOrderTask(AppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    final AppointPriceFragment fragment;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.confirmDialog = DialogUtil.showProgressDialog(fragment.getActivity(), "");
        // Blank fields are sent as "0", e.g. a blank take-profit with stop-loss 12.5 gives
        // takeProfit "0" and stopLoss "12.5".
        if (fragment.stopEarnEdit.getText().toString().length() <= 0) {
            takeProfit = "0";
        } else {
            takeProfit = fragment.stopEarnEdit.getText().toString();
        }
        if (fragment.stopLoseEdit.getText().toString().length() <= 0) {
            stopLoss = "0";
        } else {
            stopLoss = fragment.stopLoseEdit.getText()
                    .toString();
        }
    }

    @Override
    protected Boolean doInBackground(Object[] params) {
        Element orderElement = fragment.accountManager.buildQuickOrder(fragment
                .stuffCode, fragment.isLong, fragment.appointPriceEdit
                .getText().toString(), fragment.quantityEdit.getText()
                .toString(), stopLoss, takeProfit);
        resultMap = fragment.accountManager.parseNullable(orderElement);
        if ((Boolean) resultMap.get("result")) {
            // Positions are re-queried only after a successful order, with arguments 1 and "1000"
            // passed as they stand.
            Element flagElement = fragment.accountManager.buildHoldQuery(1, "1000");
            fragment.accountManager.parsePositions(flagElement);
        }
        return false;
    }

    //完成后主要用于UI界面变化
    @Override
    protected void onPostExecute(Object result) {
        showResult((Boolean) result);
    }

    /**
     * Called from onPostExecute, so it runs on the UI thread and reads resultMap as doInBackground
     * left it.
     */
    protected void showResult(Boolean result) {
        super.onPostExecute(result);

        if (null != fragment.confirmDialog && fragment.confirmDialog.isShowing())
            fragment.confirmDialog.dismiss();
        if ((Boolean) resultMap.get("result")) {
            // 交易成功
            DialogUtil.showToast(fragment.context, "交易成功",
                    Toast.LENGTH_SHORT);
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        } else {
            // 交易失败
            DialogUtil.showToast(fragment.context,
                    (String) resultMap.get("message"),
                    Toast.LENGTH_SHORT);
        }
    }

}
