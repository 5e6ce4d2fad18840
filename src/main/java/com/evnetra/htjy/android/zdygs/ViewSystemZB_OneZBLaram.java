/*
 * Shows the indicator text passed under MSG in a single text view. Tapping the text leaves the
 * screen through BackClickListener, and the inherited parameter table is refreshed after the text
 * is set.
 */
package com.evnetra.htjy.android.zdygs;

import android.os.Bundle;
import android.widget.TextView;

import com.evnetra.htjy.android.R;

public class ViewSystemZB_OneZBLaram extends AddQuatoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zdygs_viewsystemzhibiao_onezbl);
        setTitleBar("查看指标量");
        TextView tv = (TextView) findViewById(R.id.tv);
        tv.setOnClickListener(new BackClickListener(this));
        String message = getIntent().getStringExtra("MSG");
        tv.setText(message);
        refreshParamTable();
    }
}
