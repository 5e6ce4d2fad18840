/*
 * Builds and binds one list row for a stored trade account, with buttons to log in, bind or
 * unbind, delete and change the password. getView inflates the layout chosen by LayoutResolver and
 * caches the row's child views in an AccountViewHolder. On every call it refreshes the texts, the
 * logged-in icon and the bind label, and attaches new click listeners that share this adapter and
 * the holder. Those listeners and the tasks they start read and write the adapter's account,
 * context, app and pendingAction fields.
 */
package com.evnetra.htjy.android.entity.accountlist;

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
import com.evnetra.htjy.android.flavor.resolver.LayoutResolver;
import com.evnetra.htjy.android.util.DensityUtil;

/**
 * Provides a view with data from an AccountList.
 */
public class AccountListAdapter implements AccountItemProvider {
    /**
     * Pixel sizes are computed once in the constructor and reused for every row this adapter
     * inflates.
     */
    private int bottomPadding;
    private int itemWidth;
    private int rowWidth;
    private int itemHeight;
    public TradeAccount account;
    Context context;
    MyApplication app;
    int pendingAction;

    /**
     * itemWidth is the screen width plus DensityUtil's value for 169, so the inflated row is wider
     * than the screen while its rootLayout gets exactly the screen width. For example, a 1080
     * screen and a converted 338 give a 1418-wide row and a 1080-wide root. The application
     * context is cast to MyApplication, so the app class must be MyApplication.
     */
    public AccountListAdapter(TradeAccount account, Context context) {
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
        return LayoutResolver.getLoginItemLayout(context);
    }

    public TradeAccount getAccount() {
        return account;
    }

    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        AccountViewHolder viewHolder = null;

        // A recycled view is reused only when its tag is exactly an AccountViewHolder. Rows tagged
        // by another adapter's holder type, such as PlainAccountViewHolder, are inflated again,
        // because each adapter uses its own layout.
        if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != AccountViewHolder.class) {
            viewHolder = this.new AccountViewHolder();
            // The view is inflated with no parent, so it gets no layout params from a parent, and
            // explicit AbsListView params are set just below.
            convertView = inflater.inflate(this.getLayoutId(), null);
            AbsListView.LayoutParams paramRL = new AbsListView.LayoutParams(itemWidth, itemHeight);
            LinearLayout.LayoutParams paramLL = new LinearLayout.LayoutParams(rowWidth, itemHeight);
            convertView.setLayoutParams(paramRL);
            viewHolder.usernameView = (TextView) convertView.findViewById(R.id.tv_username);
            viewHolder.platformView = (TextView) convertView.findViewById(R.id.tv_platform);
            viewHolder.deleteHideButton = (Button) convertView.findViewById(R.id.bt_delete_hide);
            viewHolder.changePwdHideButton = (Button) convertView.findViewById(R.id.bt_changepwd_hide);
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.ll_all);
            viewHolder.defaultCheck = (ImageButton) convertView.findViewById(R.id.rb_default);
            viewHolder.deleteButton = (Button) convertView.findViewById(R.id.bt_delete);
            viewHolder.changePwdButton = (Button) convertView.findViewById(R.id.bt_changepwd);
            viewHolder.bindButton = (Button) convertView.findViewById(R.id.bind_ok_no);
            // The label is set here when the holder is created and set again below on every bind.
            updateBindButton(viewHolder);
            viewHolder.rootLayout.setLayoutParams(paramLL);
            viewHolder.rootLayout.setPadding(0, 0, 0, bottomPadding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AccountViewHolder) convertView.getTag();
        }

        // envirName is refreshed on every bind because a reused holder may last have shown another
        // account; ChangePasswordClickListener passes it on as an extra.
        viewHolder.envirName = app.findCommodityName(account.getPlatformNumber(), account.getEnvirNumber());
        updateBindButton(viewHolder);
        viewHolder.usernameView.setText(account.getUserId());
        viewHolder.platformView.setText(this.app.getNameById(account.getPlatformNumber()));
        // The default icon is set first so that a recycled row that last showed the logged-in
        // account does not keep the pressed icon.
        viewHolder.defaultCheck.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quannew));
        //设置登录状态下图标
        if (account.getMarket().equals("1") &&
                account.getPlatformNumber() == this.app.getSession().getUserInfo().getPlatformNumber() &&
                account.getEnvirNumber() == this.app.getSession().getUserInfo().getEnvirNumber()) {
            // The pressed icon is used only when the account's market is "1" and both its platform
            // and environment numbers equal the session user's. The listeners repeat this same
            // test.
            viewHolder.defaultCheck.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quanenw_press));
        }
        // New listener objects are made on every bind, so a click always acts on the account and
        // holder bound last.
        viewHolder.defaultCheck.setOnClickListener(new LoginClickListener(this));
        viewHolder.bindButton.setOnClickListener(new BindClickListener(this, viewHolder));
        AccountListDeleteClickListener delClickListener = new AccountListDeleteClickListener(this, viewHolder);
        ChangePasswordClickListener changePwdListener = new ChangePasswordClickListener(this, viewHolder);
        QueryClickListener queryListener = new QueryClickListener(this);

        // The visible and hidden delete buttons share one listener, and the two change-password
        // buttons share another, so both buttons of a pair behave the same.
        viewHolder.deleteButton.setOnClickListener(delClickListener);
        viewHolder.deleteHideButton.setOnClickListener(delClickListener);
        viewHolder.changePwdButton.setOnClickListener(changePwdListener);
        viewHolder.changePwdHideButton.setOnClickListener(changePwdListener);
        return convertView;
    }

    /**
     * An extra of "-1" marks the account as not bound, so the button shows the bind label; any
     * other value shows the unbind label. A null extra throws NullPointerException here. BindTask
     * rewrites the extra after a successful server call.
     */
    private void updateBindButton(AccountViewHolder viewHolder) {
        if (account.getExtra().equals("-1")) {
            viewHolder.bindButton.setText("绑定");
        } else {
            viewHolder.bindButton.setText("解绑");
        }
    }

    /**
     * Runs UnbindTask asynchronously. The task constructor takes the user ID first, so the
     * arguments are reordered here to match it.
     */
    void unbindAccount(String platformNumber, String envirNumber, String userId) {
        new UnbindTask(this, userId, platformNumber, envirNumber).execute(new Void[0]);
    }

    /**
     * Caches one row's child views and its environment name, and is stored as the row's tag. It is
     * an inner class, so it is created through this.new.
     */
    class AccountViewHolder {
        TextView usernameView;
        TextView platformView;
        Button deleteHideButton;
        Button changePwdHideButton;
        RelativeLayout rootLayout;
        ImageButton defaultCheck;
        Button deleteButton;
        Button changePwdButton;
        Button bindButton;
        String envirName;
    }
}
