/*
 * Item click handler on QueryETrust that stores the tapped position in selectedPosition. It then
 * opens QueryETrustDe with that position as "index" and all loaded rows in a one-element list
 * under "list".
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * 监听器，点击事件
 * @ClassName: QueryETrustItemClickListener
*/
class QueryETrustItemClickListener implements AdapterView.OnItemClickListener {
	final QueryETrust owner;
	
	QueryETrustItemClickListener(QueryETrust owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedPosition = position ;
		//显示委托记录详细信息
		Intent intent = new Intent(owner.context, QueryETrustDe.class);
		Bundle bl = new Bundle();
		ArrayList<Object> records = new ArrayList<Object>();
		records.add(owner.rows);
		bl.putParcelableArrayList("list", (ArrayList) records);
		intent.putExtras(bl);
		intent.putExtra("index", owner.selectedPosition);
		// The screen is started for a result with request code 1; after a successful request,
		// CancelOrderTask ends the detail screen through finishWithResult.
		owner.startActivityForResult(intent, 1);
	}
}
