/*
 * Shows string rows as item_onetv_on_right views: entry 4 of a row becomes the title and entry 1
 * the body, rendered as HTML. Rows and headers are both kept, and a null for either becomes an
 * empty list in the constructor and in setData, which then refreshes. getView inflates a new view
 * each time rather than reusing the recycled one.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

import java.util.ArrayList;
import java.util.Vector;

public class InfoListAdapter extends BaseAdapter {
    private ArrayList<ArrayList<String>> rows;
    private Vector<String> headers;
    private LayoutInflater inflater;
    
    public InfoListAdapter(Context ctx ,ArrayList<ArrayList<String>> rs, Vector<String> headers) {
        if (rs != null) {
            this.rows = rs;
        } else {
            this.rows = new ArrayList<ArrayList<String>>();
        }
        
        if (headers !=null) {
            this.headers = headers;
        } else {
            this.headers = new Vector<String>();
        }
        
        inflater = LayoutInflater.from(ctx);
    }
    
    public void setData(ArrayList<ArrayList<String>> rs, Vector<String> headers) {
        if (rs != null) {
            this.rows = rs;
        } else {
            this.rows = new ArrayList<ArrayList<String>>();
        }
        
        if (headers !=null) {
            this.headers = headers;
        } else {
            this.headers = new Vector<String>();
        }
        
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int arg0) {
        return getRow(arg0);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getCount()-1, and getItem does
     * the same because it goes through here.
     */
    public ArrayList<String> getRow(int pos) {
        return rows.get(pos);
    }
    
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View itemView = inflater.inflate(R.layout.item_onetv_on_right, null);
        TextView tvTitle = (TextView)itemView.findViewById(R.id.tv);
        TextView tvData = (TextView)itemView.findViewById(R.id.tv_titles);
        ArrayList<String> row = rows.get(arg0);
        // Each row needs at least five entries, since index 4 is read.
        tvTitle.setText(row.get(4));
        // HTML collapses whitespace, so newlines become <br> and each space becomes &nbsp; first:
        // "a  b\nc" turns into "a&nbsp;&nbsp;b<br>c", keeping both spaces and the break. Other
        // characters pass through unchanged, so a < or & in the text is read as markup.
        tvData.setText(Html.fromHtml(row.get(1).replaceAll("\n", "<br>").replaceAll(" ", "&nbsp;")));
        
        return itemView;
    }
}
