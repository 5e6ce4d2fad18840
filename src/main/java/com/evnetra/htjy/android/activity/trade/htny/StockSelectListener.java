/*
 * Applies a commodity picked from the list to GuaPaiFragment. The picked name is mapped to its
 * code, the selection popup is closed, the commodity's data is loaded, quote values are fetched
 * and shown, and setupBuild is called last. stuffCode must be set before loadStuff and the later
 * calls, since they work on the new selection.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.HashMap;

import com.evnetra.htjy.android.trade.QuoteFetcher;

class StockSelectListener implements AdapterView.OnItemClickListener {
    final GuaPaiFragment owner;

    StockSelectListener(GuaPaiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The list position indexes stuffCodes, whose entries are display names rather than codes.
        String tempStuffName = owner.stuffCodes.get(position);
        owner.tvCommodity.setText(tempStuffName);

        HashMap<String, String> stuffMap = owner.app.getNyTrade().getMarketData().getCodeKeys();
        // codeKeys maps a display name to its code; a name missing from the map leaves stuffCode
        // null.
        owner.stuffCode = stuffMap.get(tempStuffName);

        // The popup is kept as the commodity view's tag, and a missing or already hidden popup is
        // skipped.
        PopupWindow popup = (PopupWindow)owner.tvCommodity.getTag();
        if(popup != null && popup.isShowing()){
            popup.dismiss();
        }

        owner.loadStuff(owner.stuffCode);
        // 行情查询
        QuoteFetcher quoteFetcher = new QuoteFetcher(owner.context);
        HashMap<String, String> stuffQuoteMap = quoteFetcher
                .computeProfits();
        owner.updateQuote(stuffQuoteMap);
        owner.setupBuild();
    }
}
