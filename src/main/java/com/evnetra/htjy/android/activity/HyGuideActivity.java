/*
 * First-launch guide with a six-dot pager built from HyGuidePagerAdapter, or a direct hop to
 * HyMainTabActivity when the shared first-run flag is already true. HyGuidePageListener receives
 * this activity to follow page changes.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.ImageView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.adapter3.HyGuidePagerAdapter;
import com.evnetra.htjy.android.util.PreferenceHelper;

public class HyGuideActivity extends FragmentActivity {

    ViewPager pager;
    HyGuidePagerAdapter pagerAdapter;
    ImageView dot1;
    ImageView dot2;
    ImageView dot3;
    ImageView dot4;
    ImageView dot5;
    ImageView dot6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        PreferenceHelper pHelper = new PreferenceHelper(this, "Htjy_Price_Setting_SharedPreferences");
        // False, the default, on a fresh install. The key and file are the same ones the Htny and
        // JinShan guides use, so a pass through any of them marks all as seen.
        boolean isFirstRun = pHelper.getBoolean(this, "key_is_first_run", false);

        if (isFirstRun) {
            Intent intent = new Intent(this, HyMainTabActivity.class);
            startActivity(intent);
            finish();
        } else {
            // Set before the layout, so the guide shows only until this write succeeds, even if
            // the user quits midway.
            pHelper.putBoolean(HyGuideActivity.this, "key_is_first_run", true);

            // Set content view
            setContentView(R.layout.guideactivity);

            // Find Views
            dot1 = (ImageView) findViewById(R.id.iv_dot1);
            dot2 = (ImageView) findViewById(R.id.iv_dot2);
            dot3 = (ImageView) findViewById(R.id.iv_dot3);
            dot4 = (ImageView) findViewById(R.id.iv_dot4);
            dot5 = (ImageView) findViewById(R.id.iv_dot5);
            dot6 = (ImageView) findViewById(R.id.iv_dot6);
            pager = (ViewPager) findViewById(R.id.pager);

            // Setup
            pager.setOnPageChangeListener(new HyGuidePageListener(this));
            pagerAdapter = new HyGuidePagerAdapter(getSupportFragmentManager());
            pager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Resets all six dots to grey. It relies on the dot fields from the first-run branch of
     * onCreate, which stay null otherwise.
     */
    final void resetDots() {
        dot1.setImageResource(R.drawable.price_shape_circle_dot_gray);
        dot2.setImageResource(R.drawable.price_shape_circle_dot_gray);
        dot3.setImageResource(R.drawable.price_shape_circle_dot_gray);
        dot4.setImageResource(R.drawable.price_shape_circle_dot_gray);
        dot5.setImageResource(R.drawable.price_shape_circle_dot_gray);
        dot6.setImageResource(R.drawable.price_shape_circle_dot_gray);
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing, which keeps the user inside the guide.
        return;
    }
}
