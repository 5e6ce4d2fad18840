/*
 * Turns list taps into entry selection by clearing the old selection and selecting index position
 * minus one; for example, tapping position 3 selects entry 2.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;

class ZiYouListItemClickListener implements AdapterView.OnItemClickListener {
	ZiYouListItemClickListener(BuildActivityMarketPriceFragmentZiYouZhaiPai paramBuild) {
		this.owner = paramBuild;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowid) {
		// the first and the last row are not list items
		if ((position == 0) || (position == owner.entries.size() + 1))
			return;

		owner.clearSelection();
		owner.selectEntry(position - 1);
	}
	
	private BuildActivityMarketPriceFragmentZiYouZhaiPai owner;
}
