/*
 * Opens TraderInfo for the tapped row of TraderList, taking the TraderEntity at that position from
 * the list's adapter.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.TraderEntity;

class TraderItemClick implements AdapterView.OnItemClickListener {
    final TraderList list;

    TraderItemClick(TraderList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TraderEntity entity = (TraderEntity)list.adapter.getItem(position);
        Intent intent = new Intent(list.context, TraderInfo.class);
        // The whole entity travels in the TRADER_ID extra, which requires TraderEntity to be
        // Serializable or Parcelable for this putExtra call to compile.
        intent.putExtra("TRADER_ID", entity);
        list.startActivity(intent);
    }
}
