/*
 * Shows capital query results in a paged list under a three-column header. onCreate reads the
 * first page, the column titles and the total from the intent and passes them to showResult. Later
 * pages return to showResult through query(), which queues a CapitalDealPageTask. records is
 * public and grows on every call, and the adapter is always given the full list.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.CapitalDealAdapter;

import java.util.ArrayList;

public class CapitalDeal extends BaseTradeActivity {
    TextView titleText1, titleText2, titleText3;
    private ListView listView;
    TextView moreView;
    private CapitalDealAdapter adapter;
    public ArrayList<ArrayList<String>> records = new ArrayList<ArrayList<String>>();
    int recordCount;
    Context context;
    Dialog dialog;
    String startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capitaldeal);
        context = this;

        View v = LayoutInflater.from(context).inflate(R.layout.textview, null);
        moreView = (TextView) v.findViewById(R.id.tvonly);

        listView = (ListView) findViewById(R.id.listview);
        View head = LayoutInflater.from(context).inflate(R.layout.capitaldeal_head, null);
        titleText1 = (TextView) head.findViewById(R.id.tv_1);
        titleText2 = (TextView) head.findViewById(R.id.tv_2);
        titleText3 = (TextView) head.findViewById(R.id.tv_3);

        adapter = new CapitalDealAdapter(context, null);
        // The header is added before any setAdapter call, which ListView required on older Android
        // versions. Passing false makes the header unselectable.
        listView.addHeaderView(head, null, false);
        Intent intent = getIntent();
        int total = intent.getIntExtra("total", 0);
        // FormTitle must hold at least three strings, since showResult reads indices 0 to 2.
        String[] FormTitle = intent.getStringArrayExtra("FormTitle");

        ArrayList<ArrayList<String>> title = (ArrayList<ArrayList<String>>) intent
                .getExtras().getParcelableArrayList("list").get(0);

        startTime = intent.getStringExtra("starttime");
        endTime = intent.getStringExtra("endtime");

        showResult(total, FormTitle, title);

        ImageButton button = (ImageButton) findViewById(R.id.bt_back);
        button.setOnClickListener(new CapitalDealCloseListener(this));

        moreView.setOnClickListener(new CapitalDealRefreshListener(this));

        listView.setOnItemClickListener(new CapitalDealItemListener(this));
    }

    public void showResult(int total, String[] forms, ArrayList<ArrayList<String>> t) {
        titleText1.setText(forms[0]);
        titleText2.setText(forms[1]);
        titleText3.setText(forms[2]);

        // x is the row count before this page arrives and is used for the scroll position at the
        // end.
        int x = records.size();
        records.addAll(t);

        // The footer rule looks at total rather than the page size. No rows at all shows a toast
        // and drops the footer, and a total under 20 drops it too. Any other total keeps the
        // footer or adds it once.
        if (records.size() == 0) {
            Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
            if (moreView != null
                    && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(moreView);
            }
        } else if (total < 20) {
            if (moreView != null
                    && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(moreView);
            }
        } else if (total == 0) {
            if (moreView != null
                    && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(moreView);
            }
        } else if (moreView != null
                && listView.getFooterViewsCount() == 0) {
            listView.addFooterView(moreView);
        }

        listView.setAdapter(adapter);

        adapter.setGroups(records);
        // Scrolls back near the end of the earlier rows. After a first page of 20, x is 20 and
        // position 18 is selected, with the header counting as position 0.
        listView.setSelection(x - 2);
    }

    final void query() {
        addTask(new CapitalDealPageTask(this));
    }

}
