/*
 * Lists label/value rows built from an array and a parallel list. Each array entry gets one
 * stuff_info_list_item row, with the array text in tvAttribute and the list text in tvContent.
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

public class TradeDetailAdapter extends BaseAdapter
{

    /**
     * This array sets the row count, so it must be non-null, and labels needs at least as many
     * entries.
     */
    String[] values;
    ArrayList<String> labels;
    LayoutInflater inflater;

    public TradeDetailAdapter(Context context, String[] values, ArrayList<String> labels)
    {
        this.values = values;
        this.labels = labels;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return values.length;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns a newly built row View rather than data, inflated with no recycled view and no
        // parent.
        return getView(position, null, null);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            // Any recycled row can be reused because all rows share one layout; the two TextViews
            // are still looked up on every bind.
            convertView = inflater.inflate(R.layout.stuff_info_list_item, null);
        }
        TextView attribute = (TextView) convertView.findViewById(R.id.tvAttribute);
        TextView content = (TextView) convertView.findViewById(R.id.tvContent);
        attribute.setText(values[position]);
        content.setText(labels.get(position));
        return convertView;
    }
}
