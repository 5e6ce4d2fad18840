/*
 * Collects a date range and a form type for a capital query, checks them, and queues a
 * CapitalQueryTask. Both dates default to the day before the trade date held by MyApplication's
 * common trade. The date pickers and the drop-down item listener receive this activity. onClick
 * then checks its fields in order: the span limit, start and end not after the reference day, and
 * start not after end, before mapping formSelection to formType.
 */
package com.evnetra.htjy.android.activity.trade;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class Capital extends BaseTradeActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    private ImageButton backButton;
    Context context;
    Dialog dialog;

    TextView startText;
    TextView endText;
    private Button queryButton;
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    int startYear, endYear;
    int startMonth, endMonth;
    int startDay, endDay;
    TextView stuffTypeText;

    private final String separator = "/";

    String startTimeText;
    String endTimeText;
    private Calendar calendar;
    private MyApplication app;
    int formType;
    /**
     * -1 means no drop-down entry has been picked yet, and onClick treats it the same as 0.
     */
    int formSelection = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capital);

        context = this;

        app = (MyApplication) getApplicationContext();
        startText = (TextView) findViewById(R.id.tv_starttime);
        endText = (TextView) findViewById(R.id.tv_endtime);

        calendar = Calendar.getInstance();
        // 86400000 ms is one day, so the default day is the day before the trade date; a trade
        // date on the 10th gives the 9th.
        calendar.setTimeInMillis(app.getSession().getServerTime()-86400000L);
        calendar.add(Calendar.DAY_OF_MONTH, 0);
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        startYear = currentYear; endYear = currentYear;
        startMonth = currentMonth; endMonth = currentMonth;
        startDay = currentDay; endDay = currentDay;

        startText.setText(currentYear + separator
                + DialogUtil.formatMonthDay((currentMonth + 1), currentDay));

        endText.setText(currentYear + separator
                + DialogUtil.formatMonthDay((currentMonth + 1), currentDay));

        // The start value marks the start of the day and the end value 23:59:59 of the same day.
        // onClick compares them as numbers with Double.valueOf, so both must be numeric strings.
        startTimeText = String.valueOf(DialogUtil.toDateMillis(currentYear, currentMonth, currentDay));
        endTimeText = String.valueOf(DialogUtil.millisOfDateTime(currentYear, currentMonth, currentDay, 23, 59, 59));

        stuffTypeText = (TextView) findViewById(R.id.spinner_stuff_type);
        String[] forms = context.getResources().getStringArray(R.array.forms);
        ArrayList<String> formList = new ArrayList<String>();
        if (forms != null) {
            for (int i = 0; i < forms.length; i++) {
                formList.add(forms[i]);
            }
        }
        // R.array.forms must hold at least one entry, since get(0) throws
        // IndexOutOfBoundsException on an empty list.
        stuffTypeText.setText(formList.get(0));
        DialogUtil.bindListDialog(stuffTypeText, formList, new CapitalPopupItemListener(this, formList));
        queryButton = (Button) findViewById(R.id.bt_query);

        startText.setOnClickListener(this);
        endText.setOnClickListener(this);
        queryButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.bt_back_capital);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_back_capital) {
            //返回上一页
            finish();
        } else if (id == R.id.tv_starttime) {
            //开始日期
            DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                    new CapitalStartDateListener(Capital.this), startYear, startMonth,
                    startDay);
            datePickerDialog.setTitle("开始时间");
            datePickerDialog.show();
        } else if (id == R.id.tv_endtime) {
            //结束日期
            DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                    new CapitalEndDateListener(this), endYear, endMonth,
                    endDay);
            datePickerDialog.setTitle("结束时间");
            datePickerDialog.show();
        } else if (id == R.id.bt_query) {
            // 查询事件时间必须只在31天以内
    		if ((endYear - startYear) > 1){
    			DialogUtil.showMessage(context, "查询日期间隔不能大于三十一天");
    			return;
    		} else if ((endYear - startYear) == 1) {
    			if (startMonth <= 10){
        			DialogUtil.showMessage(context, "查询日期间隔不能大于三十一天");
        			return;
        		} else if (startMonth == 11) {
        			if (endMonth >= 1) {
        				DialogUtil.showMessage(context, "查询日期间隔不能大于三十一天");
            			return;
        			} else if (endMonth == 0) {
        				if (endDay > startDay) {
        					DialogUtil.showMessage(context, "查询日期间隔不能大于三十一天");
                			return;
        				}
        			}
        		}
    		} else if (endYear == startYear) {
    			if ((endMonth - startMonth) > 1) {
    				DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
        			return;
    			} else if ((endMonth - startMonth) == 1) {
    				if (endDay > startDay) {
    					DialogUtil.showMessage(context, "查询日期间隔不能大于一个月");
            			return;
    				}
    			}
    		}

            // When both dates are the same day, startTimeText takes the end value, so both strings
            // carry 23:59:59 of that day and the start-after-end test passes. The field keeps this
            // value after the click.
            if ((endYear == startYear) && (endMonth == startMonth) && (endDay == startDay)) {
                startTimeText = endTimeText;
            }

            //是否开始日期不得长于今天
            if (startYear != currentYear || startMonth != currentMonth || startDay != currentDay) {
                calendar.set(currentYear, currentMonth, currentDay);
                if (Double.valueOf(startTimeText) > calendar.getTimeInMillis()) {
                    DialogUtil.showMessage(context, "开始日期不得晚于今天");
                    return;
                }
            }

            //是否结束日期不得长于今天
            if (endYear != currentYear || endMonth != currentMonth || endDay != currentDay) {
                calendar.set(currentYear, currentMonth, currentDay);
                if (Double.valueOf(endTimeText) > calendar.getTimeInMillis()) {
                    DialogUtil.showMessage(context, "结束日期不得晚于今天");
                    return;
                }
            }

            //是否开始日期长于结束日期
            if (Double.valueOf(startTimeText) > Double.valueOf(endTimeText)) {
            	DialogUtil.showMessage(context, "开始时间不得晚于结束时间");
            } else {
                // Values 1 to 5 map straight to formType, and -1 and 0 both give 0. Any other
                // value matches no case, so no query is queued.
                switch (formSelection) {
                    case -1:
                        formType = 0;

                        queryData();
                        break;
                    case 0:
                        formType = 0;

                        queryData();
                        break;
                    case 1:
                        formType = 1;

                        queryData();
                        break;
                    case 2:
                        formType = 2;
                        queryData();
                        break;
                    case 3:
                        formType = 3;
                        queryData();
                        break;
                    case 4:
                        formType = 4;
                        queryData();
                        break;
                    case 5:
                        formType = 5;
                        queryData();
                        break;
                }
            }
        }
    }

    private void queryData() {
        addTask(new CapitalQueryTask(this));
    }

    /**
     * 返回界面时关闭仍在显示的对话框
     */
    @Override
    protected void onResume() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onResume();
    }

    /**
     * Both spinner callbacks are empty. The drop-down on stuffTypeText is bound to a
     * CapitalPopupItemListener in onCreate instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
