/*
 * Shows a list of label/value rows broken up by section heads. A position whose entry in headers
 * equals "change" is a head, and it shows the matching entry of values as its title. Every other
 * position shows its header and value side by side. headers and values are parallel lists indexed
 * by the same position, and the row count comes from values, so headers needs at least as many
 * entries. Each item row hides its bottom divider when the next row is a head.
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

public class HeadedInfoAdapter extends BaseAdapter
{
    private final Context context;
    /**
     * A null list passed to the constructor is replaced by an empty one, so getCount returns 0
     * instead of throwing.
     */
    private ArrayList<String> headers;
    private ArrayList<String> values;
    private LayoutInflater inflater;

    @Override
    public boolean isEnabled(int position)
    {
        // Section heads cannot be clicked. Unlike getItemViewType this has no bound check, so
        // position must be below headers.size().
        return !"change".equals(headers.get(position));
    }

    // Rows whose header is "change" are section heads (type 0), all others are items (type 1).
    @Override
    public int getItemViewType(int position)
    {
        // The bound check lets getView ask about position + 1 for the last row. With 3 rows, row 2
        // asks about position 3, gets type 1 and keeps its divider.
        if (position < headers.size() && "change".equals(headers.get(position)))
            return 0;
        return 1;
    }

    @Override
    public int getViewTypeCount()
    {
        // This must match the number of values getItemViewType returns, so the list keeps a
        // separate recycle pool for each type and convertView always has the layout of its type.
        return 2;
    }

    public HeadedInfoAdapter(Context context, ArrayList<String> headers, ArrayList<String> values)
    {
        this.context = context;
        if (headers != null)
        {
            this.headers = headers;
        }
        else
        {
            this.headers = new ArrayList<String>();
        }
        if (values != null)
        {
            this.values = values;
        }
        else
        {
            this.values = new ArrayList<String>();
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return values.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            // The type is known when inflating, and the holder keeps only the views that layout
            // has, so a head's holder has null valueView and dividerView.
            int type = getItemViewType(position);
            if (type == 0)
            {
                convertView = inflater.inflate(R.layout.bankfundinfo_head, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_head);
            }
            else
            {
                convertView = inflater.inflate(R.layout.stuff_info_list_item, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.tvAttribute);
                holder.valueView = (TextView) convertView.findViewById(R.id.tvContent);
                holder.dividerView = convertView.findViewById(R.id.item_devider);
            }
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        int type = getItemViewType(position);
        if (type == 0)
        {
            // Head rows take their title from values rather than headers, because headers holds
            // only the marker at that position.
            holder.titleView.setText(values.get(position));
        }
        else
        {
            holder.titleView.setText(headers.get(position));
            holder.valueView.setText(values.get(position));
            // For rows [item, item, head], row 1 sees that row 2 is a head and hides its divider,
            // while row 0 keeps its divider. Visibility is set in both branches because a recycled
            // row may carry either state.
            if (getItemViewType(position + 1) == 0)
            {
                holder.dividerView.setVisibility(View.GONE);
            }
            else
            {
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder
    {
        TextView titleView;
        TextView valueView;
        View dividerView;
    }
}
