/*
 * On a tap in the announcement list, saves columns 0 and 2 of the tapped row into the loader's
 * fields, then calls one of two loader methods.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final PublicInfoLoader owner;

    ListItemClickListener(PublicInfoLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.extraText = owner.adapter
                .getRowAt(position).get(0);
        // Both branches store column 2 the same way; isVisible only decides whether loadNextPage
        // or reloadPage runs next.
        if (owner.isVisible) {
            owner.unusedText = owner.adapter
                    .getRowAt(position).get(2);
            owner.loadNextPage();
        } else {
            owner.unusedText = owner.adapter
                    .getRowAt(position).get(2);
            owner.reloadPage();
        }
    }
}
