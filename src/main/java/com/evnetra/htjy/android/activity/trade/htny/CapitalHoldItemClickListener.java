/*
 * Opens the CapitalHoldDe detail screen when a row of the CapitalHold list is tapped, passing the
 * row index and the owner's current records in the intent.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CapitalHoldItemClickListener implements AdapterView.OnItemClickListener {
    final CapitalHold owner;

    CapitalHoldItemClickListener(CapitalHold capitalHold) {
        this.owner = capitalHold;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(owner.context, CapitalHoldDe.class);
        // The adapter position is shifted down by one, so a tap at position 1 arrives as index 0.
        intent.putExtra("index", i - 1);
        Bundle bundle = new Bundle();
        ArrayList arrayList = new ArrayList();
        // The whole records object becomes the only element of a one-item list, so the detail
        // screen finds it at element 0 of "list".
        arrayList.add(owner.records);
        bundle.putParcelableArrayList("list", arrayList);
        intent.putExtras(bundle);
        owner.startActivity(intent);
    }
}
