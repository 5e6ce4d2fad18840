/*
 * Shows OrderItem objects as guapaiinfoadapter_item rows with four text columns and a check box.
 * Every call to getView inflates a new row and ignores the recycled view, so the holder set as the
 * tag is never read back. The check box is set from isLogged and then given a
 * GuaPaiInfoCheckListener that flips any later change back, so the user cannot alter it. setItems
 * replaces a null list with an empty one and refreshes.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.list.OrderItem;

import java.util.ArrayList;

public class GuaPaiInfoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<OrderItem> items;
    private Context context;
    private MyApplication app;

    class ViewHolder {
        TextView title;
        TextView account;
        TextView remark;
        TextView email;
        CheckBox checkBox;
    }

    /**
     * Stores ds as given. Unlike setItems, there is no null substitution here, so getCount needs a
     * non-null list from this constructor.
     */
    public GuaPaiInfoAdapter(Context ctx, ArrayList<OrderItem> ds) {
        this.items = ds;
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        app = (MyApplication) ctx.getApplicationContext();
    }

    public void setItems(ArrayList<OrderItem> ds) {
        if (ds != null) {
            this.items = ds;
        } else {
            this.items = new ArrayList<OrderItem>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        ViewHolder holder = new ViewHolder();
        View itemView = inflater.inflate(R.layout.guapaiinfoadapter_item, null);
        holder.title = (TextView) itemView.findViewById(R.id.tv_1);
        holder.account = (TextView) itemView.findViewById(R.id.tv_2);
        holder.remark = (TextView) itemView.findViewById(R.id.tv_3);
        holder.email = (TextView) itemView.findViewById(R.id.tv_4);
        holder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_1);
        itemView.setTag(holder);

        OrderItem oi = items.get(arg0);
        // The checked state is set before the listener is attached. In the other order, the
        // listener would flip this initial value.
        if (oi.isLogged()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        holder.checkBox.setOnCheckedChangeListener(new GuaPaiInfoCheckListener(this, holder));

        // A type equal to "1" gives the prefix 买, and any other type gives 售; with type "1" and
        // index 7 the title reads 买7. getType must return a non-null value, because equals
        // is called on it.
        String token = oi.getType().equals("1") ? "买" : "售";
        holder.title.setText(token + oi.getIndex());
        holder.account.setText(oi.getPrice());
        holder.remark.setText(oi.getQuantity());
        holder.email.setText(oi.getUntradedQuantity());
        return itemView;
    }

}
