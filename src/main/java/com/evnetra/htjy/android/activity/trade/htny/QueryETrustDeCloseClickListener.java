/*
 * Click handler that closes the QueryETrustDe activity it was built with by calling finish when
 * tapped.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;

/**
 * 监听器，关闭
 * @ClassName: QueryETrustDeCloseClickListener
*/
class QueryETrustDeCloseClickListener implements View.OnClickListener {
	final QueryETrustDe owner;

	QueryETrustDeCloseClickListener(QueryETrustDe owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
