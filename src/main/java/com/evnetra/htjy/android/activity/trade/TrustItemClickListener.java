/*
 * Item handler on the QueryTrustDe list that opens QueryTrustDeDe with all of the owner's records
 * and the tapped row's index.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class TrustItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QueryTrustDe owner;

  TrustItemClickListener(QueryTrustDe querytrustde)
  {
    this.owner = querytrustde;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.owner.context, QueryTrustDeDe.class);
    Bundle localBundle = new Bundle();
    ArrayList localArrayList = new ArrayList();
    // The records object is wrapped as the single element of a parcelable list under "list".
    localArrayList.add(this.owner.records);
    localBundle.putParcelableArrayList("list", localArrayList);
    localIntent.putExtras(localBundle);
    // The index is the adapter position minus one, e.g. position 3 sends 2.
    localIntent.putExtra("index", paramInt - 1);
    this.owner.startActivity(localIntent);
  }
}
