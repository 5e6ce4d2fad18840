/*
 * Builds the column header row of the goods list, whose labels come from the layout. In merged
 * mode the labels are swapped in pairs so they line up with the fields ListRowWithButtons shows in
 * that mode. Tapping the title area toggles the mode through GoodsTitleClickListener, which needs
 * this item's context and app.
 */
package com.evnetra.htjy.android.entity.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

public class PendingFooterItem implements ListRow {

	MyApplication app;
	Context context;

	int position = 0;
	
	public PendingFooterItem(Context c) {
		context = c;
		app = (MyApplication) c.getApplicationContext();
	}
	
	public int getLayoutId() {
		return R.layout.tradeactivity_goodstitle_ny;
	}


	@Override
	public View getView(int position, View convertView,
			LayoutInflater inflater) {
		// A fresh view is inflated every time, so the swap always starts from the layout's own
		// labels and never swaps twice.
		View v	= inflater.inflate(getLayoutId(), null);
		LinearLayout ll_1 = (LinearLayout) v.findViewById(R.id.ll_1);
		TextView tv2 = (TextView)v.findViewById(R.id.tv_2);
		TextView tv3 = (TextView)v.findViewById(R.id.tv_3);
		TextView tv4 = (TextView)v.findViewById(R.id.tv_4);
		TextView tv5 = (TextView)v.findViewById(R.id.tv_5);
		TextView tv6 = (TextView)v.findViewById(R.id.tv_6);
		TextView tv7 = (TextView)v.findViewById(R.id.tv_7);

		LinearLayout viewHolder = (LinearLayout) v.findViewById(R.id.ll_title);

		// A null tag means ListRowWithButtons never adopts this view as a recycled goods row.
		v.setTag(null);
		// in merged mode the header columns are swapped pairwise
		if(app.getNyTrade().getConfig().getEnabled() != null && app.getNyTrade().getConfig().getEnabled()){
	    	String t = tv2.getText().toString();
			tv2.setText(tv3.getText().toString());
			tv3.setText(t);
			String s = tv4.getText().toString();
	    	tv4.setText(tv5.getText().toString());
	    	tv5.setText(s);
	    	String a = tv6.getText().toString();
	    	tv6.setText(tv7.getText().toString());
	    	tv7.setText(a);
		}
		viewHolder.setOnClickListener(new GoodsTitleClickListener(this));
		return v;
	}

}
