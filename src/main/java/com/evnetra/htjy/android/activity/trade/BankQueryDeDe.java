/*
 * Shows one bank record as a single list row of label/value pairs. The "bankdetail" string list
 * must hold at least seven entries. Indices 0, 1, 2, 5 and 6 appear under fixed labels, while
 * index 3 becomes the label for the value at index 4.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class BankQueryDeDe extends BaseTradeActivity {
    private ArrayList<String> bankDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankquerydede);

        Intent intent = getIntent();
        bankDetail = intent.getStringArrayListExtra("bankdetail");

        ImageButton backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new DetailBackClick(this));

        ListView mListView = (ListView) findViewById(R.id.listView_bankdequery_detail);
        List<Map<String, String>> regions = new ArrayList<Map<String, String>>();

        // Odd-numbered keys hold labels and even-numbered keys hold the matching values. The key
        // array and the view ID array below are paired by position, so tv_7 lands in tvbdq_7.
        Map<String, String> map = new HashMap<String, String>();
        map.put("tv_1", "流水:");
        map.put("tv_3", "时间:");
        map.put("tv_5", "银行:");
        map.put("tv_7", bankDetail.get(3) + ":");
        map.put("tv_9", "状态:");
        map.put("tv_11", "备注:");
        map.put("tv_2", bankDetail.get(0));
        map.put("tv_4", bankDetail.get(1));
        map.put("tv_6", bankDetail.get(2));
        map.put("tv_8", bankDetail.get(4));
        map.put("tv_10", bankDetail.get(5));
        map.put("tv_12", bankDetail.get(6));

        // The adapter always has exactly one row.
        regions.add(map);

        SimpleAdapter adlist = new SimpleAdapter(this, regions,
                R.layout.bankquerydede_item, new String[]{"tv_1", "tv_3", "tv_5", "tv_7", "tv_9", "tv_11", "tv_2", "tv_4", "tv_6", "tv_8", "tv_10", "tv_12"},
                new int[]{R.id.tvbdq_1, R.id.tvbdq_3, R.id.tvbdq_5, R.id.tvbdq_7, R.id.tvbdq_9, R.id.tvbdq_11, R.id.tvbdq_2, R.id.tvbdq_4, R.id.tvbdq_6, R.id.tvbdq_8, R.id.tvbdq_10, R.id.tvbdq_12});
        mListView.setAdapter(adlist);
    }

}
