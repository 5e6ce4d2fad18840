/*
 * List row that shows a heading with the commodity name the application looks up from an account's
 * platform and environment numbers.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.TradeAccount;

public class EnvirTitleItem implements AccountItemProvider {
    Context context;
    TradeAccount account;
    private MyApplication application;

    public EnvirTitleItem(TradeAccount account, Context context) {
        this.context = context;
        this.account = account;
        // The application object is cast to MyApplication, so the app must run with that
        // application class.
        application = (MyApplication) context.getApplicationContext();
    }

    public int getLayoutId() {
        return R.layout.loginlist_envirtitle;
    }

    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        // convertView is ignored and a fresh layout is inflated with no parent on every call, so
        // recycled rows are never reused here.
        View view = inflater.inflate(getLayoutId(), null);
        TextView tv = (TextView) view.findViewById(R.id.tv_loginlist_envirttitle);
        tv.setText(application.findCommodityName(account.getPlatformNumber(), account.getEnvirNumber()));
        return view;
    }
}
