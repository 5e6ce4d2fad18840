/*
 * Fetches holding details in the background and opens QueryHoldDetail with them. The progress
 * dialog is kept in the fragment's dialog field so that onDetailResult can close it. queryDetail
 * sends the request on the worker thread. onDetailResult, on the UI thread, builds the intent from
 * the fragment's arguments and starts it with request code 1, or shows the server message as a
 * toast.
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

class GuaPingQueryTask extends AsyncTask<Void, Void, Boolean> {
    private HashMap<String, Object> result = new HashMap<String, Object>();
    private final GuaPingFragment fragment;

    GuaPingQueryTask(GuaPingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.dialog = DialogUtil.showProgressDialog(fragment.context, "");
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return queryDetail(params);
    }

    protected Boolean queryDetail(Void... voids) {
        String stuff = "";
        // Only the HOMGUAPING type filters by the fragment's stuff code; every other type queries
        // with an empty code.
        if (fragment.type.equals("HOMGUAPING")) {
            stuff = this.fragment.stuffCode;
        } else {
            stuff = "";
        }
        JSONObject response = fragment.tradeHelper.queryHoldingDetail(1, "1000", stuff);
        result = fragment.tradeHelper.parseHoldings(response);
        return false;
    }

    protected void onPostExecute(Boolean success) {
        onDetailResult(success);
    }

    protected void onDetailResult(Boolean success) {
        super.onPostExecute(success);
        if (fragment.dialog != null) {
            if (fragment.dialog.isShowing()) {
                fragment.dialog.dismiss();
            }
        }
        if ((Boolean) result.get("result")) {
            Intent intent = new Intent();
            intent.setClass(fragment.context,
                    QueryHoldDetail.class);
            Bundle bundle = fragment.getArguments();
            intent.putExtra("RECODE_COUNT", (String) result.get("recordcount"));
            intent.setAction("MENU_GUAPING");
            // The parsed list becomes the single element of an outer list before it is stored
            // under the list key.
            ArrayList list = new ArrayList();
            if (bundle == null) {
                bundle = new Bundle();
            }
            list.add((ArrayList) result.get("RESOUCE"));
            bundle.putParcelableArrayList("list", list);
            // The type read below comes from the same arguments bundle. fromdedetail_appoint
            // replaces the MENU_GUAPING action with DROP. QUERYTOTAL replaces it with HOMEDROP and
            // also passes the buy flag. Any other type keeps MENU_GUAPING.
            intent.putExtras(bundle);
            if (bundle != null) {
                String type = bundle.getString("type");
                if (type != null) {
                    if (type.equals("fromdedetail_appoint")) {
                        intent.setAction("DROP");
                        intent.putExtra("stuffcode", this.fragment.stuffCode);
                    } else if (type.equals("QUERYTOTAL")) {
                        intent.setAction("HOMEDROP");
                        intent.putExtra("stuffcode", this.fragment.stuffCode);
                        intent.putExtra("方式:", this.fragment.isBuy);
                    }
                }
            }
            fragment.startActivityForResult(intent, 1);
        } else {
            DialogUtil.showToast(fragment.context,
                    (String) this.result.get("message"),
                    Toast.LENGTH_SHORT);
        }
    }
}
