/*
 * Validates the BankQuery date range before querying. A start after the end, or a span longer than
 * a month, shows a long toast; otherwise startQuery runs. The reversed-range check comes first, so
 * a reversed range reports that message even if it also spans more than a month.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.Calendar;

/**
 * 查询，校验所选时间后开始查询
 * 
 */
class QueryDateCheckListener implements OnClickListener {

	BankQuery query;
	
	QueryDateCheckListener(BankQuery _query){
		this.query = _query;
	}
	
	@Override
	public void onClick(View view) {
		Calendar startCalendar = DialogUtil.parseDate(this.query.startDateText
				.getText().toString());
		Calendar endCalendar = DialogUtil.parseDate(this.query.endDateText
				.getText().toString());
		// 日期较验,开始时间不得晚于结束时间
		if (DialogUtil.isStartAfterEnd(startCalendar, endCalendar)) {
			DialogUtil.showToast(this.query.context, "开始时间不得晚于结束时间", Toast.LENGTH_LONG);
		}
		// 查询时间间隔不能长于一个月
		else if (DialogUtil.isRangeOverMonth(startCalendar, endCalendar)) {
			DialogUtil.showToast(this.query.context, "查询日期间隔不能大于一个月", Toast.LENGTH_LONG);
		} else {
			this.query.startQuery();
		}
	}
}
