package com.evnetra.htjy.android.entity.accountlist;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Provides an AccountList view.
 */
public interface AccountItemProvider {
    /**
     * Creates a view with data from an AccountList.
     */
    View getView(int position, View convertView, LayoutInflater inflater);

}
