/*
 * Opens the CapitalDealDe screen for a tapped row, passing the row index and all of the
 * CapitalDeal screen's records.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CapitalDealItemListener
	implements AdapterView.OnItemClickListener
{

	final CapitalDeal	deal;

	CapitalDealItemListener(CapitalDeal deal)
	{
		this.deal = deal;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id)
	{
		Intent intent = new Intent(deal.context, CapitalDealDe.class);
		// The index is one less than the list position, so the row at position 1 is sent as 0 and
		// position 0 as -1.
		intent.putExtra("index", position - 1);
		Bundle bundle = new Bundle();
		ArrayList arrayListGet = new ArrayList();
		// The records object becomes the single element of a list so that it can travel in the
		// bundle under key list.
		arrayListGet.add(deal.records);
		bundle.putParcelableArrayList("list", arrayListGet);
		intent.putExtras(bundle);
		deal.startActivity(intent);
	}

}
