/*
 * Opens GuaPaiListActivity with the owner's buy flag under "TYPE" and its commodity code under
 * "stuffcode". It starts the activity for a result with request code 11, so the owner's context
 * must be a BuildActivity.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.view.View;

class ZiYouGuaPaiClickListener implements View.OnClickListener {
	ZiYouGuaPaiClickListener(BuildActivityMarketPriceFragmentZiYouZhaiPai outer) {
		this.owner = outer;
	}

	public void onClick(View v) {
		Intent localIntent = new Intent(owner.context, GuaPaiListActivity.class);
		localIntent.putExtra("TYPE", owner.isBuyMode);
		localIntent.putExtra("stuffcode", owner.stuffCode);
		((BuildActivity) owner.context).startActivityForResult(localIntent, 11);
	}
	
	private BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
}
