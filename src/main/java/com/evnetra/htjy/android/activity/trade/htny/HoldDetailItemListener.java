/*
 * Handles a tap in the holding detail list. Outside drop mode it opens QueryHoldDetailDe under
 * request code 55, passing the details list and the tapped position. In drop mode it returns the
 * tapped holding to the caller with result code 1 and closes.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evnetra.htjy.android.entity.account.HoldItem;

import java.util.ArrayList;

/**
 * 查询时打开持仓详情；平仓选单时把选中的持仓交回平仓页
 */
class HoldDetailItemListener implements AdapterView.OnItemClickListener {
	final QueryHoldDetail activity;

	HoldDetailItemListener(QueryHoldDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!activity.isDropMode) {
			Intent detail = new Intent(activity.context, QueryHoldDetailDe.class);
			Bundle extras = new Bundle();
			ArrayList list = new ArrayList();
			// The whole details list becomes the single element of the outer list; the receiver
			// gets the index separately through positionid.
			list.add(activity.details);
			extras.putParcelableArrayList("list", list);
			detail.putExtras(extras);
			detail.putExtra("positionid", position);
			activity.startActivityForResult(detail, 55);
			return;
		}
		HoldItem item = activity.details.get(position);
		Intent intent = new Intent();
		// isbuy is inverted from the holding type, so a bought holding is returned as a sell.
		intent.putExtra("isbuy", !"购入".equals(item.getType()));
		intent.putExtra("holdid", item.getHoldingId());
		intent.putExtra("stuffcode", item.getCommodityId());
		intent.putExtra("number", item.getCurrentQuantity());
		intent.putExtra("buildprice", item.getHoldingPrice());
		intent.putExtra("handaveprice", item.getHoldingPrice());
		// The price goes into both price extras, matching the extras used by the detail-screen
		// close paths.
		activity.setResult(1, intent);
		activity.finish();
	}
}
