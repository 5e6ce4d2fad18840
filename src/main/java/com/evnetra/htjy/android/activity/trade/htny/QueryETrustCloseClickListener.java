/*
 * Click handler that closes the QueryETrust activity it was built with by calling finish when
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryETrustCloseClickListener
*/
class QueryETrustCloseClickListener implements View.OnClickListener {
	final QueryETrust owner;

	QueryETrustCloseClickListener(QueryETrust owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
