/*
 * Queries holding details for the DropFragment in the background and opens QueryHoldDetail with
 * the results. A progress dialog spans the request. The parsed map's result entry decides between
 * starting the detail screen and toasting the server message. The launch intent's action and
 * extras depend on the fragment's entryType and on the type value in the fragment arguments. The
 * screen is started from parentFragment, so that fragment receives the result.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import com.evnetra.htjy.android.util.DialogUtil;

class HoldQueryTask extends AsyncTask<Void, Void, Boolean> {
    final HoldQueryClickListener listener;
    HashMap<String, Object> resultMap;

    HoldQueryTask(HoldQueryClickListener listener) {
        this.listener = listener;
        resultMap = new HashMap<String, Object>();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.owner.progressDialog = DialogUtil.showProgressDialog(listener.owner.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String stuffCode = "";
        // The query is narrowed to the current stuffCode only for these three entry types; any
        // other entry type sends an empty code.
        if(listener.owner.entryType.equals("HOMGUAPING") || listener.owner.entryType.equals("QUERYDETAILGUAPING") || listener.owner.entryType.equals("QUERYTOTAL"))
            stuffCode = listener.owner.stuffCode;
        JSONObject jsonObject = listener.owner.tradeApi.queryHoldingDetail(1, "1000", stuffCode);
        resultMap = listener.owner.tradeApi.parseHoldings(jsonObject);

        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onQueryResult(result);
    }

    protected void onQueryResult(Boolean result) {
        super.onPostExecute(result);
        if (listener.owner.progressDialog != null && listener.owner.progressDialog.isShowing())
            listener.owner.progressDialog.dismiss();

        // The Boolean passed in is not consulted; the map's result entry decides.
        if ((Boolean) resultMap.get("result")) {
            Intent intent = new Intent();
            intent.setClass(listener.owner.context, QueryHoldDetail.class);
            // Fragment arguments are reused as the extras bundle, or a fresh Bundle is used when
            // the fragment has none.
            Bundle bundle = listener.owner.getArguments();
            intent.putExtra("RECODE_COUNT", (String) resultMap.get("recordcount"));

            //             此处并未判断持仓对象的属性
            intent.setAction("MENU_GUAPING");
            ArrayList list = new ArrayList();
            if(bundle == null)
                bundle = new Bundle();
            // The holdings list is wrapped as the single element of an outer list stored under
            // "list".
            list.add((ArrayList) resultMap.get("RESOUCE"));
            bundle.putParcelableArrayList("list", list);
            // putExtras copies the bundle's entries into the intent, so later putExtra calls add
            // to the intent alone.
            intent.putExtras(bundle);
            if(bundle != null) {
                String strType = bundle.getString("type");
                if (strType != null) {
                    if (strType.equals("fromdedetail_appoint")) {
                        intent.setAction("DROP");
                        intent.putExtra("stuffcode", listener.owner.stuffCode);
                    }
                    else if(strType.equals("QUERYTOTAL") || listener.owner.entryType.equals("HOMGUAPING")) {
                        intent.setAction("HOMEDROP");
                        intent.putExtra("stuffcode", listener.owner.stuffCode);
                        intent.putExtra("方式:", listener.owner.isBuy);
                    }
                }
            }
            // Request code 2 routes the result to parentFragment's onActivityResult.
            listener.owner.parentFragment.startActivityForResult(intent, 2);
        } else
            DialogUtil.showToast(listener.owner.context, (String) resultMap.get("message"), Toast.LENGTH_SHORT);
    }
}
