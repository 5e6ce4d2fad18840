/*
 * Handles the stop-profit checkbox of a DropAppointPriceFragment by reading and changing that
 * fragment's fields directly. It will not let the box turn on while the quote blocks trading.
 * Otherwise it shows, or hides and clears, the stop-profit input, its preset value and gtView, and
 * recolors stopLoseView to match.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

class StopProfitCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DropAppointPriceFragment fragment;

    StopProfitCheckListener(final DropAppointPriceFragment fragment) {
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
            // The preset value uses the buy-side or the sell-side stop-profit price, chosen by the
            // fragment's isBuy flag.
            fragment.stopProfitEdit.setVisibility(View.VISIBLE);
            fragment.stopProfitValueView.setVisibility(View.VISIBLE);
            fragment.gtView.setVisibility(View.VISIBLE);
            //设置止盈价的值
            fragment.stopProfitValueView.setText(fragment.isBuy ? fragment.buyStopProfitPrice() : fragment.sellStopProfitPrice());
            //输入框获取焦点
            fragment.stopProfitEdit.requestFocus();
            fragment.stopLoseView.setTextColor(fragment.getResources().getColor(R.color.drop_checked));
        }else{
            fragment.stopProfitEdit.setVisibility(View.GONE);
            fragment.stopProfitValueView.setVisibility(View.GONE);
            fragment.gtView.setVisibility(View.GONE);
            fragment.stopProfitValueView.setText(null);
            fragment.stopProfitEdit.setText(null);
            fragment.stopLoseView.setTextColor(fragment.getResources().getColor(R.color.drop_unchecked));
        }
    }
}
