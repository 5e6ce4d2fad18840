/*
 * Header row that shows a platform name and an environment name given at construction; getView
 * inflates a fresh header layout each time, ignoring convertView, and fills its two text views.
 */
package com.evnetra.htjy.android.entity.account;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

/**
 * 账户标题.
 */
public class AccountHeaderItem implements ListRow {

    /**
     * The names are fixed once the item is built; showing other names takes a new item.
     */
    String platformName;
    String envirName;

    public AccountHeaderItem(String platformName, String envirName) {
        this.platformName = platformName;
        this.envirName = envirName;
    }

    public int getLayoutId() {
        return R.layout.tradeactivity_platform_ny;
    }

    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        convertView = inflater.inflate(getLayoutId(), null);
        TextView titleView = (TextView) convertView.findViewById(R.id.tv_platform);
        TextView titleEnvir = (TextView) convertView.findViewById(R.id.tv_envir);
        titleView.setText(platformName);
        titleEnvir.setText(envirName);
        return convertView;
    }

}
