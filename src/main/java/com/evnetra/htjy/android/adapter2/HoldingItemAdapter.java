/*
 * Shows a single HoldItem as one row, copying fifteen of its fields unchanged into tv_1 through
 * tv_15 of the detail layout. setHolding replaces the item and asks for a redraw. There is no view
 * holder, so every getView call looks up all fifteen views again.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.HoldItem;

public class HoldingItemAdapter extends BaseAdapter {

	private HoldItem holding;
	private Context context;
	private LayoutInflater inflater;
	
	public HoldingItemAdapter(Context c, HoldItem h) {
		context = c;
		holding = h;
		inflater = LayoutInflater.from(context);
	}
	
	public void setHolding(HoldItem h) {
		holding = h;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// There is always exactly one row, the current holding.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// getItem builds and returns a new row view, not the HoldItem. Passing a null convertView
		// forces a fresh inflate.
		return getView(position, null, null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null)
			convertView = inflater.inflate(R.layout.queryholddetail_de_item_ny, null);
		
		TextView tv1  = (TextView) convertView.findViewById(R.id.tv_1);
		TextView tv2  = (TextView) convertView.findViewById(R.id.tv_2);
		TextView tv3  = (TextView) convertView.findViewById(R.id.tv_3);
		TextView tv4  = (TextView) convertView.findViewById(R.id.tv_4);
		TextView tv5  = (TextView) convertView.findViewById(R.id.tv_5);
		TextView tv6  = (TextView) convertView.findViewById(R.id.tv_6);
		TextView tv7  = (TextView) convertView.findViewById(R.id.tv_7);
		TextView tv8  = (TextView) convertView.findViewById(R.id.tv_8);
		TextView tv9  = (TextView) convertView.findViewById(R.id.tv_9);
		TextView tv10 = (TextView) convertView.findViewById(R.id.tv_10);
		TextView tv11 = (TextView) convertView.findViewById(R.id.tv_11);
		TextView tv12 = (TextView) convertView.findViewById(R.id.tv_12);
		TextView tv13 = (TextView) convertView.findViewById(R.id.tv_13);
		TextView tv14 = (TextView) convertView.findViewById(R.id.tv_14);
		TextView tv15 = (TextView) convertView.findViewById(R.id.tv_15);
		// Values are shown as raw strings, with no number formatting or sign coloring, unlike
		// HoldingDetailAdapter.
		tv1.setText(holding.getCommodityId());
		tv2.setText(holding.getCommodityName());
		tv3.setText(holding.getType());//买卖方向
		tv4.setText(holding.getHoldingId());
		tv5.setText(holding.getHoldingPrice());
		tv6.setText(holding.getStopLoss());
		tv7.setText(holding.getStopProfit());
		tv8.setText(holding.getAvailableQuantity());
		tv9.setText(holding.getTransferPrice());
		tv10.setText(holding.getFrozenQuantity());
		tv11.setText(holding.getFloatingProfit());//盈亏
		tv12.setText(holding.getMargin());
		tv13.setText(holding.getMarginRate());
		tv14.setText(holding.getCurrentQuantity());
		tv15.setText(holding.getOrderTime());
		
		return convertView;
	}
}
