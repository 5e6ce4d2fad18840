/*
 * Opens PublicInfo from the menu. While the new-info flag is set, it also clears the flag and
 * swaps noticeButton's background.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.PreferenceHelper;

class PublicInfoClick implements View.OnClickListener {
    final TradeActivityMenu menu;

    PublicInfoClick(TradeActivityMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(menu.context, PublicInfo.class);
        menu.startActivity(intent);

        PreferenceHelper pn = new PreferenceHelper(menu.context, "HEARTBEAT_DATA");
        // The flag defaults to true when HEARTBEAT_DATA has no value for it, so the first tap also
        // clears it and changes the icon.
        boolean flag = pn.getBoolean(menu.context, "TRADER_PUBLIC_NEW_INFO", true);
        if (flag) {
            pn.putBoolean(menu.context, "TRADER_PUBLIC_NEW_INFO", false);
            menu.noticeButton.setBackground(menu.getResources().getDrawable(R.drawable.icon03_08));
        }
    }
}
