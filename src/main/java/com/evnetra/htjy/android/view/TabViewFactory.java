/*
 * Builds the indicator of one main-screen tab: its icon and text at the given index, and the
 * unread dot, shown only when asked.
 */
package com.evnetra.htjy.android.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

public class TabViewFactory {

    public static View createTabView(Activity activity, int index, int[] icons, String[] texts, boolean showDot) {
        View tabView = LayoutInflater.from(activity).inflate(R.layout.maintabactivity_tab_widget, null);
        ((ImageView) tabView.findViewById(R.id.iv_tab_icon)).setImageResource(icons[index]);
        ((TextView) tabView.findViewById(R.id.tv_tab_text)).setText(texts[index]);
        tabView.findViewById(R.id.iv_unread).setVisibility(showDot ? View.VISIBLE : View.GONE);
        return tabView;
    }
}
