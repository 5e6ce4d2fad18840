/*
 * Full-screen guide overlay that dims everything except one clear rectangle and places a hand icon
 * with tip text at a given point. The rectangle's left edge, top edge, width and height, the hint
 * position and the text all come in as Intent extras. The dim layer is a vertical stack: a top
 * band as tall as the rectangle's top edge, a middle row split into a left dim part, the clear
 * window and a right dim part, and a bottom band that fills the rest. Taps on the overlay go to
 * TipBackClickListener, and back closes it with a fade-out animation.
 */
package com.evnetra.htjy.android.activity.price;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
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
 * @ClassName: TipClickActivity
 * @Description: 实盘行情功能切换引导
 */
public class TipClickActivity extends BaseActivity {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Intent intent = getIntent();
        String tipText = intent.getStringExtra("TipActivity.key_trans_text");
        // Hand and text position in pixels; it defaults to the top-left corner when the extras are
        // absent.
        float pointX = intent.getFloatExtra("key_hand_x", 0F);
        float pointY = intent.getFloatExtra("key_hand_y", 0F);
        // A missing extra gives -1, which LayoutParams reads as MATCH_PARENT when used as a size,
        // so all four extras are needed for the intended cut-out.
        float centerStartX = intent.getFloatExtra(
                "TipActivity.key_trans_start_x", -1);
        float centerStartY = intent.getFloatExtra(
                "TipActivity.key_trans_start_y", -1);
        int centerHeight = intent.getIntExtra("TipActivity.key_trans_height", -1);
        int centerWidth = intent.getIntExtra("TipActivity.key_trans_width", -1);

        // Root view: tipPage draws the dim bands, and tipInfoPage is laid on top of it at the hint
        // point.
        RelativeLayout container = new RelativeLayout(context);
        ViewGroup.LayoutParams containerLp = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerLp);

        LinearLayout tipPage = new LinearLayout(context);
        tipPage.setOrientation(LinearLayout.VERTICAL);
        tipPage.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout topBg = new RelativeLayout(context);
        // Alpha 200 of 255 gives black at about 78 percent opacity, and every dim piece uses the
        // same colour.
        topBg.setBackgroundColor(Color.argb(200, 0, 0, 0));

        // The top band's height is the rectangle's top Y, truncated to int, so the clear window
        // starts at centerStartY.
        LinearLayout.LayoutParams topBgLp = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) centerStartY);
        topBg.setLayoutParams(topBgLp);

        LinearLayout centerPage = new LinearLayout(context);
        centerPage.setOrientation(LinearLayout.HORIZONTAL);
        centerPage.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, centerHeight));

        View leftBg = new View(context);
        leftBg.setBackgroundColor(Color.argb(200, 0, 0, 0));
        // The left band's width is centerStartX; subtracting 0 leaves it unchanged.
        leftBg.setLayoutParams(new LinearLayout.LayoutParams(
                (int) (centerStartX - 0), LayoutParams.MATCH_PARENT));

        View centerTrans = new View(context);
        centerTrans.setBackgroundColor(Color.TRANSPARENT);
        centerTrans.setLayoutParams(new LinearLayout.LayoutParams(centerWidth,
                centerHeight));

        View rightBg = new View(context);
        rightBg.setBackgroundColor(Color.argb(200, 0, 0, 0));
        // The right band takes the rest of the screen width. For example, a 1080-pixel screen with
        // a start of 100 and a width of 300 gives 680 pixels.
        int rightWidth = (int) (DensityUtil.getScreenWidth(context) - centerStartX
                - centerWidth);
        rightBg.setLayoutParams(new LinearLayout.LayoutParams(rightWidth,
                LayoutParams.MATCH_PARENT));

        centerPage.addView(leftBg);
        centerPage.addView(centerTrans);
        centerPage.addView(rightBg);

        RelativeLayout bottomBg = new RelativeLayout(context);
        // Height 0 with weight 1 lets the bottom band fill whatever height is left below the
        // middle row.
        bottomBg.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 0, 1));
        bottomBg.setBackgroundColor(Color.argb(200, 0, 0, 0));

        View buttomTrans = new View(context);
        bottomBg.addView(buttomTrans);

        tipPage.addView(topBg);
        tipPage.addView(centerPage);
        tipPage.addView(bottomBg);

        container.addView(tipPage);

        // Sized to its content and moved to the hint point with absolute X and Y rather than
        // RelativeLayout rules.
        LinearLayout tipInfoPage = new LinearLayout(context);
        tipInfoPage.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams tipInfoPageLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tipInfoPage.setLayoutParams(tipInfoPageLp);

        ImageView handView = new ImageView(context);
        // The hand icon's width comes from DensityUtil.dip2px for 36, and its height wraps the
        // image.
        int handSize = DensityUtil.dip2px(context, 36);
        handView.setLayoutParams(new RelativeLayout.LayoutParams(handSize,
                LayoutParams.WRAP_CONTENT));
        handView.setImageResource(R.drawable.tip_click);

        TextView infoTextView = new TextView(context);
        infoTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        infoTextView.setText(tipText);
        infoTextView.setTextColor(Color.WHITE);

        tipInfoPage.addView(handView);
        tipInfoPage.addView(infoTextView);

        // Position is set through NineOldAndroids' ViewHelper, placing the block's top-left corner
        // at the hint point.
        ViewHelper.setY(tipInfoPage, pointY);
        ViewHelper.setX(tipInfoPage, pointX);
        container.addView(tipInfoPage);

        // Tapping anywhere on the root, including the clear window, reaches TipBackClickListener,
        // because none of the child views sets its own click listener.
        container.setOnClickListener(new TipBackClickListener(this));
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
