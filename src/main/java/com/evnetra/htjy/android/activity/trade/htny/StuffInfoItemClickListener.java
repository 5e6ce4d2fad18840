/*
 * Stores the tapped row position on StuffInfo before asking it to load details, because
 * StuffInfoLoadTask reads that field to choose the symbol.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.widget.AdapterView;

class StuffInfoItemClickListener implements AdapterView.OnItemClickListener
{
	final StuffInfo stuffInfo;
	
	StuffInfoItemClickListener(StuffInfo stuffInfo)
	{
		this.stuffInfo = stuffInfo;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		this.stuffInfo.position = position;
		stuffInfo.loadStuffInfo();
	}
	
}
