/*
 * Shows the order-entry screen for one commodity and decides which of two panels drives it.
 * onCreateView inflates the layout, fills the commodity dropdown from the market data's filtered
 * list, then reads the "stuffcode" argument. applyStuffMode switches on the value getDigits
 * returns for that code. For 2 or 5 it uses a TradeOrderPanel with a periodic quote refresh. For 4
 * it uses the ZiYouZhaiPai panel with its own price timer. Before one panel starts, the other is
 * stopped and dropped, so at most one timer runs; onDestroyView stops whichever is still active.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragment;
import com.evnetra.htjy.android.trade.DatePickerHelper;
import com.evnetra.htjy.android.trade.QuoteFetcher;

import java.util.HashMap;
import java.util.Vector;

/**
 * 建仓Fragment
 */
public class BuildMarketPriceFragment extends BaseFragment {

    Context context;
    MyApplication app;
    TradeOrderPanel marketPanel;
    BuildActivityMarketPriceFragmentZiYouZhaiPai zhaiPaiPanel;
    TextView commodityView;// 品种名称
    LinearLayout commodityLayout;// 品种布局

    View rootView;
    String stuffCode;

    /**
     * The same list feeds the dropdown, so the choices match the market data's filtered codes at
     * the moment the view was created.
     */
    Vector<String> commodityCodes;// 商品名称列表

    Boolean firstShow = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        rootView = layoutInflater.inflate(R.layout.buildactivitymarketpricefragment_ny, viewGroup, false);
        context = getActivity();
        app = (MyApplication) context.getApplicationContext();

        commodityCodes = app.getNyTrade().getMarketData().getFilteredVector();

        commodityLayout = (LinearLayout) rootView.findViewById(R.id.ll_commodity);
        commodityView = (TextView) rootView.findViewById(R.id.tv_commodity);

        // The item listener is handed this fragment, so a selection can act on the fragment.
        DatePickerHelper.setupDropdown(commodityLayout, commodityCodes, new BuildMarketCommodityItemClickListener(this));

        loadArguments(getArguments());
        return rootView;
    }


    /**
     * Load Arguments
     *
     * @param args
     */
    private void loadArguments(Bundle args) {
        if (args != null) {
            // 根据进行交易的商品显示对应行情
            stuffCode = getArguments().getString("stuffcode");
            commodityView.setText((CharSequence) app.getNyTrade().getMarketData().getSymbolNames().get(stuffCode));
            applyStuffMode(stuffCode);
            DatePickerHelper.setupAccountWidget(rootView, commodityLayout);

        }
    }

    protected void applyStuffMode(String stuffCode) {
        switch (app.getNyTrade().getMarketData().getDigits(stuffCode)) {
            case 2:
            case 5:
                // Stop the other panel's price timer before dropping the reference; otherwise its
                // timer would keep running with no way to reach it.
                if (zhaiPaiPanel != null) {
                    zhaiPaiPanel.stopPriceTimer();
                    zhaiPaiPanel = null;
                }
                // An existing panel is reused, so changing between codes of this kind does not
                // build a second panel on the same root view.
                if (marketPanel == null) {
                    marketPanel = new TradeOrderPanel(context, rootView, getArguments());
                }
                marketPanel.showQuotePanels();
                marketPanel.loadStuffInfo(stuffCode);
                // A snapshot is fetched and applied right away so the views hold values before the
                // panel's first refresh tick.
                HashMap<String, String> hashMap = new QuoteFetcher(context).computeProfits();
                marketPanel.onQuoteUpdate(hashMap);
                marketPanel.initTrade();
                marketPanel.startRefresh();

                // The current code is cleared here and set to stuffCode only in showZhaiPaiPanel,
                // so it is non-empty only while the ZiYouZhaiPai panel is in use.
                app.getNyTrade().getMarketData().setCurrentCode("");
                break;
            case 4:
                if (zhaiPaiPanel == null) {
                    zhaiPaiPanel = new BuildActivityMarketPriceFragmentZiYouZhaiPai(context, rootView, getArguments());
                }
                showZhaiPaiPanel();
                break;
            // Any other value leaves both panels and their timers untouched.
            default:
                break;
        }
    }

    /**
     * Show Zhaipai Panel
     */
    private void showZhaiPaiPanel() {
        if (marketPanel != null)
            marketPanel.stopRefresh();
        marketPanel = null;
        // The timer is stopped before it is rebound and restarted, so showing the panel again
        // never leaves two timers running.
        zhaiPaiPanel.stopPriceTimer();
        zhaiPaiPanel.bindStuff(stuffCode, rootView);
        zhaiPaiPanel.setupListeners();
        zhaiPaiPanel.startPriceTimer();
        zhaiPaiPanel.showBuySellTabs();
        app.getNyTrade().getMarketData().setCurrentCode(stuffCode);
    }

    @Override
    public void onDestroyView() {
        // Both timers are stopped before the views go away, so no further tick tries to update
        // views that have been destroyed.
        if (marketPanel != null)
            marketPanel.stopRefresh();
        if (zhaiPaiPanel != null)
            zhaiPaiPanel.stopPriceTimer();
        super.onDestroyView();
    }
}
