/*
 * Re-queries the user's account in the background after new deals arrive, then broadcasts HAVEDEAL
 * within this app's package. refreshDeals runs on the worker thread and fetches holding detail,
 * positions, firm info and orders in turn through a new TradeRequest. It stores the parsed
 * holdings list in the trade state.
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

class DealRefreshTask extends AsyncTask<Void, Void, Boolean> {
    final LoginStateLoader manager;

    DealRefreshTask(LoginStateLoader loginStateLoader) {
        this.manager = loginStateLoader;
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        return refreshDeals(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onPostRefresh(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Boolean refreshDeals(Void[] params) {


        TradeRequest request = new TradeRequest(manager.context);

        /**持仓明细*/
        JSONObject response = request.queryHoldingDetail(1, "1000", "");
        HashMap<String, Object> holdings = request.parseHoldings(response);
        this.manager.app.getNyTrade().getMarketData()
                .setOrders((ArrayList) holdings.get("RESOUCE"));


        /**持仓单*/
        response = request.queryHoldings(1, "");
        request.parsePositions(response);


        /**相应查询出来即可*/
        JSONObject firmInfo = request.queryFirmInfo();
        request.parseFirmInfo(firmInfo);

        String[] orderQuery = {"", "", "", "", "", "0"};
        response = request.queryMyOrders(orderQuery);
        request.parseMyOrders(response);


        Intent intent = new Intent();
        intent.setAction("HAVEDEAL");
        // Sent from the worker thread only after all four queries returned.
        intent.setPackage(this.manager.context.getPackageName());
        this.manager.context.sendBroadcast(intent);

        // Always false; onPostRefresh only passes it on to the superclass.
        return false;

    }

    protected void onPostRefresh(Boolean result) {
        super.onPostExecute(result);
    }
}
