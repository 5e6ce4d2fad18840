/*
 * Guide overlay for a list row. It shows a full-width clear band at a given Y and height with dim
 * areas above and below, the tip text centred at the bottom of the top dim area, and a swipe-hand
 * icon over the band near the right edge. Touches in the clear band go to SwipeBackTouchListener,
 * taps on the root go to TipPriceListBackClickListener, and back closes the overlay with a
 * fade-out.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.util.DensityUtil;
import com.nineoldandroids.view.ViewHelper;

/**
 *
 * @ClassName: TipPriceListActivity
 * @Description: 实盘行情列表项功能标准及切换
 */
public class TipPriceListActivity extends BaseActivity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Intent intent = getIntent();
        String tipText = intent.getStringExtra("TipPriceListActivity.key_tip_text");
        // A missing extra defaults to -1, which as a layout height means MATCH_PARENT.
        float centerStartY = intent.getFloatExtra(
                "TipPriceListActivity.key_trans_start_y", -1);
        int centerHeight = intent.getIntExtra(
                "TipPriceListActivity.key_trans_height", -1);

        RelativeLayout container = new RelativeLayout(context);
        ViewGroup.LayoutParams containerLp = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerLp);

        LinearLayout tipPage = new LinearLayout(context);
        tipPage.setOrientation(LinearLayout.VERTICAL);
        tipPage.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout topBg = new RelativeLayout(context);
        topBg.setBackgroundColor(Color.argb(200, 0, 0, 0));

        // The top band's height equals the clear band's start Y, so the clear band begins right
        // below it.
        LinearLayout.LayoutParams topBgLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) centerStartY);
        topBg.setLayoutParams(topBgLp);

        // The tip text is 200 dp wide, centred horizontally and pinned to the bottom of the top
        // band, directly above the clear band.
        TextView tip = new TextView(context);
        int tipWidth = DensityUtil.dip2px(context, 200);
        RelativeLayout.LayoutParams tipLp = new RelativeLayout.LayoutParams(
                tipWidth, LayoutParams.WRAP_CONTENT);
        tipLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tipLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tip.setLayoutParams(tipLp);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tip.setText(tipText);
        tip.setGravity(Gravity.CENTER);
        tip.setTextColor(Color.WHITE);
        topBg.addView(tip);

        View centerTrans = new View(context);
        centerTrans.setBackgroundColor(Color.TRANSPARENT);
        centerTrans.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, centerHeight));
        // Only the clear band gets the touch listener; the dim areas pass taps to the root's click
        // listener.
        centerTrans.setOnTouchListener(new SwipeBackTouchListener(this));

        View bottomBg = new View(context);
        bottomBg.setBackgroundColor(Color.argb(200, 0, 0, 0));
        // Height 0 with weight 1 makes the bottom dim area fill the rest of the screen below the
        // clear band.
        bottomBg.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1));

        tipPage.addView(topBg);
        tipPage.addView(centerTrans);
        tipPage.addView(bottomBg);

        container.addView(tipPage);

        ImageView handView = new ImageView(context);
        int handSize = DensityUtil.dip2px(context, 36);
        handView.setLayoutParams(new RelativeLayout.LayoutParams(handSize,
                LayoutParams.WRAP_CONTENT));
        handView.setImageResource(R.drawable.tip_swipe);

        // Hand Y is the band's vertical middle, and centerHeight / 2 is integer division; for
        // example, a start of 400 and a height of 120 give 460.
        ViewHelper.setY(handView, centerStartY + centerHeight / 2);
        // X places the icon two icon widths in from the right edge; for example, a 1080-pixel
        // screen and a 108-pixel icon give 864.
        ViewHelper.setX(handView,
                DensityUtil.getScreenWidth(context) - handSize * 2);

        container.addView(handView);

        container.setOnClickListener(new TipPriceListBackClickListener(this));

        setContentView(container);
    }

    /**
     * Back finishes with no enter animation and the alpha_out exit animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, R.anim.alpha_out);
    }
}
