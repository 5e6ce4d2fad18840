/*
 * Binds a list of string rows to capitalhold_item views for a list. Each row is an
 * ArrayList<String>, and seven of its positions (0, 8, 1, 3, 2, 6, 11) are copied into seven
 * TextViews, so every row must hold at least twelve entries or getView throws
 * IndexOutOfBoundsException. View lookups are cached in a ViewHolder stored as the row view's tag,
 * so recycled views skip findViewById. setData swaps the backing list and triggers a redraw.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;

public class HoldListAdapter extends BaseAdapter {
    private ArrayList<ArrayList<String>> data;
    private LayoutInflater inflater;

    /**
     * Caches the seven TextViews of one inflated row. It is created only when a view is inflated,
     * and from then on it travels with that view through its tag.
     */
    class ViewHolder {
        TextView column1;
        TextView column2;
        TextView column3;
        TextView column4;
        TextView column5;
        TextView column6;
        TextView column7;
    }

    public HoldListAdapter(Context ctx, ArrayList<ArrayList<String>> d) {
        if (d != null) {
            this.data = d;
        } else {
            this.data = new ArrayList<ArrayList<String>>();
        }
        inflater = LayoutInflater.from(ctx);
    }
    
    /**
     * A null argument keeps the current list, yet notifyDataSetChanged still runs, so
     * setData(null) redraws the rows after the list was edited in place.
     */
    public void setData(ArrayList<ArrayList<String>> d) {
    	if (d != null) {
            this.data = d;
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
            holder = new ViewHolder();
            itemView = inflater.inflate(R.layout.capitalhold_item, null);

            holder.column1 = (TextView) itemView.findViewById(R.id.tv_2);
            holder.column2 = (TextView) itemView.findViewById(R.id.tv_4);
            holder.column3 = (TextView) itemView.findViewById(R.id.tv_6);
            holder.column4 = (TextView) itemView.findViewById(R.id.tv_8);
            holder.column5 = (TextView) itemView.findViewById(R.id.tv_10);
            holder.column6 = (TextView) itemView.findViewById(R.id.tv_12);
            holder.column7 = (TextView) itemView.findViewById(R.id.tv_15);
            
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        // Columns are not filled in index order. For a row "a0".."a11" the columns show a0, a8,
        // a1, a3, a2, a6 and a11.
        ArrayList<String> oneRowData = data.get(arg0);
        holder.column1.setText(oneRowData.get(0));
        holder.column2.setText(oneRowData.get(8));
        holder.column3.setText((oneRowData.get(1)));
        // A TextView whose layout uses marquee ellipsizing scrolls only while it is selected, so
        // these two columns are marked selected on every bind.
        holder.column3.setSelected(true);
        holder.column2.setSelected(true);
        holder.column4.setText(oneRowData.get(3));
        holder.column5.setText(oneRowData.get(2));
        holder.column6.setText(oneRowData.get(6));
        holder.column7.setText(oneRowData.get(11));
        return itemView;
    }
}
