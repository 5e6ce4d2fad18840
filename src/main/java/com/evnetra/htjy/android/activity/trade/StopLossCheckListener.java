/*
 * Handles the stop-loss checkbox of a DropAppointPriceFragment by reading and changing that
 * fragment's fields directly. It will not let the box turn on while the quote blocks trading.
 * Otherwise it shows, or hides and clears, the stop-loss input, its preset value and ltView, and
 * recolors stopWinView to match.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

class StopLossCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DropAppointPriceFragment fragment;

    StopLossCheckListener(final DropAppointPriceFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean checked) {
        //若是不能交易状态
        if("--".equals(fragment.application.getCommonTrade().getMarketData().getQuotes().get(fragment.stuffCode).get("buy"))){
            Toast.makeText(fragment.context, "商品属于禁止操作状态，请您稍后重试", 1000).show();
            if (checked) {
                // Removing the listener first stops setChecked(false) from calling this method
                // again and showing the toast twice. It is put back right after. If the box is
                // unchecked while trading is blocked, nothing is changed.
                compoundButton.setOnCheckedChangeListener(null);
                compoundButton.setChecked(false);
                compoundButton.setOnCheckedChangeListener(this);
            }
        }else if(checked) {
            // The preset value uses the buy-side or the sell-side stop-loss price, chosen by the
            // fragment's isBuy flag.
            fragment.stopLossEdit.setVisibility(View.VISIBLE);
            fragment.stopLossValueView.setVisibility(View.VISIBLE);
            fragment.ltView.setVisibility(View.VISIBLE);
            //设置止损价的值
            fragment.stopLossValueView.setText(fragment.isBuy ? fragment.buyStopLossPrice() : fragment.sellStopLossPrice());
            //输入框获取焦点
            fragment.stopLossEdit.requestFocus();
            fragment.stopWinView.setTextColor(fragment.getResources().getColor(R.color.drop_checked));
        }else {
            fragment.stopLossEdit.setVisibility(View.GONE);
            fragment.stopLossValueView.setVisibility(View.GONE);
            fragment.ltView.setVisibility(View.GONE);
            fragment.stopLossValueView.setText(null);
            fragment.stopLossEdit.setText(null);
            fragment.stopWinView.setTextColor(fragment.getResources().getColor(R.color.drop_unchecked));
        }
    }
}
