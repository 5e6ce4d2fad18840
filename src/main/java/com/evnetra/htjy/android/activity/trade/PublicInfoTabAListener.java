/*
 * Switches the query form to the first tab. The first button gets the highlighted colours and
 * background, the negative date layout is hidden and isPublic becomes true. Both main dates reset
 * to today, and the title input is cleared.
 */
package com.evnetra.htjy.android.activity.trade;

import android.graphics.Color;
import android.view.View;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;

// 正负面tab切换监听器A
class PublicInfoTabAListener implements View.OnClickListener {

	final PublicInfo info;
	
	PublicInfoTabAListener(PublicInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		// A click while already on this tab does nothing, so any dates and title the user entered
		// are kept.
		if (!info.isPublic) {
			info.yesButton.setTextColor(Color.parseColor("#ffffff"));
			info.noButton.setTextColor(Color.parseColor("#666666"));
			info.yesButton.setBackgroundResource(R.drawable.build_tv_bg_shape_click);
			info.noButton.setBackgroundResource(R.drawable.build_tv_bg_shape);
			info.loseLayout.setVisibility(View.GONE);
			info.isPublic = true;
			info.startYear = info.todayYear;
			info.endYear = info.todayYear;
			info.startMonth = info.todayMonth;
			info.endMonth = info.todayMonth;
			info.startDay = info.todayDay;
			info.endDay = info.todayDay;
			// todayMonth is held zero-based like the picker months, so one is added before
			// formatting the label.
			info.startTimeText.setText(info.todayYear + "/" + 
					DialogUtil.formatMonthDay(info.todayMonth + 1, info.todayDay));
			info.endTimeText.setText(info.todayYear + "/" + 
					DialogUtil.formatMonthDay(info.todayMonth + 1, info.todayDay));
			info.titleInput.setText("");
			info.titleInput.setHint("不填写为查询所有公告");
		}
	}

}
