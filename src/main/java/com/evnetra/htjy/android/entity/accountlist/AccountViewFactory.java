/*
 * Inflates a compact header view for the account given through setAccount. When that account is
 * the session's logged-in account, it turns the ID and label text blue and sets the arrow image.
 * setAccount must be called before getView, because account starts out null.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class AccountViewFactory implements ViewSwitcher.ViewFactory, AccountItemProvider {

    private Context context;
    MyApplication app;
    TradeAccount account;

    public AccountViewFactory(Context context) {
        this.context = context;
        this.app = (MyApplication) context.getApplicationContext();
    }

    public TradeAccount getAccount() {
        return account;
    }

    /**
     * The account is only read later, by getView, so it can be replaced between views.
     */
    public void setAccount(TradeAccount account) {
        this.account = account;
    }

    public int getLayoutId() {
        return R.layout.tradeactivity_account;
    }

    @Override
    public View makeView() {
        return null;
    }

    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        // A new view is inflated on each call; position and convertView are ignored.
        View view = inflater.inflate(getLayoutId(), null);

        ImageView viewImg = (ImageView) view.findViewById(R.id.img_arrows);
        TextView viewId = (TextView) view.findViewById(R.id.tv_id);
        TextView viewZh = (TextView) view.findViewById(R.id.tv_zh);
        viewId.setText(account.getUserId());

        //设置登录状态下图标
        if (account.getMarket().equals("1") &&
                account.getPlatformNumber() == this.app.getSession().getUserInfo().getPlatformNumber() &&
                account.getEnvirNumber() == this.app.getSession().getUserInfo().getEnvirNumber()) {

            // These style changes apply only to the logged-in account; any other account keeps the
            // layout's default colors and image.
            viewImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.blue_bottom));
            viewId.setTextColor(context.getResources().getColor(R.color.commonblue));
            viewZh.setTextColor(context.getResources().getColor(R.color.commonblue));
        }
        return view;
    }
}
