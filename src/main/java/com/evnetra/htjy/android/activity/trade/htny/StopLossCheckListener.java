/*
 * Handles the stop-loss checkbox of DropAppointPriceFragment. If the product's quote shows "--" as
 * its buy price, it shows a toast and reverts a check. Otherwise it shows or hides the stop-loss
 * input, value and line views.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.evnetra.htjy.android.R;

import java.util.HashMap;

class StopLossCheckListener implements CompoundButton.OnCheckedChangeListener{

    final DropAppointPriceFragment owner;
    StopLossCheckListener(DropAppointPriceFragment appointPriceFragment){
        owner = appointPriceFragment;
    }

    @SuppressLint("ShowToast") @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Reads the quote map for the fragment's current product code from the trade market data.
        HashMap<String,String> data = owner.app.getNyTrade().getMarketData().getQuotes().get(owner.stuffCode);
        if("--".equals(data.get("buy"))){
            Toast.makeText(owner.context, "商品属于禁止操作状态，请您稍后重试", 1000).show();
            if (isChecked) {
                // The listener is detached while unchecking, so setChecked(false) does not
                // re-enter this method and show the toast a second time.
                button.setOnCheckedChangeListener(null);
                button.setChecked(false);
                button.setOnCheckedChangeListener(this);
            }
        }else {
            if (isChecked) {
                owner.stopLossInput.setVisibility(View.VISIBLE);
                owner.stopLossValueView.setVisibility(View.VISIBLE);
                owner.ltView.setVisibility(View.VISIBLE);
                // Fills the reference value with the buy-side or sell-side stop value, depending
                // on the order direction.
                owner.stopLossValueView.setText(owner.isBuy ? owner.getBuyStopValue() : owner.getSellStopValue());
                owner.stopLossInput.requestFocus();
                owner.stopEarnLabel.setTextColor(owner.getResources().getColor(R.color.drop_checked_ny));
            } else {
                // Unchecking hides the views and clears both texts, so a later check starts from
                // empty input.
                owner.stopLossInput.setVisibility(View.GONE);
                owner.stopLossValueView.setVisibility(View.GONE);
                owner.ltView.setVisibility(View.GONE);
                owner.stopLossValueView.setText(null);
                owner.stopLossInput.setText(null);
                owner.stopEarnLabel.setTextColor(owner.getResources().getColor(R.color.drop_unchecked_ny));
            }
        }
    }
}
