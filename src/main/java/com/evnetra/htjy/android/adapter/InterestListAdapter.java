/*
 * Shows a list of AccountDetail objects as capitalfinterestform_item rows. Each detail's getters
 * are copied into seven TextViews, and the view fields are filled from getters with other names:
 * interest shows getAccountName, and clearDate shows getSessionId formatted by
 * DialogUtil.formatDayFromMillis. Row views are recycled through a ViewHolder kept in the view's
 * tag. A null list in the constructor becomes an empty one, while a null in setItems leaves the
 * current list in place.
 */
package com.evnetra.htjy.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;

public class InterestListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private ArrayList<AccountDetail> items;

    public InterestListAdapter(Context ctx, ArrayList<AccountDetail> ds) {
        if (ds != null) {
            this.items = ds;
        } else {
            this.items = new ArrayList<AccountDetail>();
        }
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * notifyDataSetChanged always runs, so passing null just refreshes the rows from the current
     * list.
     */
    public void setItems(ArrayList<AccountDetail> ds) {
        if (ds != null) {
            this.items = ds;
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
        ViewHolder holder;
        View itemView = arg1;
        // Only a freshly inflated view gets its TextViews looked up. A recycled view already
        // carries the holder this branch attached to its tag.
        if (itemView == null) {
            holder = new ViewHolder();
            itemView = inflater.inflate(R.layout.capitalfinterestform_item, null);
            holder.interest = (TextView) itemView.findViewById(R.id.INTEREST);
            holder.rateSchemeName = (TextView) itemView.findViewById(R.id.RATESCHEMENAME);
            holder.principal = (TextView) itemView.findViewById(R.id.PRINCIPAL);
            holder.occupyMargin = (TextView) itemView.findViewById(R.id.OCCUPY_MARGIN);
            holder.bankCapital = (TextView) itemView.findViewById(R.id.BANK_CAPITAL);
            holder.bankName = (TextView) itemView.findViewById(R.id.BANK_NAME);
            holder.clearDate = (TextView) itemView.findViewById(R.id.CLEAR_DATE);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        AccountDetail ad = items.get(arg0);
        holder.interest.setText(ad.getAccountName());
        holder.rateSchemeName.setText(ad.getPlatformNumber());
        holder.principal.setText(ad.getEnvirNumber());
        holder.occupyMargin.setText(ad.getPassword());
        holder.bankCapital.setText(ad.getUserId());
        holder.bankName.setText(ad.getNickName());
        // getSessionId is handed to DialogUtil.formatDayFromMillis and shown as a day; the other
        // six fields are shown as their raw strings.
        holder.clearDate.setText(DialogUtil.formatDayFromMillis(ad.getSessionId()));

        return itemView;
    }

    /**
     * Holds the seven TextViews looked up from one row layout, so recycled rows need no further
     * findViewById calls.
     */
    class ViewHolder {
        TextView interest;
        TextView rateSchemeName;
        TextView principal;
        TextView occupyMargin;
        TextView bankCapital;
        TextView bankName;
        TextView clearDate;
    }
}
