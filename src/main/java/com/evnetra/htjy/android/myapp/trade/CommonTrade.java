/*
 * The HT (XML protocol) trade state of the process, the twin of ny/NyTrade. MyApplication.onCreate
 * builds one; the request info it hands out is the one the session's login reply fills.
 */
package com.evnetra.htjy.android.myapp.trade;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

import java.util.HashMap;
import java.util.List;

public class CommonTrade {

    private final MyApplication app;

    private final MarketData marketData;

    private TradeAccount current;

    public CommonTrade(Context context) {
        this.app = (MyApplication) context.getApplicationContext();
        this.marketData = new MarketData(context);
    }

    /**
     * The HT session's commodities, quotes, flags and funds, in the same model and under the same
     * names as NyTrade.getMarketData() (AnalogCalCache reads either one alike).
     */
    public MarketData getMarketData() {
        return marketData;
    }

    /** The sid, user id, version and frame keys of HT requests (SessionState.getUserInfo()). */
    public RequestInfo getRequestInfo() {
        return app.getSession().getUserInfo();
    }

    /** The trade account of the HT login, kept as ny/PeiZhiData keeps the NY one. */
    public TradeAccount getCurrent() {
        return current;
    }

    public void setCurrent(TradeAccount current) {
        this.current = current;
    }

    /** The open-row index of the trade list (-1: none open), as ny/PeiZhiData keeps the NY one. */
    private int selectedIndex = -1;

    /** Whether the trade list shows its hold columns swapped (the title row's toggle). */
    private boolean columnsSwapped;

    /**
     * The open-account URL of an exchange (JYSCODE) and environment (ENVCODE), from the trade
     * services that AccountApi.parseServices keeps (SessionState.getServices()); null when none
     * is listed, as ny/PeiZhiData.findUrl answers for NY.
     */
    public String getOpenAccountUrl(String jysCode, String envCode) {
        String url = null;
        List<HashMap<String, String>> services = app.getSession().getServices();
        if (services != null) {
            for (HashMap<String, String> service : services) {
                if (jysCode.equals(service.get("JYSCODE")) && envCode.equals(service.get("ENVCODE"))) {
                    url = service.get("URL");
                }
            }
        }
        return url;
    }

    /** The title of the environment the HT login is in (MyApplication.findCommodityName). */
    public String getEnvironment() {
        return app.findCommodityName(getRequestInfo().getPlatformNumber(), getRequestInfo().getEnvirNumber());
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public boolean isColumnsSwapped() {
        return columnsSwapped;
    }

    public void setColumnsSwapped(boolean columnsSwapped) {
        this.columnsSwapped = columnsSwapped;
    }
}
