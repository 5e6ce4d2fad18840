/*
 * Applies a K-line cycle picked from the extra-cycles drop-down. The anchor TextView shows the
 * cycle's name and is registered in the activity's cycleViews. The chart then switches to that
 * period, and the popup closes. Beforehand, a SelectedTextRunnable holding the old label is stored
 * in activity.pendingTask, so the previous text can be restored.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnetra.htjy.android.entity.KLineCycle;

import java.util.List;

class PriceSpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final PriceDetailActivity activity;
    final TextView textView;

    PriceSpinnerItemClickListener(PriceDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String tvOldText = textView.getText().toString();
        activity.pendingTask = new SelectedTextRunnable(this, tvOldText);
        List moreCycles = activity.getMoreCycles();
        // position indexes the list from getMoreCycles, so the drop-down must list cycles in that
        // same order.
        textView.setText(((KLineCycle) moreCycles.get(position)).getName());
        //用固定键重新登记该按钮
        activity.cycleViews.append(-100000001, textView);
        // The period is narrowed to short before it reaches switchCycle.
        activity.switchCycle((short) ((KLineCycle) moreCycles.get(position)).getPeriod());
        //关闭下拉框
        PopupWindow pop = (PopupWindow) textView.getTag();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }
}
