/*
 * Shows or hides the take-profit row of a DropAppointPriceFragment when its checkbox changes. If
 * the commodity's latest quote has "--" as its buy value, the change is refused with a toast and a
 * checked box is set back to unchecked. Otherwise, checking reveals and prefills the row, and
 * unchecking hides and empties it.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

import java.util.HashMap;

/**
 * 转让止盈复选框监听器
 */
class DropStopEarnCheckListener implements CompoundButton.OnCheckedChangeListener{
    final DropAppointPriceFragment owner;

    DropStopEarnCheckListener(DropAppointPriceFragment appointPriceFragment){
        owner = appointPriceFragment;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        HashMap<String,String> data = owner.app.getNyTrade().getMarketData().getQuotes().get(owner.stuffCode);
        if("--".equals(data.get("buy"))){
            Toast.makeText(owner.context, "商品属于禁止操作状态，请您稍后重试", 1000).show();
            if (isChecked) {
                // The listener is detached around setChecked(false) so the programmatic uncheck
                // does not call this method again, then it is attached again.
                button.setOnCheckedChangeListener(null);
                button.setChecked(false);
                button.setOnCheckedChangeListener(this);
            }
        }else {
            if (isChecked) {
                owner.stopEarnInput.setVisibility(View.VISIBLE);
                owner.stopEarnValueView.setVisibility(View.VISIBLE);
                owner.gtView.setVisibility(View.VISIBLE);
                // The prefilled value comes from the buy or the sell profit calculation, chosen by
                // owner.isBuy.
                owner.stopEarnValueView.setText(owner.isBuy ? owner.getBuyProfitValue() : owner.getSellProfitValue());
                owner.stopEarnInput.requestFocus();
                owner.stopLossLabel.setTextColor(owner.getResources().getColor(R.color.drop_checked_ny));
            } else {
                owner.stopEarnInput.setVisibility(View.GONE);
                owner.stopEarnValueView.setVisibility(View.GONE);
                owner.gtView.setVisibility(View.GONE);
                // Both texts are cleared, so a later check starts with a freshly computed value
                // and an empty input.
                owner.stopEarnValueView.setText(null);
                owner.stopEarnInput.setText(null);
                owner.stopLossLabel.setTextColor(owner.getResources().getColor(R.color.drop_unchecked_ny));
            }
        }
    }
}
