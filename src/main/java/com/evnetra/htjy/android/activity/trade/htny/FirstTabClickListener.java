/*
 * Switches the announcement query screen to the first tab. It highlights the first button, hides
 * the extra layout, sets plainQuery to true and clears the title field.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.graphics.Color;
import android.view.View;

import com.evnetra.htjy.android.R;

class FirstTabClickListener implements View.OnClickListener {

    final PublicInfo owner;

    FirstTabClickListener(PublicInfo owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Runs only when switching from the other tab, so tapping the tab that is already selected
        // keeps what was typed in the title field.
        if (!owner.plainQuery) {
            owner.yesTypeButton.setTextColor(Color.parseColor("#ffffff"));
            owner.noTypeButton.setTextColor(Color.parseColor("#666666"));
            owner.yesTypeButton
                    .setBackgroundResource(R.drawable.build_tv_bg_shape_click_ny);
            owner.noTypeButton
                    .setBackgroundResource(R.drawable.build_tv_bg_shape_ny);

            owner.loseLayout.setVisibility(View.GONE);
            owner.plainQuery = true;
            owner.titleInput.setText("");
            owner.titleInput.setHint("不填写为查询所有公告");
        }
    }
}
