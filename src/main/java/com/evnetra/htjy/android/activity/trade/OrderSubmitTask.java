/*
 * Places the close order and, if asked, a reverse order for DropOrderFragment, using the
 * fragment's fields and input views as order data. placeOrder sends one order whose flag and hold
 * id depend on isOpenOrder. Only if that order succeeds does it send the reverse order, replace
 * resultMap with that order's reply and tell the hosting DropActivity to refresh. handleResult
 * then shows a toast based on resultMap, cuts the quantity range and finishes the activity on
 * success. The returned Boolean is false on every path and is not used for the decision.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class OrderSubmitTask extends AsyncTask {

    final DropOrderFragment fragment;
    HashMap<String, Object> resultMap = new HashMap();
    /**
     * Both flags are read from the checkboxes when the task is built on the main thread, so later
     * taps do not change this submission.
     */
    Boolean isCut;
    Boolean isBackBuild;

    OrderSubmitTask(DropOrderFragment paramBuildOrderFragment) {
        this.fragment = paramBuildOrderFragment;
        isCut = this.fragment.cutCheckBox.isChecked();
        isBackBuild = this.fragment.backBuildCheckBox.isChecked();
    }

    protected Object doInBackground(Object[] paramArrayOfObject)
    {
        return placeOrder((Void[]) paramArrayOfObject);
    }

    protected void onPostExecute(Object paramObject) {
        handleResult((Boolean)paramObject);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.progressDialog = DialogUtil.showProgressDialog(this.fragment.getActivity(), "");
    }

    protected Boolean placeOrder(Void[] paramArrayOfVoid) {

        // Both branches send the same quantity and spread. Only the close flag ("1" or "2") and
        // the hold id (empty or holdIdText) differ.
        if (fragment.isOpenOrder) {
            Element resultNode = fragment.tradeService.buildOrder(fragment.stuffCode, fragment.isBuy,
                    fragment.quantityInput.getText().toString(),
                    isCut ? fragment.cutInput.getText().toString() : "65535",
                    false, "1", "");
            resultMap = fragment.tradeService.parseNullable(resultNode);
            if ((Boolean) resultMap.get("result")) {//市价平仓成功后在下反手开仓单
                if (isBackBuild) {
                    // Unlike isCut, this re-reads the checkbox at the moment the reverse order is
                    // sent.
                    Boolean isCutChecked = fragment.cutCheckBox.isChecked();

                    resultNode = fragment.tradeService.buildOrder(fragment.stuffCode, fragment.isBuy,
                            fragment.backBuildInput.getText().toString(),
                            isCutChecked ? fragment.cutInput.getText().toString() : "65535",
                            true, "2", fragment.holdIdText.getText().toString());

                    resultMap = fragment.tradeService.parseNullable(resultNode);
                    // A "backhand" entry exists only when a reverse order was attempted;
                    // handleResult uses it to report a close that went through while the reverse
                    // order failed.
                    resultMap.put("backhand", "false");
                    if ((Boolean) resultMap.get("result")) {
                        resultMap.put("backhand", "true");
                    }
                }
                notifyActivity();
            }

        } else {
            Element resultNode = fragment.tradeService.buildOrder(fragment.stuffCode, fragment.isBuy,//开平标识记为2
                    fragment.quantityInput.getText().toString(),
                    isCut ? fragment.cutInput.getText().toString() : "65535",
                    false, "2", fragment.holdIdText.getText().toString());
            resultMap = fragment.tradeService.parseNullable(resultNode);
            if ((Boolean) resultMap.get("result")) {
                if (isBackBuild) {

                    Boolean isCutChecked = fragment.cutCheckBox.isChecked();
                    resultNode = fragment.tradeService.buildOrder(fragment.stuffCode, fragment.isBuy,
                            fragment.backBuildInput.getText().toString(),
                            isCutChecked ? fragment.cutInput.getText().toString() : "65535",
                            true, "2", fragment.holdIdText.getText().toString());

                    resultMap = fragment.tradeService.parseNullable(resultNode);
                    resultMap.put("backhand", "false");
                    if ((Boolean) resultMap.get("result")) {
                        resultMap.put("backhand", "true");
                    }
                }
                notifyActivity();
            }

        }
        return false;
    }

    private void notifyActivity() {
        // The hosting activity must be a DropActivity, or this cast throws.
        DropActivity activity = (DropActivity) fragment.getActivity();
        activity.refreshData(this.fragment, fragment.tradeService);
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        if (fragment.progressDialog != null) {
            if (fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        }
        if ((Boolean) resultMap.get("result")) {
            StringBuffer sb = new StringBuffer();
            sb.append("交易成功");

            DialogUtil.showToast(fragment.context, sb.toString(), Toast.LENGTH_SHORT);

            // Both values must be plain integers. For example, maxNumber "5" and quantity "2" show
            // "手数范围:1~3"; with quantity "5" the remainder is 0, so the average shows "--" and the
            // range becomes 0~0.
            int quantity = Integer.valueOf(fragment.quantityInput.getText().toString()).intValue();
            int commodityHand = Integer.valueOf(fragment.maxNumber).intValue();

            if (commodityHand - quantity > 0) {
                fragment.handRangeText.setText("手数范围:1~"
                        + (commodityHand - quantity));
            } else {
                fragment.holdAveText.setText("--");
                fragment.handRangeText.setText("手数范围:0~" + 0);
            }

            // QUICKDROP reports RESULT_OK to the caller, and every other entry reports 59, before
            // the activity finishes.
            if (fragment.getArguments() != null && fragment.getArguments().getString("type").equals("QUICKDROP")) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
            } else {
                fragment.getActivity().setResult(59);
            }
            fragment.getActivity().finish();
        }
    else {
            // When resultMap came from the reverse order, "backhand" is "false" here, so the toast
            // says the close succeeded but the reverse did not. Without the entry, the first
            // order's message is shown.
            if (resultMap.get("backhand") != null) {
                if (resultMap.get("backhand").equals("true")) {
                    DialogUtil.showToast(fragment.context, "交易成功", Toast.LENGTH_SHORT);
                } else {
                    StringBuffer sb2 = new StringBuffer();
                    sb2.append("市价平仓成功，反手建仓未成功" + "\n");
                    sb2.append(resultMap.get("message"));
                    DialogUtil.showToast(fragment.context, sb2.toString(), Toast.LENGTH_SHORT);
                }
            } else {
                DialogUtil.showToast(fragment.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
            }
        }
    }

}
