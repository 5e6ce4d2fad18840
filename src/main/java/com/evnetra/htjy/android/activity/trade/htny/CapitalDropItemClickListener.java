/*
 * Opens the CapitalDropDe detail screen when a row of the CapitalDrop list is tapped, passing the
 * row index and the owner's current records in the intent.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CapitalDropItemClickListener implements AdapterView.OnItemClickListener {
    final CapitalDrop owner;

    CapitalDropItemClickListener(CapitalDrop capitalDrop) {
        this.owner = capitalDrop;
    }

    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(owner.context, CapitalDropDe.class);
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
