/*
 * A second row adapter for stored accounts, using a fixed layout with the name, platform, icon,
 * delete and change-password views cached in a PlainAccountViewHolder. On each bind it sets the
 * texts and a plain icon and attaches read-only listeners. Tapping the name either loads account
 * info through AccountInfoTask, if the account is logged in, or starts a login. Tapping the icon
 * starts a login with request code 1. Row sizing matches AccountListAdapter.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.util.DensityUtil;

/**
 * Provides a view with data from an AccountList.
 */
public class ReadOnlyAccountAdapter implements AccountItemProvider {
    private int bottomPadding;
    private int itemWidth;
    private int rowWidth;
    private int itemHeight;
    public TradeAccount account;
    Context context;
    MyApplication app;
    Dialog progressDialog;
    int pendingAction;

    /**
     * Uses the same sizes as AccountListAdapter: the row is the screen width plus the converted
     * 169 value, and the root is exactly the screen width.
     */
    public ReadOnlyAccountAdapter(TradeAccount account, Context context) {
        this.context = context;
        this.account = account;
        int selectWidth = DensityUtil.dip2px(context, 169.0F);
        itemHeight = DensityUtil.dip2px(context, 56.0F);
        bottomPadding = DensityUtil.dip2px(context, 17.0F);
        rowWidth = DensityUtil.getScreenWidth(context);
        itemWidth = selectWidth + DensityUtil.getScreenWidth(context);
        this.app = (MyApplication) context.getApplicationContext();
    }

    public int getLayoutId() {
        return R.layout.loginlist_child_item_noclick;
    }

    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        PlainAccountViewHolder viewHolder = null;

        // A view is reused only when its tag is exactly a PlainAccountViewHolder, so rows made by
        // AccountListAdapter are inflated again.
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != PlainAccountViewHolder.class) {
            viewHolder = this.new PlainAccountViewHolder();
            convertView = inflater.inflate(this.getLayoutId(), null);
            AbsListView.LayoutParams paramRL = new AbsListView.LayoutParams(itemWidth, itemHeight);
            LinearLayout.LayoutParams paramLL = new LinearLayout.LayoutParams(rowWidth, itemHeight);
            convertView.setLayoutParams(paramRL);
            viewHolder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.platformView = (TextView) convertView.findViewById(R.id.tv_platform);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ll_all);
            viewHolder.defaultCheck = (ImageButton) convertView.findViewById(R.id.rb_default);
            viewHolder.deleteButton = (Button) convertView.findViewById(R.id.bt_delete);
            viewHolder.changePwdButton = (Button) convertView.findViewById(R.id.bt_changepwd);
            viewHolder.rootLayout.setLayoutParams(paramLL);
            viewHolder.rootLayout.setPadding(0, 0, 0, bottomPadding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlainAccountViewHolder) convertView.getTag();
        }
        // The row is refreshed on every bind because a recycled holder may have shown another
        // account.
        viewHolder.envirName = app.findCommodityName(account.getPlatformNumber(), account.getEnvirNumber());
        viewHolder.usernameView.setText(account.getUserId());
        viewHolder.platformView.setText(this.app.getNameById(account.getPlatformNumber()));
        // Unlike AccountListAdapter, the icon is never switched to a logged-in variant here.
        viewHolder.defaultCheck.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quan));
        // New listeners hold this adapter; the delete and change-password listeners also hold the
        // current holder.
        viewHolder.defaultCheck.setOnClickListener(new ReadOnlyLoginListener(this));
        viewHolder.usernameView.setOnClickListener(new ReadOnlyNameClickListener(this));
        viewHolder.deleteButton.setOnClickListener(new ReadOnlyDeleteListener(this, viewHolder));
        viewHolder.changePwdButton.setOnClickListener(new ReadOnlyChangePwdListener(this, viewHolder));
        return convertView;
    }

    /**
     * Caches one row's child views and its environment name, and is stored as the row's tag.
     */
    class PlainAccountViewHolder {
        TextView usernameView;
        TextView platformView;
        RelativeLayout rootLayout;
        ImageButton defaultCheck;
        Button deleteButton;
        Button changePwdButton;
        String envirName;
    }

    // 加载账户信息
    public void loadAccounts() {
        // Starts AccountInfoTask with this adapter and three null Void arguments.
        // ReadOnlyNameClickListener calls it after setting pendingAction to 1.
        AccountInfoTask task = new AccountInfoTask(this);
        task.execute(new Void[]{null, null, null});
    }
}
