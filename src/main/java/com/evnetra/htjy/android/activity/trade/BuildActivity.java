/*
 * Hosts a price fragment and chooses the screen layout from the launching intent's action. With no
 * action, MarketPriceFragment appears under two tab buttons, and showMonth and showAppoint swap it
 * with AppointPriceFragment. The actions "homembuild" and "homeabuild" open the matching fragment
 * directly with the intent's "stuffcode" and replace the tab header with a single-title header.
 * fragmentManager is set only by showInitialFragment, so onCreate must run that method before
 * either tab method is called.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseFragmentActivity;

public class BuildActivity extends BaseFragmentActivity  {
    FragmentManager fragmentManager;
    FragmentTransaction transaction;
    Button monthButton, appointButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buildactivity);

        // This runs before the buttons are looked up, because it needs only the intent and the
        // ll_ft container from the layout just set.
        showInitialFragment();

        monthButton = (Button) findViewById(R.id.bt_mbuild);
        monthButton.setBackgroundResource(R.drawable.drawer_btn_left_selected);
        appointButton = (Button) findViewById(R.id.bt_abuild);
        ImageButton closeButton = (ImageButton) findViewById(R.id.bt_back);
        closeButton.setOnClickListener(new CloseClickListener(this));

        Intent intent = getIntent();
        // Any action other than null or the two home actions keeps the tab header but gives the
        // tabs no listeners. showInitialFragment adds no fragment for such an action either.
        if (intent.getAction() == null) {
            monthButton.setOnClickListener(new ActionClickListener(this));
            appointButton.setOnClickListener(new ConfirmClickListener(this));
        } else if (intent.getAction().equals("homeabuild")) {
            LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_linear);
            // Child 0 of root_linear is the tab header, and the inflated head takes its place at
            // index 0. The head is inflated against the root with attachToRoot false so that it
            // gets the root's layout params, and addView can then insert it at that index.
            rootLayout.removeViewAt(0);
            View head = getLayoutInflater().inflate(R.layout.buildactivity_mhead, rootLayout, false);
            ImageButton closeButton1 = (ImageButton) head.findViewById(R.id.bt_back);
            closeButton1.setOnClickListener(new BackClickListener(this));
            TextView buildTitle = (TextView) head.findViewById(R.id.bt_mbuild);
            // Only the appointment mode sets this title. The month mode keeps whatever title the
            // head layout defines.
            buildTitle.setText(R.string.appoint_build);
            rootLayout.addView(head, 0);
        } else if (intent.getAction().equals("homembuild")) {
            LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_linear);
            rootLayout.removeViewAt(0);
            View head = getLayoutInflater().inflate(R.layout.buildactivity_mhead, rootLayout, false);
            ImageButton closeButton1 = (ImageButton) head.findViewById(R.id.bt_back);
            closeButton1.setOnClickListener(new ExitClickListener(this));
            rootLayout.addView(head, 0);
        }
    }

    private void showInitialFragment() {
        fragmentManager = getSupportFragmentManager();
        MarketPriceFragment mf = new MarketPriceFragment();
        Intent intent = getIntent();
        if (intent.getAction() == null) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ll_ft, mf);
            transaction.commit();
        } else if (intent.getAction().equals("homembuild")) {
            Bundle mBundle = new Bundle();
            mBundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
            // The fragment receives the stuff code and, under "type", the action name.
            mBundle.putString("type", "homembuild");
            mf.setArguments(mBundle);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ll_ft, mf);
            transaction.commit();
        } else if (intent.getAction().equals("homeabuild")) {
            AppointPriceFragment af = new AppointPriceFragment();
            Bundle mBundle = new Bundle();
            mBundle.putString("stuffcode", intent.getStringExtra("stuffcode"));
            mBundle.putString("type", "homeabuild");
            af.setArguments(mBundle);
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.ll_ft, af);
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 9 makes this activity return result code 59 and close. All
        // other request codes only reach the base class, which is also called after finish().
        switch (requestCode) {
            case 9:
                setResult(59);
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Each tab switch builds a new fragment instance and replaces whatever ll_ft holds, so the
     * previous fragment's state is not kept.
     */
    final void showMonth() {
        // 重置tabs按钮样式
        selectMonthTab();
        // 更变中间界面
        transaction = fragmentManager.beginTransaction();
        MarketPriceFragment mf = new MarketPriceFragment();
        transaction.replace(R.id.ll_ft, mf);
        transaction.commit();
    }

    /**
     * Only the backgrounds and text colours change. The selected tab gets the _selected drawable
     * and the build_title_selected colour.
     */
    private void selectMonthTab() {
        monthButton.setBackgroundResource(R.drawable.drawer_btn_left_selected);
        appointButton.setBackgroundResource(R.drawable.drawer_btn_right);

        monthButton.setTextColor(getResources().getColor(R.color.build_title_selected));
        appointButton.setTextColor(getResources().getColor(R.color.build_title_default));
    }

    final void showAppoint() {
        // 重置tabs按钮样式
        selectAppointTab();
        // 更变中间界面
        transaction = fragmentManager.beginTransaction();
        AppointPriceFragment af = new AppointPriceFragment();
        transaction.replace(R.id.ll_ft, af);
        transaction.commit();
    }

    private void selectAppointTab() {
        appointButton.setBackgroundResource(R.drawable.drawer_btn_right_selected);
        monthButton.setBackgroundResource(R.drawable.drawer_btn_left);

        appointButton.setTextColor(getResources().getColor(R.color.build_title_selected));
        monthButton.setTextColor(getResources().getColor(R.color.build_title_default));
    }



}
