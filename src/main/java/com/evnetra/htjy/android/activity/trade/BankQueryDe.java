/*
 * Shows bank query results page by page, with running totals of money in and money out. onCreate
 * reads the first page and the totals from the launching intent, builds the list, its adapter and
 * a "load more" footer, and passes the first page to appendResult. Later pages reach appendResult
 * again through query(), which queues a DetailPageTask. Each call adds to the count and money
 * fields and to records.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.adapter.BankQueryAdapter;
import com.evnetra.htjy.android.util.NumberFormatUtil;

import java.util.ArrayList;

@SuppressLint("HandlerLeak")
public class BankQueryDe extends BaseTradeActivity {
    private TextView inText, outText, footerView;
    private ListView listView;
    BankQueryAdapter adapter;
    Context context;
    Dialog dialog;
    String startTime, endTime;
    ArrayList<ArrayList<String>> records;
    int queriedCount = 0;
    int totalCount;
    String totalOutAmount, totalInAmount;
    /**
     * inCount, outCount, outMoney and inMoney are running sums over every page passed to
     * appendResult. They are not per-page values.
     */
    int inCount = 0, outCount = 0;
    double outMoney = 0, inMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankqueryde);
        context = this;

        Intent intent = getIntent();
        // The first element of the parcelable "list" extra holds the rows of the first page, and
        // each row is a list of strings.
        ArrayList<ArrayList<String>> title = (ArrayList<ArrayList<String>>) intent.getExtras().getParcelableArrayList("list").get(0);
        startTime = intent.getStringExtra("starttime");
        endTime = intent.getStringExtra("endtime");
        totalInAmount = intent.getStringExtra("totalInAmount");
        totalOutAmount = intent.getStringExtra("totalOutAmount");
        // Integer.parseInt throws NumberFormatException when the "totalCount" extra is missing or
        // is not a plain integer, so the caller must always supply it.
        totalCount = Integer.parseInt(intent.getStringExtra("totalCount"));
        double totalOutMoney = intent.getDoubleExtra("totalOutMoney", 0);
        double totalInMoney = intent.getDoubleExtra("totalInMoney", 0);
        Log.i("totalmoneys", totalOutMoney + "--------" + totalInMoney);

        // The footer is inflated without a parent. It joins the list only when appendResult
        // decides that more rows may follow.
        View v = LayoutInflater.from(context).inflate(R.layout.textview, null);

        inText = (TextView) findViewById(R.id.tv_tottle1);
        outText = (TextView) findViewById(R.id.tv_tottle2);
        footerView = (TextView) v.findViewById(R.id.tvonly);

        records = new ArrayList<ArrayList<String>>();

        ImageButton backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new DetailFinishClick(this));

        footerView.setOnClickListener(new DetailReloadClick(this));

        listView = (ListView) findViewById(R.id.listView);
        adapter = new BankQueryAdapter(context, null);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new DetailItemClick(this));

        int numin = intent.getIntExtra("innum", 0);
        int numout = intent.getIntExtra("outnum", 0);

        appendResult(title, numin, numout, totalOutMoney, totalInMoney);
    }

    public void appendResult(ArrayList<ArrayList<String>> title,
                             int nuMin, int nuMout, double totalout2tr, double totalin2tr)

    {
        inCount += nuMin;
        outCount += nuMout;
        outMoney += totalout2tr;
        inMoney += totalin2tr;
        Log.i("totalmoneys", outMoney + "--------" + inMoney);

        records.addAll(title);

        // An empty page shows a "no records found" toast and removes the footer. A page under 20
        // rows is treated as the last one. Holding totalCount records also removes the footer.
        // Only in every other case is the footer added, and the footer-count check keeps it from
        // being added twice.
        if (title.size() == 0) {
            Toast.makeText(context, "没有查询到记录！", Toast.LENGTH_SHORT).show();
            if (footerView != null
                    && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        } else if (title.size() < 20) {
            if (footerView != null
                    && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        } else if (records.size() >= totalCount) {
            if (footerView != null
                    && listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footerView);
            }
        } else if (footerView != null
                && listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }

        adapter.setGroups(records);
        listView.setAdapter(adapter);
        inText.setText("入金:" + inCount + "笔;共" + NumberFormatUtil.formatDecimal(inMoney, 2) + "元");
        outText.setText("出金:" + outCount + "笔;共" + NumberFormatUtil.formatDecimal(outMoney, 2) + "元");
        // Scrolls to just before the newly appended page. After a second page of 20 rows, records
        // holds 40, so the selection is 40 - 20 - 3 = 17.
        listView.setSelection(records.size() - title.size() - 3);
    }

    final void query() {
        addTask(new DetailPageTask(this));
    }

}
