/*
 * Opens BankQueryDeDe for a tapped row of the record list, passing that row's strings under the
 * extra key "bankdetail".
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class DetailItemClick implements AdapterView.OnItemClickListener {
    final BankQueryDe activity;

    DetailItemClick(BankQueryDe bankQueryDe) {
        this.activity = bankQueryDe;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes records directly, so records must keep the adapter's row order,
        // including rows that DetailPageTask appends.
        ArrayList<String> bankdetail = activity.records.get(position);

        Intent intent_de = new Intent(activity, BankQueryDeDe.class);
        intent_de.putStringArrayListExtra("bankdetail", bankdetail);
        activity.startActivity(intent_de);

    }
}
