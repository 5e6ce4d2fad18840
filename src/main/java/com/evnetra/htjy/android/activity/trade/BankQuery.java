/*
 * Lets the user pick a start and end date for a bank query and then starts the query. onCreate
 * presets both dates to today, fills the labels and hands this activity to the date, back and
 * submit click listeners. query() queues a QueryTask on the base activity. The year, month and day
 * fields are the shared state behind those listeners and the task.
 */
package com.evnetra.htjy.android.activity.trade;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;

@SuppressLint("HandlerLeak")
public class BankQuery extends BaseTradeActivity {
    TextView startText;
    TextView endText;
    private Button queryButton;
    Dialog dialog;
    Context context;
    String startDate;
    String endDate;
    int year;
    int month;
    int day;
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;
    Calendar calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankquery);
        context = this;

        startText = (TextView) findViewById(R.id.tv_start);
        endText = (TextView) findViewById(R.id.tv_end);
        queryButton = (Button) findViewById(R.id.btnQurey);

        // 获取当前时间
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Both ends of the range start on today's date, so a form the user never touches queries a
        // single day.
        startYear = year; endYear = year;
        startMonth = month; endMonth = month;
        startDay = day; endDay = day;

        // Calendar months are zero-based, so month+1 is passed for display. On 5 March, month is
        // 2, and the label is the year, a slash, then formatMonthSlashDay(3, 5).
        startText.setText(year + "/" + DialogUtil.formatMonthDay(month+1, day));
        endText.setText(year + "/" + DialogUtil.formatMonthDay(month+1, day));
        startDate = String.valueOf(DialogUtil.toDateMillis(year, month, day));
        endDate = String.valueOf(DialogUtil.toDateMillis(year, month, day));

        startText.setOnClickListener(new StartDateClick(this));
        endText.setOnClickListener(new EndDateClick(this));

        ImageButton backButton = (ImageButton) findViewById(R.id.back);
        backButton.setOnClickListener(new QueryFinishClick(this));

        queryButton.setOnClickListener(new QuerySubmitClick(this));

    }

    final void query() {
        addTask(new QueryTask(this));
    }


}
