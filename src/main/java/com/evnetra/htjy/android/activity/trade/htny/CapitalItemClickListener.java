/*
 * Handles a pick from the type popup on the Capital screen. It writes the chosen item text into
 * stuffTypeView, dismisses the PopupWindow kept as that view's tag, and stores the chosen position
 * in selectedType.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import java.util.ArrayList;

class CapitalItemClickListener implements AdapterView.OnItemClickListener {
    final Capital capital;
    final ArrayList items;

    CapitalItemClickListener(Capital capital, ArrayList items) {
        this.capital = capital;
        this.items = items;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // items must line up with the popup rows, because the tapped position indexes it directly.
        String str = (String) items.get(i);
        capital.stuffTypeView.setText(str);
        ((PopupWindow) capital.stuffTypeView.getTag()).dismiss();
        capital.selectedType = i;
    }
}
