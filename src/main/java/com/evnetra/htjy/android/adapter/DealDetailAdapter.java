/*
 * Shows a detail screen as label/value pairs in stuff_info_list_item rows, where row i pairs
 * labels[i] with values.get(i). The count comes from labels, so values needs at least as many
 * entries. Only the row labelled "盈亏:" is colored, by the sign of its value. Recycled views are
 * reused, with both TextViews looked up on every bind.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

public class DealDetailAdapter extends BaseAdapter {

    LayoutInflater inflater;
    String[] labels;
    ArrayList<String> values;
	private Context context;

    public DealDetailAdapter(Context ctx, String[] labels, ArrayList<String> values) {
        this.labels = labels;
        this.values = values;
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns a newly built row View for the position rather than a label or a value.
        return getView(arg0, null, null);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View itemView = arg1;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.stuff_info_list_item, null);
        }

        TextView tvAttribute = (TextView) itemView.findViewById(R.id.tvAttribute);
        TextView tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        tvAttribute.setText(labels[arg0]);
        // Reset to white on every bind, because a recycled view may still carry green2 or red from
        // the "盈亏:" row.
        tvContent.setTextColor(context.getResources().getColor(R.color.white));
        
        if(labels[arg0].equals("盈亏:")) {
        	// The value must parse as a double, or Double.parseDouble throws
        	// NumberFormatException. "-3" gives green2, "5" gives red, and "0" keeps the white.
        	double temp = Double.parseDouble(values.get(arg0));
        	if(temp < 0) {
        		tvContent.setTextColor(context.getResources().getColor(R.color.green2));
        	}else if(temp >0) {
        		tvContent.setTextColor(Color.RED);
        	}
        }
       
        tvContent.setText(values.get(arg0));

        return itemView;
    }
}
