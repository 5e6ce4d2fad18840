/*
 * Presents three separately held lists as one continuous list, in the order week ranks, total
 * ranks, then points entries. getRankItem maps a flat position back to the list that holds it, and
 * getItem and getView both go through it. The lists are the caller's objects, kept by reference
 * and changed in place by addRanks. addRanks does not notify the list view itself.
 */
package com.evnetra.htjy.android.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.RankListItem;
import com.evnetra.htjy.android.entity.message.RankRecord;

import java.util.List;

/**
 * The contest list: the week ranks, then the total ranks, then the personal points, each page of
 * which the load tasks append. A row shows its title (or the points) and its rank time.
 */
public class RankAdapter extends BaseAdapter {

	private final Context context;
	private final List<RankRecord> weekRanks;
	private final List<RankRecord> totalRanks;
	private final List<DeployResult> points;
	/**
	 * Stays null until setStartTime is called; while null, type-1 rows show only their own rank
	 * time.
	 */
	private String startTime;

	public RankAdapter(Context context, List<RankRecord> weekRanks, List<RankRecord> totalRanks,
			List<DeployResult> points) {
		this.context = context;
		this.weekRanks = weekRanks;
		this.totalRanks = totalRanks;
		this.points = points;
	}

	/** The contest's start time: the total ranks count from it. */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/** Appends the given pages (null for none); reset first empties all three lists. */
	public void addRanks(List<RankRecord> week, List<RankRecord> total, List<DeployResult> newPoints,
			boolean reset) {
		// Clearing before appending lets a single call replace the whole contents with a first
		// page.
		if (reset) {
			weekRanks.clear();
			totalRanks.clear();
			points.clear();
		}
		if (week != null) {
			weekRanks.addAll(week);
		}
		if (total != null) {
			totalRanks.addAll(total);
		}
		if (newPoints != null) {
			points.addAll(newPoints);
		}
	}

	public List<RankRecord> getWeekRanks() {
		return weekRanks;
	}

	public List<RankRecord> getTotalRanks() {
		return totalRanks;
	}

	public List<DeployResult> getPoints() {
		return points;
	}

	/**
	 * With 3 week ranks, 2 total ranks and 4 points, position 4 becomes 1 and returns
	 * totalRanks.get(1), while position 6 becomes 3, fails the second check and returns
	 * points.get(1); any position at or past getCount throws from points.get.
	 */
	public RankListItem getRankItem(int position) {
		if (position < weekRanks.size()) {
			return weekRanks.get(position);
		}
		position -= weekRanks.size();
		if (position < totalRanks.size()) {
			return totalRanks.get(position);
		}
		return points.get(position - totalRanks.size());
	}

	@Override
	public int getCount() {
		return weekRanks.size() + totalRanks.size() + points.size();
	}

	@Override
	public Object getItem(int position) {
		return getRankItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The platform two-line layout supplies text1 and text2; a recycled view is reused and
			// only has its texts replaced.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		RankListItem item = getRankItem(position);
		String title;
		String time;
		// An item that is not a RankRecord is cast to DeployResult, so any other RankListItem type
		// would throw here.
		if (item instanceof RankRecord) {
			RankRecord rank = (RankRecord) item;
			title = rank.getShareTitle();
			time = rank.getRankTime();
			// A type-1 row with a start time of "A" and a rank time of "B" shows "A - B".
			if (item.getItemType() == 1 && startTime != null) {
				time = startTime + " - " + time;
			}
		} else {
			DeployResult point = (DeployResult) item;
			title = "个人积分：" + point.getTotalPoint();
			time = point.getRankTime();
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(title);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(time);
		return convertView;
	}
}
