/*
 * Switches the query form to the second tab, mirroring the first-tab listener. It highlights the
 * second button, shows the negative date layout and sets isPublic to false. It also resets the
 * main and negative start and end dates and their four labels to today, and clears the title.
 */
package com.evnetra.htjy.android.activity.trade;

import android.graphics.Color;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

// 正负面tab切换监听器B
class PublicInfoTabBListener implements View.OnClickListener {

	final PublicInfo info;
	
	PublicInfoTabBListener(PublicInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		// This only acts when switching from the first tab; a repeat click keeps the current
		// inputs.
		if (info.isPublic) {
			info.yesButton.setTextColor(Color.parseColor("#666666"));
			info.noButton.setTextColor(Color.parseColor("#ffffff"));
			info.noButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			info.yesButton.setBackgroundResource(R.drawable.build_tv_bg_shape);
			info.loseLayout.setVisibility(View.VISIBLE);
			info.isPublic = false;
			info.startYear = info.todayYear;
			info.endYear = info.todayYear;
			info.startMonth = info.todayMonth;
			info.endMonth = info.todayMonth;
			info.startDay = info.todayDay;
			info.endDay = info.todayDay;
			// The negative-range year, month and day are reset here too, so the stored values
			// match the labels set to today below.
			info.loseStartYear = info.todayYear;
			info.loseEndYear = info.todayYear;
			info.loseStartMonth = info.todayMonth;
			info.loseEndMonth = info.todayMonth;
			info.loseStartDay = info.todayDay;
			info.loseEndDay = info.todayDay;
			info.startTimeText.setText(info.todayYear + "/" + 
					DialogUtil.formatMonthDay(info.todayMonth + 1, info.todayDay));
			info.endTimeText.setText(info.todayYear + "/" + 
					DialogUtil.formatMonthDay(info.todayMonth + 1, info.todayDay));
			info.loseStartText.setText(info.todayYear + "/" + 
					DialogUtil.formatMonthDay(info.todayMonth + 1, info.todayDay));
			info.loseEndText.setText(info.todayYear + "/" + 
					DialogUtil.formatMonthDay(info.todayMonth + 1, info.todayDay));
			info.titleInput.setText("");
			info.titleInput.setHint("不填写为查询所有公告");
		}
	}

}
