/*
 * Background query behind the hold-id click: the dialog appears in onPreExecute, then
 * doInBackground asks tradeService for hold positions (page 1, size "1000") keyed by pendingHoldId
 * and keeps the parsed map. On the main thread, handleResult dismisses the dialog and branches on
 * the map's "result" entry. On success it opens QueryHoldDetail with request code 2; on failure it
 * toasts the map's "message". The returned Boolean is false on every path, so the decision rests
 * only on resultMap.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class HoldDetailQueryTask extends AsyncTask {

    final HoldDetailClickListener parent;
    HashMap<String, Object> resultMap = new HashMap();

    HoldDetailQueryTask(HoldDetailClickListener paramHoldDetailClickListener) {
        this.parent = paramHoldDetailClickListener;
    }

    protected Object doInBackground(Object[] paramArrayOfObject) {
        return queryHoldDetail((Void[])paramArrayOfObject);
    }

    protected void onPostExecute(Object paramObject) {
        handleResult((Boolean)paramObject);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.parent.fragment.progressDialog =  DialogUtil.showProgressDialog(this.parent.fragment.context, "");
    }

    protected Boolean queryHoldDetail(Void[] paramArrayOfVoid)
    {
        //显示详情，惠赚及持有两种页面
        if(parent.fragment.dropType != null
                && (parent.fragment.dropType.equals("HOMEDROP")
                || parent.fragment.dropType.equals("HUIZONGDROP"))) {
            // For HOMEDROP and HUIZONGDROP, the commodity code becomes the query key, so the
            // lookup is by commodity.
            parent.fragment.pendingHoldId = parent.fragment.stuffCode;
        }

        Element resultNode = parent.fragment.tradeService.buildHoldPos(1, "1000", parent.fragment.pendingHoldId);//按商品查询
        resultMap = parent.fragment.tradeService.parseHoldPositions(resultNode);
        return false;
    }

    protected void handleResult(Boolean result) {
        super.onPostExecute(result);
        if ((this.parent.fragment.progressDialog != null) &&
                (parent.fragment.progressDialog.isShowing())) {
            this.parent.fragment.progressDialog.dismiss();
        }

        // The parsed map must hold a Boolean under "result"; a missing entry fails on unboxing.
        if ((boolean) this.resultMap.get("result")) {
            Intent intent = new Intent();
            intent.setClass(this.parent.fragment.context, QueryHoldDetail.class);
            intent.putExtra("RECODE_COUNT", (String) resultMap.get("recordcount"));
            if (parent.fragment.dropType != null) {
                if (parent.fragment.dropType.equals("HOMEDROP")) {
                    //再向handDetail传递isBuy
                    intent.setAction("HOMEDROP");
                    // HOMEDROP and HUIZONGDROP also pass the side under the key "多/空:" and use the
                    // entry type as the intent action.
                    intent.putExtra("多/空:", parent.fragment.isBuy);
                } else if (parent.fragment.dropType.equals("HUIZONGDROP")) {
                    //再向handDetail传递isBuy
                    intent.setAction("HUIZONGDROP");
                    intent.putExtra("多/空:", parent.fragment.isBuy);
                }
            }
            intent.putExtra("stuffcode", parent.fragment.stuffCode);

            // Request code 2 is handled in DropOrderFragment.onActivityResult, which expects
            // result code 1 with holdid, side, commodity, average price and quantity.
            this.parent.fragment.startActivityForResult(intent, 2);
        }
        else {
            DialogUtil.showToast(this.parent.fragment.context, (String)resultMap.get("message"), Toast.LENGTH_SHORT);
        }
    }
}
