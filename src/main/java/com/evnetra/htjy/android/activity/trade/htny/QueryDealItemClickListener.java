/*
 * Item click handler on the trade record list that opens QueryDealDeDe with the tapped row's index
 * and all loaded rows, wrapped in a one-element list under "list".
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 监听器，点击查看成交记录详细信息
 * @ClassName: QueryDealItemClickListener
*/
class QueryDealItemClickListener implements AdapterView.OnItemClickListener {
	final QueryDealDe owner;
	
	QueryDealItemClickListener(QueryDealDe owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//显示成交记录详细信息
		Intent intent=new Intent(owner.context, QueryDealDeDe.class);
		Bundle bl = new Bundle();
		ArrayList<Object> records = new ArrayList<Object>();
		records.add(owner.rows);
		bl.putParcelableArrayList("list", (ArrayList) records);
		intent.putExtras(bl);
		// The index sent is position minus one, so tapping position 3 passes index 2.
		intent.putExtra("index", position-1);
		owner.startActivity(intent);
	}
}
