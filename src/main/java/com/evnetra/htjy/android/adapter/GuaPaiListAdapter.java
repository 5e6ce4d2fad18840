/*
 * Shows OrderItem objects as guapailist_item rows with a display name, a direction label, the
 * price and the untraded quantity. The name is not stored in the item; it is looked up by its sign (the commodity code) in the
 * name map of the application's trade data, reached through the MyApplication taken from the
 * context. Each getView inflates a new row and does not reuse the recycled view. setItems turns
 * null into an empty list and refreshes.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.account.list.OrderItem;

import java.util.ArrayList;

public class GuaPaiListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<OrderItem> items;
    private Context context;
    private MyApplication app;

    class ViewHolder {
        TextView name;
        TextView type;
        TextView account;
        TextView phone;
    }

    /**
     * The context must belong to an application whose class is MyApplication, or the cast throws
     * ClassCastException. The list is stored as given, so it must be non-null.
     */
    public GuaPaiListAdapter(Context ctx, ArrayList<OrderItem> ds) {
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
        View itemView = inflater.inflate(R.layout.guapailist_item, null);
        holder.name = (TextView) itemView.findViewById(R.id.tv_1);
        holder.type = (TextView) itemView.findViewById(R.id.tv_2);
        holder.account = (TextView) itemView.findViewById(R.id.tv_3);
        holder.phone = (TextView) itemView.findViewById(R.id.tv_4);
        itemView.setTag(holder);

        OrderItem oi = items.get(arg0);
        // The looked-up value is cast to String. getNyTrade() and getTradeData() are followed with
        // no null check, so the trade data must already exist when rows are drawn.
        String name = app.getNyTrade().getMarketData().getSymbolNames().get(oi.getSign());
        holder.name.setText(name);
        
        // Type "1" gives 购入; every other type gives 售出.
        String type = oi.getType().equals("1") ? "购入" : "售出";
        holder.type.setText(type);
        holder.account.setText(oi.getPrice());
        
        holder.phone.setText(oi.getUntradedQuantity());
        return itemView;
    }

}
