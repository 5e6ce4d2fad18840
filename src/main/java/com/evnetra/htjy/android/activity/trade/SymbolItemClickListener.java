/*
 * Reacts to a pick in the commodity list. It shows the chosen name, maps it to a code through the
 * market data's code keys, and closes the popup stored in the commodity text's tag. It then
 * refreshes prices and form fields for the new code.
 */
package com.evnetra.htjy.android.activity.trade;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

//商品名称控件选择，刷新其他控件信息
class SymbolItemClickListener implements AdapterView.OnItemClickListener {
    SymbolItemClickListener(AppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    final AppointPriceFragment fragment;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String commodityName = fragment.commodityNames.get(i); //选中的商品名称
        fragment.commodityText.setText(commodityName); // 设置商品按钮上显示的文字
        String oldStuffCode = fragment.stuffCode;
        // stuffCode must be assigned before the calls below, which all work from the new code.
        fragment.stuffCode =
                fragment.app.getCommonTrade().getMarketData().getCodeKeys().get(commodityName);
        PopupWindow pw = (PopupWindow) fragment.commodityText.getTag();
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
        // loadStuffParams runs only on the first pick, when no code was set before; later switches
        // skip it.
        if(oldStuffCode==null) {
            fragment.loadStuffParams();
        }

        //刷新买卖价格
        fragment.refreshPrices();
        //在商品名称控件选择时，默认将其他控件填充
        fragment.fillFromStuff();

        ((PopupWindow) fragment.commodityText.getTag()).dismiss();
    }
}
