/*
 * Click handler that closes the Query activity by calling its finish method when the bound view is
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryCloseClickListener
*/
class QueryCloseClickListener implements View.OnClickListener {
	final Query owner;

	QueryCloseClickListener(Query owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
