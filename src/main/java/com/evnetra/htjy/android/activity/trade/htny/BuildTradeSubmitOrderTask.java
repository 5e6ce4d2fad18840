/*
 * Places a trigger order from the panel's stuffCode, buyMode, quantity, price and auto-hang box,
 * then queries and parses the listed orders. The outcome comes from the parsed result map: on
 * success a toast shows and the hosting activity gets RESULT_OK and finishes; otherwise the
 * reply's message is toasted. panel.context must be an Activity for that cast.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;

import org.json.JSONObject;

class BuildTradeSubmitOrderTask extends AsyncTask<Void, Void, Boolean> {
    final BuildTradePanel panel;
    HashMap<String, Object> result;

    BuildTradeSubmitOrderTask(BuildTradePanel panel2) {
        panel = panel2;
        // Starts as an empty map, which doInBackground replaces with the parsed order reply.
        result = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        panel.progressDialog = DialogUtil.showProgressDialog(panel.context, "");
    }

    protected Boolean requestOrder(Void... unused) {
        // Sends the panel's code, side, quantity and price; the auto-hang box becomes '1' when
        // checked and '0' otherwise.
        JSONObject orderResult = panel.tradeRequest.placeTriggerOrder(
                this.panel.stuffCode, this.panel.buyMode, this.panel.quantityInput.getText().toString(), true, "1", "",
                this.panel.priceInput.getText().toString(), (this.panel.autoHangCheckBox.isChecked()) ? "1" : "0");
        this.result = this.panel.tradeRequest.parseOrderResult(orderResult);

        // 下单之后拉取挂牌信息
        String startTime = "";
        String endTime = "";
        String stutffCODDE = "";
        String revoked = "";
        String tradeType = "";
        String tradeState = "0";// 0.挂牌、1.摘牌
        // Filter order is start time, end time, commodity code, revoked, trade type, state; only
        // state is set, to '0' for listed.
        JSONObject mytrigerOdersResponse = this.panel.tradeRequest.queryMyOrders(new String[]{startTime, endTime, stutffCODDE, revoked, tradeType, tradeState});
        this.panel.tradeRequest.parseMyOrders(mytrigerOdersResponse);

        return false;
    }

    // 接到doInBackground的通知后的一些UI类的工作，比如进度条停止
    protected void showResult(Boolean fals) {
        super.onPostExecute(fals);
        if (this.panel.progressDialog != null && this.panel.progressDialog.isShowing()) {
            this.panel.progressDialog.dismiss();
        }
        // The map's result entry, not the Boolean passed in, decides success.
        if ((Boolean) this.result.get("result")) {
            DialogUtil.showToast(this.panel.context, "交易成功", Toast.LENGTH_SHORT);
            ((Activity) panel.context).setResult(Activity.RESULT_OK);
            ((Activity) panel.context).finish();
        } else {
            DialogUtil.showToast(this.panel.context, (String) this.result.get("message"), Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return requestOrder(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

}
