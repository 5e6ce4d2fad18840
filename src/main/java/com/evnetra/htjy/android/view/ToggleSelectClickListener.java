/*
 * Toggles the shown commodity in and out of the downloader's selected list and swaps the button
 * icon to match. Whether it counts as selected is checked with the bound price's number, while add
 * and remove use the task's current commodity number. A success toast is placed at the title-bar
 * height below the top.
 */
package com.evnetra.htjy.android.view;

import android.view.View;
import android.widget.ImageButton;

import android.widget.Toast;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

class ToggleSelectClickListener implements android.view.View.OnClickListener {
    final PortraitPriceDetailView detailView;
    final MyApplication application;

    ToggleSelectClickListener(PortraitPriceDetailView detailView, MyApplication myapplication) {
        this.detailView = detailView;
        this.application = myapplication;
    }

    @Override
    public void onClick(View view) {
        // Reads detailView.price, so bindPrice must have run before the first tap.
        boolean isSelect = application.getSelectedPriceManager().isSelected(detailView.context, Integer.valueOf(detailView.price.getNumber()), detailView.zuId);
        if (isSelect) {
            application.getSelectedPriceManager().removeSelection(application.findTaskById(detailView.zuId).getCommodityCode(), detailView.zuId);
            ((ImageButton) view).setImageResource(R.drawable.price_list_add);
            DialogUtil.showToastAt(detailView.context, "删除成功", 0, 0, (int) detailView.context.getResources().getDimension(R.dimen.title_bar_height));
        } else {
            // At most 8 commodities can be selected; at 8 only a toast is shown and the list and
            // icon stay as they are.
            int selectSize = application.getSelectedPriceManager().loadSelection(detailView.context).size();
            if (selectSize < 8) {
                application.getSelectedPriceManager().addSelection(application.findTaskById(detailView.zuId).getCommodityCode(), detailView.zuId);
                ((ImageButton) view).setImageResource(R.drawable.price_list_remove);
                DialogUtil.showToastAt(detailView.context, "添加成功", 0, 0, (int) detailView.context.getResources().getDimension(R.dimen.title_bar_height));
            } else {
                DialogUtil.showToast(detailView.context, "超过了最大选择商品数", Toast.LENGTH_SHORT);
            }
        }
    }
}
