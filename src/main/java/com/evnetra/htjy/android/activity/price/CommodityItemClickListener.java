/*
 * Handles a tap in the detail chart's commodity list. It closes the chart popup, then compares the
 * tapped commodity with the commodity id recorded for the current task. When they differ, it moves
 * the task, the screen and activity.priceEntity over to the tapped commodity. The entity comes
 * from the task's own price list when one with the same number exists; otherwise a bare one is
 * built from name, number and the current sub type.
 */
package com.evnetra.htjy.android.activity.price;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.CommodityInfoEntity;
import com.evnetra.htjy.android.entity.PriceEntity;
import com.evnetra.htjy.android.adapter.price.CommodityAdapter;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.List;

class CommodityItemClickListener implements AdapterView.OnItemClickListener {
    final PriceDetailActivity activity;

    CommodityItemClickListener(PriceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id)
    {
        // The popup is closed on every tap, even when nothing else changes.
        activity.chartView.dismissPopup();
        CommodityAdapter adapter = activity.chartView.getKLineAdapter();
        if (adapter != null) {
            CommodityInfoEntity ci = adapter.getCommodity(position);
            int categort = activity.app.findTaskById(activity.priceEntity.getSubType()).getCommodityId();
            // Tapping the commodity already recorded for this task does nothing further.
            if (ci.getNumber() != categort) {
                PriceEntity priceEntity = new PriceEntity
                        (
                                ci.getName(),
                                ci.getNumber(),
                                activity.priceEntity.getSubType()
                        );

                // A cached entity is preferred over the bare one; the first match by number wins.
                List<PriceEntity> priceEntities = activity.app.
                        findTaskById(priceEntity.getSubType()).getPrices();
                if (priceEntities != null)
                {
                    for (int i = 0; i < priceEntities.size(); i++) {
                        if (priceEntities.get(i).getNumber() == ci.getNumber()) {
                            priceEntity = priceEntities.get(i);
                            break;
                        }
                    }
                }
                // The new commodity id is recorded in the task before the screen updates.
                activity.app.findTaskById(priceEntity.getSubType()).setCommodityId
                        (ci.getNumber());

                // applyPriceEntity runs while activity.priceEntity still holds the previous
                // entity; the field is replaced only afterwards.
                activity.applyPriceEntity(priceEntity);

                activity.priceEntity = priceEntity;
            }
        } else {
            // Without an adapter no commodity can be resolved, so only an error toast is shown.
            DialogUtil.showToast(
                    activity.context,
                    "运行出错！商品列表为空",
                    Toast.LENGTH_SHORT
            );
        }
    }
}
