/*
 * Switches the announcement query screen to the second tab, the reverse of FirstTabClickListener.
 * It highlights the second button, shows the extra layout, sets plainQuery to false and clears the
 * title field.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.graphics.Color;
import android.view.View;

import com.evnetra.htjy.android.R;

class SecondTabClickListener implements View.OnClickListener {

    final PublicInfo owner;

    SecondTabClickListener(PublicInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Skipped when the second tab is already selected, so the typed title is cleared only on
        // an actual switch.
        if (owner.plainQuery) {
            owner.yesTypeButton.setTextColor(Color.parseColor("#666666"));
            owner.noTypeButton.setTextColor(Color.parseColor("#ffffff"));
            owner.noTypeButton
                    .setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            owner.yesTypeButton
                    .setBackgroundResource(R.drawable.build_tv_bg_shape_ny);

            owner.loseLayout.setVisibility(View.VISIBLE);
            owner.plainQuery = false;
            owner.titleInput.setText("");
            owner.titleInput.setHint("不填写为查询所有公告");
        }
    }
}
