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
        this.speed.app54.getSession().getTradeData().setCurrentLink(speed.nodeList.get(position));

        new ServerProtocol(speed.context).applyDefaultItems(
        		this.speed.app54.getSession().getLinkConfig().getLinkItems(),
        		this.speed.app54.getSession().getLinkConfig().getDefaultItem());
        this.speed.speedAdapter.notifyDataSetChanged();
        Toast.makeText(this.speed.context, "已保存链路", Toast.LENGTH_SHORT).show();
    }
}
