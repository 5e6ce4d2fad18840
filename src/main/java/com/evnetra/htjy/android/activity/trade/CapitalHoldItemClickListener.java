/*
 * Opens CapitalHoldDe for a tapped row. It passes the position minus one as "index", so position 1
 * gives index 0, and puts the activity's records under "list".
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class CapitalHoldItemClickListener
	implements AdapterView.OnItemClickListener
{

	final CapitalHold	activity;

	CapitalHoldItemClickListener(CapitalHold activity)
	{
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id)
	{
		Intent intent = new Intent(activity.context, CapitalHoldDe.class);
		intent.putExtra("index", position - 1);
		Bundle bundle = new Bundle();
		ArrayList arrayListGet = new ArrayList();
		// The list holds records as its only element, not the separate entries of records.
		arrayListGet.add(activity.records);
		bundle.putParcelableArrayList("list", arrayListGet);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
