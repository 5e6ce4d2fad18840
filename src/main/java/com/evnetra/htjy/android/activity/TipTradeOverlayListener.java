/*
 * Turns a tap on the container into a one-time coach-mark overlay. The tap rebuilds the container
 * as a dimmed screen with a see-through strip and a pointer image, then installs
 * TipOverlayDismissListener, so the next tap finishes the activity. When height is 0, the first
 * tap finishes the activity at once and no overlay is drawn.
 */
package com.evnetra.htjy.android.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.nineoldandroids.view.ViewHelper;

class TipTradeOverlayListener implements View.OnClickListener {

    final TipTradeActivity activity;
    /**
     * Height in pixels of the see-through strip left undimmed below the top bar; 0 skips the
     * overlay.
     */
    final int height;
    final RelativeLayout container;
    /**
     * Height in pixels of the dimmed top bar that holds the hint text; the strip starts at this
     * offset.
     */
    final int barHeight;
    final int screenWidth;

    TipTradeOverlayListener(TipTradeActivity tipTradeActivity, int itemHeight, RelativeLayout relativeLayout, int statusBarHeight, int i) {
        activity = tipTradeActivity;
        height = itemHeight;
        container = relativeLayout;
        barHeight = statusBarHeight;
        screenWidth = i;
    }

    public void onClick(View v) {
        if (height == 0) {
            activity.finish();
            return;
        }
        // Empties the container first, so the overlay is its only content.
        container.removeAllViews();
        LinearLayout l = new LinearLayout(activity.context);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setBackgroundColor(Color.TRANSPARENT);
        l.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        RelativeLayout r = new RelativeLayout(activity.context);
        r.setBackgroundColor(Color.argb(200, 0, 0, 0));
        r.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
        TextView tV = new TextView(activity.context);
        RelativeLayout.LayoutParams _lp = new RelativeLayout.LayoutParams(500, RelativeLayout.LayoutParams.WRAP_CONTENT);
        _lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        _lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tV.setLayoutParams(_lp);
        tV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        tV.setText("点击商品名可进行快捷操作");
        tV.setGravity(Gravity.CENTER);
        tV.setTextColor(Color.WHITE);
        r.addView(tV);
        View v1 = new View(activity.context);
        v1.setBackgroundColor(Color.TRANSPARENT);
        v1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        View v2 = new View(activity.context);
        v2.setBackgroundColor(Color.argb(200, 0, 0, 0));
        // A height of 0 with weight 1 makes this dimmed view fill all the space left below the bar
        // and the strip.
        v2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        l.addView(r);
        l.addView(v1);
        l.addView(v2);
        container.addView(l);
        ImageView mImageView = new ImageView(activity.context);
        mImageView.setLayoutParams(new RelativeLayout.LayoutParams(80, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mImageView.setImageResource(R.drawable.tip_click);
        // Centres the pointer on the strip and puts it 160 px from the right edge. For example,
        // barHeight 100, height 120 and screenWidth 1080 give y 160 and x 920. height / 2 is
        // integer division, so 121 gives 60.
        ViewHelper.setY(mImageView, (float) (barHeight + height / 2));
        ViewHelper.setX(mImageView, screenWidth - 160);
        container.addView(mImageView);
        // Replaces this listener, so a second tap dismisses the overlay instead of rebuilding it.
        container.setOnClickListener(new TipOverlayDismissListener(this));
    }


}
