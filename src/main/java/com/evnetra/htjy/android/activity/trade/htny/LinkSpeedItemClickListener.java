/*
 * Saves the tapped node as the current link. The node becomes the market data's account, and
 * applyDefaultItems gets the node list and that account. The list is then redrawn and a
 * confirmation toast appears.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.ServerProtocol;

class LinkSpeedItemClickListener implements AdapterView.OnItemClickListener {
    private final LinkSpeed speed;

    LinkSpeedItemClickListener(LinkSpeed speed) {
        this.speed = speed;
    }

    // when an item is clicked, save it as the current link
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        this.speed.app54.getNyTrade().getMarketData().setAccount(speed.nodeList.get(position));

        // The account is read back from market data after setAccount has stored the tapped node.
        new ServerProtocol(speed.context).applyDefaultItems(
        		this.speed.nodeList,
        		this.speed.app54.getNyTrade().getMarketData().getAccount());
        this.speed.speedAdapter.notifyDataSetChanged();
        Toast.makeText(this.speed.context, "已保存链路", Toast.LENGTH_SHORT).show();
    }
}
