/*
 * Loads the first page of the rank list screen. The background step fetches the start time, ten
 * rows each of rank type 1 and type 2 and, for a logged-in user, ten personal point rows. The
 * post-execute step fills the adapter only when every result has code 0; otherwise it shows each
 * failing message. Whatever the outcome, it resets the push count, broadcasts removal of the tab
 * badge, ends the refresh indicator and clears loadingInProgress.
 */
package com.evnetra.htjy.android.activity.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.PersonalPointResult;
import com.evnetra.htjy.android.entity.message.RankListResult;
import com.evnetra.htjy.android.entity.message.StartTimeResult;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.xmlrequest.StatisticsClient;

import java.util.ArrayList;

class RankListLoadTask extends AsyncTask<Void, Void, Boolean> {
	
	final RankListActivity activity;
	StartTimeResult totalRank;
	RankListResult rankPageOne;
	RankListResult rankPageTwo;
	PersonalPointResult pointsRank;
	
	RankListLoadTask(RankListActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean fetchRanks(Void... params) {
		StatisticsClient client = new StatisticsClient(activity.context);
		try {
			totalRank = client.selectStartTime();

			rankPageOne = client.selectRank(1, 10, null);
			
			rankPageTwo = client.selectRank(2, 10, null);
			
			// A logged-out user has no points list: it is marked fully loaded and pointsRank stays
			// null, which the post-execute step replaces with an empty successful result.
			if (!activity.isLoggedIn()) {
				activity.pointsAllLoaded = true;
				return true;
			}
			
			pointsRank = client.selectPersonalPoint(activity.app.getSession().getUserInfo().getUserId(), 10, null);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	protected void applyRanks(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			// The empty result with code 0 lets the all-success check pass without points; its
			// size 0 is below 10, so pointsAllLoaded ends up true.
			if (pointsRank == null) {
				pointsRank = new PersonalPointResult();
				pointsRank.setList(new ArrayList<DeployResult>());
				pointsRank.setCode("0");
			}
			
			if ("0".equals(rankPageOne.getCode()) && "0".equals(rankPageTwo.getCode()) && "0".equals(pointsRank.getCode())) {
				activity.adapter.setStartTime(totalRank.getStartTime());
				activity.adapter.addRanks(rankPageTwo.getList(), rankPageOne.getList(), pointsRank.getList(), true);
				activity.adapter.notifyDataSetChanged();
				// Type 2 rows feed the week list and type 1 rows the total list; each list counts
				// as fully loaded when fewer than ten rows came back, so 6 rows mark it done while
				// exactly 10 leave more to fetch.
				activity.weekAllLoaded = rankPageTwo.getList().size() < 10;
				activity.totalAllLoaded = rankPageOne.getList().size() < 10;
				activity.pointsAllLoaded = pointsRank.getList().size() < 10;
				
				if (activity.weekAllLoaded && activity.totalAllLoaded && activity.pointsAllLoaded) {
					activity.loadMoreLayout.setVisibility(View.GONE);
				}
				activity.loadingLayout.setVisibility(View.GONE);
				activity.loadFailedLayout.setVisibility(View.GONE);
			} else {
				// The failure layout replaces the list only when nothing is shown yet, so rows
				// from an earlier load stay visible after a failed refresh.
				if (activity.adapter == null || activity.adapter.getCount() == 0) {
					activity.loadFailedLayout.setVisibility(View.VISIBLE);
					activity.loadingLayout.setVisibility(View.GONE);
				}
				if (!"0".equals(rankPageOne.getCode())) {
					DialogUtil.showMessage(activity.context, rankPageOne.getMessage());
				}
				
				if (!"0".equals(rankPageTwo.getCode())) {
					DialogUtil.showMessage(activity.context, rankPageTwo.getMessage());
				}
				
				if (!"0".equals(pointsRank.getCode())) {
					DialogUtil.showMessage(activity.context, pointsRank.getMessage());
				}
			} 
		} else {
			if (activity.adapter == null || activity.adapter.getCount() == 0) {
				activity.loadFailedLayout.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
			}
			
			DialogUtil.showToast(activity.context, "请求失败", Toast.LENGTH_SHORT);
		}
		activity.networkUtil.resetPushCount(activity.context);
		// 删除顶部角标
		activity.sendBroadcast(new Intent("MAINTABACTIVITY.ACTION_REMOVE_RED_DOT"));
		activity.listView.onRefreshComplete();
		activity.loadingInProgress = false;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchRanks(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		applyRanks(result);
	}
}
