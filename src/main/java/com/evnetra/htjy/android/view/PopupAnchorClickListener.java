/*
 * Shows the commodity popup below the tapped name button, offset by half the button width minus
 * half the 200dp popup width; a 300px button and a 400px popup give -50, which centers it.
 */
package com.evnetra.htjy.android.view;

import android.view.View;

import com.evnetra.htjy.android.util.DensityUtil;

class PopupAnchorClickListener implements View.OnClickListener {
    final KLineView outerPanel;

    PopupAnchorClickListener(KLineView klineView) {
        this.outerPanel = klineView;
    }

    @Override
    public void onClick(View v) {
        int offsetX = v.getWidth();
        // Center the popup horizontally under the anchor.
        outerPanel.popupWindow.showAsDropDown(v, offsetX / 2 - DensityUtil.dip2px(outerPanel.context, 200) / 2, 0);
    }
}
