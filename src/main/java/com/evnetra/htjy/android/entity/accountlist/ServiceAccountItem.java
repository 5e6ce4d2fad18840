/*
 * Builds and binds the list row for a single trade account. getView creates or reuses a row
 * through a ViewHolder and fills in the user id, platform name and environment name. It marks the
 * currently logged-in account and labels the bind button from the account's bound state. It also
 * wires click listeners that reach back into this item for its context, account, activity and
 * application. DeleteConfirmListener uses deleteAccountOnServer for the server-side unbind.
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
import com.evnetra.htjy.android.activity.trade.LoginListServiceActivity;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.util.DensityUtil;

public class ServiceAccountItem implements AccountItemProvider {
    Context context;
    public TradeAccount account;
    LoginListServiceActivity activity;
    /**
     * Set to 2 by DeleteClickListener just before it opens LoginCode.
     */
    int pendingAction;
    MyApplication application;
    /**
     * Row width in pixels: the screen width plus 169dp, so the inflated row extends 169dp past the
     * screen width.
     */
    private int itemWidth;
    private int itemHeight;
    private int bottomPadding;
    /**
     * Width of the inner layout, equal to the screen width.
     */
    private int rowWidth;

    void deleteAccountOnServer(String platformNumber, String envirNumber, String userId) {
        // The unbind runs asynchronously and this method returns at once without looking at the
        // task's result.
        UnbindServerTask task = new UnbindServerTask(this, userId, platformNumber, envirNumber);
        task.execute(new Void[0]);
    }

    public ServiceAccountItem(TradeAccount r, Context context) {
        this.context = context;
        this.account = r;
        // The context must be a LoginListServiceActivity or this cast throws; listeners later
        // start activities for results through this field.
        activity = (LoginListServiceActivity) context;
        int buttonAreaWidth = DensityUtil.dip2px(context, 169.0F);
        itemHeight = DensityUtil.dip2px(context, 56F);
        bottomPadding = DensityUtil.dip2px(context, 17F);
        rowWidth = DensityUtil.getScreenWidth(context);
        // For example, with a 1080px screen and 169dp converting to 507px, itemWidth is 1587px
        // while rowWidth stays 1080px.
        itemWidth = buttonAreaWidth + DensityUtil.getScreenWidth(context);
        application = (MyApplication) context.getApplicationContext();
    }

    public int getLayoutId() {
        return R.layout.loginlist_child_item_service;
    }

    public TradeAccount getAccount() {
        return account;
    }

    @Override
    public View getView(int position, View oldView, LayoutInflater inflater) {
        View view = null;
        ViewHolder holder = null;

        // A recycled view is reused only if its tag is a ViewHolder; rows from other item types
        // carry no such tag, so they force a fresh inflate.
        if (oldView == null || oldView.getTag() == null || oldView.getTag().getClass() != ViewHolder.class) {
            holder = new ViewHolder();
            view = inflater.inflate(getLayoutId(), null);

            // The outer row gets the widened itemWidth and a fixed height, while the inner layout
            // is limited to the screen width.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(itemWidth, itemHeight);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(rowWidth, itemHeight);
            view.setLayoutParams(lp);

            holder.userName = (TextView) view.findViewById(R.id.tv_username);
            holder.platformName = (TextView) view.findViewById(R.id.tv_platform);
            holder.deleteHideButton = (Button) view.findViewById(R.id.bt_delete_hide);
            holder.deletePwdHideButton = (Button) view.findViewById(R.id.bt_delpwd_hide);
            holder.allLayout = (RelativeLayout) view.findViewById(R.id.ll_all);
            holder.defaultButton = (ImageButton) view.findViewById(R.id.rb_default);
            holder.deleteButton = (Button) view.findViewById(R.id.bt_delete);
            holder.deletePwdButton = (Button) view.findViewById(R.id.bt_delpwd);
            holder.bindButton = (Button) view.findViewById(R.id.bind_ok_no);

            updateBindButton(holder);

            // The holder is tagged onto the view so a later getView call can recognise and reuse
            // it.
            view.setTag(holder);
            holder.allLayout.setLayoutParams(rowLp);
            holder.allLayout.setPadding(0, 0, 0, bottomPadding);
        } else {
            holder = (ViewHolder) oldView.getTag();
            view = oldView;
        }

        DeleteConfirmListener deleteListener;
        AccountDetailListener accountDetailListener;

        // Everything from here runs on every call, because a reused view's holder still shows the
        // previous account's text, drawable and listeners.
        holder.envirName = application.findCommodityName(account.getPlatformNumber(), account.getEnvirNumber());
        updateBindButton(holder);
        holder.userName.setText(account.getUserId());
        holder.platformName.setText(application.getNameById(account.getPlatformNumber()));
        // The plain drawable is set first so that a recycled row loses any earlier logged-in mark.
        // The pressed drawable then goes only to an account with market "1" whose platform and
        // environment match the current session.
        holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quannew));
        if (account.getMarket().equals("1") && account.getPlatformNumber() == application.getCommonTrade().getCurrent().getPlatformNumber()
                && account.getEnvirNumber() == application.getCommonTrade().getCurrent().getEnvirNumber())
            holder.defaultButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.quanenw_press));
        // New listeners are attached on each bind so that clicks act on this item's account, not
        // on the one the recycled view was built for.
        holder.defaultButton.setOnClickListener(new DeleteClickListener(this));
        holder.bindButton.setOnClickListener(new DeleteAccountListener(this, holder));

        deleteListener = new DeleteConfirmListener(this, holder);
        new ChangePasswordListener(this, holder);
        accountDetailListener = new AccountDetailListener(this);
        holder.deleteButton.setOnClickListener(deleteListener);
        holder.deleteHideButton.setOnClickListener(deleteListener);
        holder.deletePwdButton.setOnClickListener(accountDetailListener);
        holder.deletePwdHideButton.setOnClickListener(accountDetailListener);

        return view;

    }

    /**
     * Caches a row's views, plus the looked-up environment name that the delete and password
     * listeners read when building messages and extras.
     */
    static class ViewHolder {
        TextView userName;
        TextView platformName;
        RelativeLayout allLayout;
        ImageButton defaultButton;
        Button bindButton;
        Button deleteButton;
        Button deletePwdButton;
        Button deleteHideButton;
        Button deletePwdHideButton;
        String envirName;

    }

    private void updateBindButton(ViewHolder holder) {
        // An extra of "-1" means the account is not bound, so the button offers binding; any other
        // value offers unbinding. UnbindAccountTask changes this value after a successful call.
        if (account.getExtra().equals("-1")) holder.bindButton.setText("绑定");
        else holder.bindButton.setText("解绑");
    }

}
