/*
 * Shows fund details from two parallel string lists, where an entry labelled "change" becomes a
 * section header and every other entry becomes a label/value row. The row type is chosen from the
 * label, and header rows are disabled for clicks. getView keeps one holder per recycled view for
 * each of the two layouts.
 */
package com.evnetra.htjy.android.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

public class FundInfoAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> labels;
	private ArrayList<String> values;
	private LayoutInflater inflater;
	@Override
	public boolean isEnabled(int position) {
		// Header rows, the ones labelled "change", cannot be clicked or selected.
		return !"change".equals(labels.get(position));
	}
	@Override
	public int getItemViewType(int position) {
		// Positions past the end of labels count as normal rows, so getView can ask about
		// position+1 on the last row without going out of range.
		if(position<labels.size()){
			if("change".equals(labels.get(position))){
				return 0;
			}
		}
		return 1;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	public FundInfoAdapter(Context context, ArrayList<String> labels,
			ArrayList<String> values) {
		super();
		this.context = context;
		if(labels!=null){
			this.labels=labels;
		}else{
			this.labels=new ArrayList<String>();
		}
		if(values!=null){
			this.values=values;
		}else{
			this.values=new ArrayList<String>();
		}
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes from values, so labels must have at least as many entries as values.
		return values.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MixedItemHolder holder=null;
		// Two view types are declared, so the list only hands back a recycled view of the same
		// type, and the tag cast yields a holder whose fields that layout filled.
		if(convertView==null){
			holder=new MixedItemHolder();
			View v=null;
			if(getItemViewType(position)==0){
				v=inflater.inflate(R.layout.bankfundinfo_head_ny, null);
				holder.label=(TextView)v.findViewById(R.id.tv_head);
			}else{
				v=inflater.inflate(R.layout.stuff_info_list_item_ny, null);
				holder.label=(TextView)v.findViewById(R.id.tvAttribute);
				holder.value=(TextView)v.findViewById(R.id.tvContent);
				holder.divider=v.findViewById(R.id.item_devider);
			}
			v.setTag(holder);
			convertView=v;
		}else{
			holder=(MixedItemHolder) convertView.getTag();
		}
		if(getItemViewType(position)==0){
			// A header row shows its value text, not the "change" label.
			holder.label.setText(values.get(position));
		}else{
			holder.label.setText(labels.get(position));
			holder.value.setText(values.get(position));
			// The divider is hidden just above a header. For labels [change, A, B, change, C], row
			// 2 (B) has no divider, while the last row keeps one because position+1 falls past the
			// end and counts as type 1.
			if(getItemViewType(position+1)==0){
				holder.divider.setVisibility(View.GONE);
			}else{
				holder.divider.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	class MixedItemHolder{
		TextView label;
		TextView value;
		View divider;
	}

}
