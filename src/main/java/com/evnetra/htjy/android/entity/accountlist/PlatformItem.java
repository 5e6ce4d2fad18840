/*
 * List row that shows a platform name and an environment name given at construction, with no
 * account behind it.
 */
package com.evnetra.htjy.android.entity.accountlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

public class PlatformItem implements AccountItemProvider {
    String platformName;
    String envirName;

    public PlatformItem(String platformName, String envirName) {
        this.platformName = platformName;
        this.envirName = envirName;
    }

    public int getLayoutId() {
        return R.layout.tradeactivity_platform;
    }

    @Override
    public View getView(int position, View convertView, LayoutInflater inflater) {
        // A new view is inflated on every call; convertView is not reused.
        View view = inflater.inflate(getLayoutId(), null);
        TextView platformName = (TextView) view.findViewById(R.id.tv_platform);
        TextView envirName = (TextView) view.findViewById(R.id.tv_envir);
        // The locals shadow the fields, so this. selects the stored strings while the bare names
        // refer to the TextViews.
        platformName.setText(this.platformName);
        envirName.setText(this.envirName);
        return view;
    }
}
