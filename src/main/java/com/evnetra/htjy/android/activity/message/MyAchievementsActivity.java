/*
 * Shows the user's achievements for the current prize: when the user is participating, it checks
 * that prize against the server time, greys out the participation item if it has expired, and
 * starts a task to load details. showActiveAchievements and showClearanceAchievements draw the
 * same layout for two achievement kinds: a checkbox icon and text colour, a row of five prize dots
 * with a count label, and a row of five day icons.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.message.AccountPrizeResult;
import com.evnetra.htjy.android.entity.message.ClearanceAchievements;

public class MyAchievementsActivity extends BaseMessageActivity implements
		View.OnClickListener {

	Context context;
	LinearLayout prizesActiveLayout;
	LinearLayout prizesClearanceLayout;

	LinearLayout daysActiveLayout;
	LinearLayout daysClearanceLayout;

	ImageView canyuIcon;
	ImageView activeIcon;
	ImageView clearanceIcon;

	TextView canyuText;
	TextView activeText;
	TextView clearanceText;
	
	/**
	 * Holds a color resource id, not a color value; createPrizeText resolves it, and 0 means keep
	 * the default color.
	 */
	int doneColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.my_achievements_activity);

		findViewById(R.id.btn_back).setOnClickListener(this);

		prizesActiveLayout = (LinearLayout) findViewById(R.id.layout_prizes_active);
		prizesClearanceLayout = (LinearLayout) findViewById(R.id.layout_prizes_clearance);
		daysActiveLayout = (LinearLayout) findViewById(R.id.layout_days_active);
		daysClearanceLayout = (LinearLayout) findViewById(R.id.layout_days_clearance);

		canyuIcon = (ImageView) findViewById(R.id.iv_cb_canyu);
		activeIcon = (ImageView) findViewById(R.id.iv_cb_active);
		clearanceIcon = (ImageView) findViewById(R.id.iv_cb_clearance);

		canyuText = (TextView) findViewById(R.id.tv_canyu);
		activeText = (TextView) findViewById(R.id.tv_active);
		clearanceText = (TextView) findViewById(R.id.tv_clearance);
		
		doneColor = R.color.message_achievements_done;
		loadAchievements();
	}

	private void loadAchievements() {
		boolean isParticipating = app.getUserInfo().getPrizeInfo()
				.isParticipating();

		// Nothing is shown or loaded when the user is not participating.
		if (isParticipating) { // 已参与悬赏
			String currentArticleId = app.getUserInfo().getPrizeInfo()
					.getCurrentPrize().getId();
			String serverTime = String.valueOf(app.getSession().getServerTime());
			// Both values are parsed as longs, so a non-numeric id throws. The prize counts as
			// active when its id is at least the server time: with id 100 and server time 200 it
			// is expired.
			boolean isActive = Long.valueOf(currentArticleId) >= Long.valueOf(serverTime);
			if (!isActive) {
				// 参与悬赏取消选中
				canyuText.setText("参与奖");
				canyuText.setTextColor(getResources().getColor(R.color.message_achievements_undone));
				canyuIcon.setImageResource(R.drawable.cb_achievements_unselected);
				
				findViewById(R.id.already_expired_ll).setVisibility(View.VISIBLE);
				findViewById(R.id.iv_prize_canyu).setVisibility(View.INVISIBLE);
			}
			// 加载详单
			executeTask(new AchievementsLoadTask(this, currentArticleId));
		}
	}

	/**
	 * Marks the active achievement done when at least one prize exists, then appends five
	 * equal-weight dots of which the first min(prizes, 5) are visible; the rest are INVISIBLE so
	 * the row keeps its spacing. With 7 prizes all five show and the label reads (5*5元话费). Views
	 * are appended to the layout's existing children, so each call adds another set.
	 */
	void showActiveAchievements(AccountPrizeResult achievements) {
		int prizes = achievements.getPrizes().size();
		if (prizes > 0) {
			activeIcon.setImageResource(R.drawable.cb_achievements_selected);
			activeText.setTextColor(getResources().getColor(R.color.message_achievements_done));
		} else {
			activeIcon.setImageResource(R.drawable.cb_achievements_unselected);
			activeText.setTextColor(getResources().getColor(R.color.message_achievements_undone));
		}

		prizes = prizes > 5 ? 5 : prizes;
		for (int i = 0; i < 5; i++) {
			ImageView dots = new ImageView(context);
			dots.setImageResource(R.drawable.prize_active);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.weight = 1;
			dots.setLayoutParams(layoutParams);
			if (i < prizes) {
				dots.setVisibility(View.VISIBLE);
			} else {
				dots.setVisibility(View.INVISIBLE);
			}
			prizesActiveLayout.addView(dots);
		}
		// The label takes weight 3 against 1 per dot, so it gets three eighths of the row; color 0
		// leaves the default.
		prizesActiveLayout.addView(createPrizeText("(" + prizes + "*5元话费)", 3,
				prizes > 0 ? doneColor : 0));

		int days = achievements.getDays();
		// Each of the five day icons is filled when its index is below the day count: with 2 days,
		// icons 0 and 1 are filled and 2 to 4 use the reverse image. days is not clamped, since
		// any value of 5 or more fills all.
		for (int i = 0; i < 5; i++) {
			ImageView dots = new ImageView(context);
			if (i < days) {
				dots.setImageResource(R.drawable.days_active);
			} else {
				dots.setImageResource(R.drawable.days_active_reverse);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			dots.setLayoutParams(layoutParams);
			daysActiveLayout.addView(dots);
		}
	}

	/**
	 * Zero width with a weight makes the text share the row's free space with the dots in
	 * proportion to weight; only a positive colorId changes the text color.
	 */
	public TextView createPrizeText(String prize, int weight, int colorId) {
		TextView prizeText = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.weight = weight;
		prizeText.setLayoutParams(layoutParams);
		if (colorId > 0) {
			prizeText.setTextColor(getResources().getColor(colorId));
		}
		prizeText.setText(prize);
		return prizeText;
	}

	/**
	 * Same layout as showActiveAchievements for the clearance achievement, with its own drawables
	 * and a label counting 大闸蟹; counts above 5 show as 5.
	 */
	void showClearanceAchievements(ClearanceAchievements achievements) {
		int prizes = achievements.getPrizes().size();
		if (prizes > 0) {
			clearanceIcon.setImageResource(R.drawable.cb_achievements_selected);
			clearanceText.setTextColor(getResources().getColor(R.color.message_achievements_done));
		} else {
			clearanceIcon.setImageResource(R.drawable.cb_achievements_unselected);
			clearanceText.setTextColor(getResources().getColor(R.color.message_achievements_undone));
		}

		prizes = prizes > 5 ? 5 : prizes;
		for (int i = 0; i < 5; i++) {
			ImageView dots = new ImageView(context);
			dots.setImageResource(R.drawable.prize_clearance);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			dots.setLayoutParams(layoutParams);
			if (i < prizes) {
				dots.setVisibility(View.VISIBLE);
			} else {
				dots.setVisibility(View.INVISIBLE);
			}
			prizesClearanceLayout.addView(dots);
		}
		prizesClearanceLayout.addView(createPrizeText("(" + prizes + "*大闸蟹)", 3,
				prizes > 0 ? doneColor : 0));

		int days = achievements.getDays();
		for (int i = 0; i < 5; i++) {
			ImageView dots = new ImageView(context);
			if (i < days) {
				dots.setImageResource(R.drawable.px);
			} else {
				dots.setImageResource(R.drawable.px_reverse);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1;
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			dots.setLayoutParams(layoutParams);
			daysClearanceLayout.addView(dots);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			onBackPressed();
		}
	}

}
