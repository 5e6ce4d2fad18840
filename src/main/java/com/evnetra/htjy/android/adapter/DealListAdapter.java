/*
 * Shows deal rows as querydealde_item views with seven columns taken from row entries 0, 1, 3, 9,
 * 2, 4 and 5, so each row needs at least ten entries. Views are recycled through a ViewHolder kept
 * in the tag. The last column is colored by sign after its text is set: green2 below zero, red
 * above zero, white at zero. Null lists become empty lists in both the constructor and setData.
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

public class DealListAdapter extends BaseAdapter {
    private ArrayList<ArrayList<String>> data;
    private LayoutInflater inflater;
    private Context context;

    class ViewHolder {
        TextView column1;
        TextView column2;
        TextView column3;
        TextView column4;
        TextView column5;
        TextView column6;
        TextView column7;
    }

    public DealListAdapter(Context ctx, ArrayList<ArrayList<String>> d) {
        if (d != null) {
            this.data = d;
        } else {
            this.data = new ArrayList<ArrayList<String>>();
        }
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    public void setData(ArrayList<ArrayList<String>> d) {
        if (d != null) {
            this.data = d;
        } else {
            this.data = new ArrayList<ArrayList<String>>();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder;
        View itemView = arg1;
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.querydealde_item, null);
            holder = new ViewHolder();
            holder.column1 = (TextView) itemView.findViewById(R.id.tv_1);
            holder.column2 = (TextView) itemView.findViewById(R.id.tv_2);
            holder.column3 = (TextView) itemView.findViewById(R.id.tv_3);
            holder.column4 = (TextView) itemView.findViewById(R.id.tv_4);
            holder.column5 = (TextView) itemView.findViewById(R.id.tv_5);
            holder.column6 = (TextView) itemView.findViewById(R.id.tv_6);
            holder.column7 = (TextView) itemView.findViewById(R.id.tv_7);

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        ArrayList<String> oneRowData = data.get(arg0);
        // For a row "d0".."d9" the columns show d0, d1, d3, d9, d2, d4 and d5.
        holder.column1.setText(oneRowData.get(0));
        holder.column2.setText(oneRowData.get(1));
        holder.column3.setText(oneRowData.get(3));
        holder.column4.setText(oneRowData.get(9));
        holder.column5.setText(oneRowData.get(2));
        holder.column6.setText(oneRowData.get(4));
        holder.column7.setText(oneRowData.get(5));

        // White is set first on every bind because a recycled view keeps the color of the row it
        // showed before. Without this, a zero row could stay red or green.
        holder.column7.setTextColor(context.getResources().getColor(R.color.white));
        // The value is read back from the TextView, so it is entry 5, and a non-numeric value
        // throws NumberFormatException out of getView. For "-12.5" the text turns green2, for "3"
        // it turns red, and for "0" it stays white.
        double ying = Double.valueOf(holder.column7.getText().toString());
        if (ying < 0) {
            holder.column7.setTextColor(context.getResources().getColor(R.color.green2));
        }

        if (ying > 0) {
            holder.column7.setTextColor(Color.RED);
        }

        return itemView;
    }

}
