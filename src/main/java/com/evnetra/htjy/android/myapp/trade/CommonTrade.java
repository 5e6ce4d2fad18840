/*
 * The HT (XML protocol) trade state of the process, the twin of ny/NyTrade. MyApplication.onCreate
 * builds one; the request info it hands out is the one the session's login reply fills.
 */
package com.evnetra.htjy.android.myapp.trade;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.myapp.trade.ny.MarketData;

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
}
