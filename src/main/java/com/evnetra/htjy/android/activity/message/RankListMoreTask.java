/*
 * Fetches the next page for each rank list that is not yet fully loaded and appends it to the
 * adapter. Each list pages by a cursor: the rank time of its last shown record is sent with a
 * request for ten more rows, and returned records with that same rank time are removed. The
 * allLoaded flags choose both which lists are fetched and which results are applied, and applyMore
 * always clears loadingMore.
 */
package com.evnetra.htjy.android.activity.message;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.evnetra.htjy.android.db.AccountDao;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.message.DeployResult;
import com.evnetra.htjy.android.entity.message.PersonalPointResult;
import com.evnetra.htjy.android.entity.message.RankListResult;
import com.evnetra.htjy.android.entity.message.RankRecord;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.xmlrequest.StatisticsClient;

import java.util.Iterator;
import java.util.List;

class RankListMoreTask extends AsyncTask<Void, Void, Boolean> {
	
	final RankListActivity activity;
	RankListResult extraList2;
	RankListResult extraList1;
	PersonalPointResult extraPoints;
	RankListMoreTask(RankListActivity activity) {
		this.activity = activity;
	}
	
	protected Boolean fetchMore(Void... params) {
		StatisticsClient client = new StatisticsClient(activity.context);
		try {
			if (!activity.weekAllLoaded) {
				List<RankRecord> ranks2 = activity.adapter.getWeekRanks();
				RankRecord record2 = ranks2.get(ranks2.size() - 1);
				extraList2 = client.selectRank(2, 10, record2.getRankTime());
				List<RankRecord> currentRanks2 = extraList2.getList();
				// Removing through the iterator lets records be dropped while walking the list
				// without a ConcurrentModificationException.
				for (Iterator<RankRecord> iterator = currentRanks2.iterator(); iterator.hasNext();) {
					if (record2.getRankTime().equals(iterator.next().getRankTime())) {
						iterator.remove();
					}
				}
			}
			
			if (!activity.totalAllLoaded) {
				List<RankRecord> ranks1 = activity.adapter.getTotalRanks();
				RankRecord record1 = ranks1.get(ranks1.size() - 1);
				extraList1 = client.selectRank(1, 10, record1.getRankTime());
				List<RankRecord> currentRanks1 = extraList1.getList();
				for (Iterator<RankRecord> iterator = currentRanks1.iterator(); iterator.hasNext();) {
					if (record1.getRankTime().equals(iterator.next().getRankTime())) {
						iterator.remove();
					}
				}
			}
			
			if (!activity.pointsAllLoaded) {
				List<TradeAccount> accounts = new AccountDao(activity.context).getAllTradeAccounts();
				// With no stored trade accounts, the points list is marked done and the method
				// returns early; week and total results already fetched are still applied.
				if (accounts == null || accounts.size() == 0) {
					activity.pointsAllLoaded = true;
					return true;
				}
				
				TradeAccount account = null;
				// Picks the first account whose market is 1. Each non-matching account is reset to
				// null, so account ends up null when none match and falls back to the first
				// account; for example, markets 2, 1, 1 select the second account.
				for (int i = 0; i < accounts.size(); i++) {
					account = accounts.get(i);
					if ("1".equals(account.getMarket())) {
						break;
					}
					
					account = null;
				}
				
				if (account == null) {
					account = accounts.get(0);
				}
				
				List<DeployResult> points = activity.adapter.getPoints();
				DeployResult latestResult = points.get(points.size() - 1);
				extraPoints = client.selectPersonalPoint(account.getUserId(), 10, latestResult.getRankTime());
				List<DeployResult> currentPoints = extraPoints.getList();
				for (Iterator<DeployResult> iterator = currentPoints.iterator(); iterator.hasNext();) {
					if (latestResult.getRankTime().equals(iterator.next().getRankTime())) {
						iterator.remove();
					}
				}
				
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	protected void applyMore(Boolean result) {
		super.onPostExecute(result);
		activity.loadingMore = false;
		if (result) {
			// These checks reread the flags the background step used, so an extra list is only
			// read when it was fetched; pointsAllLoaded set early in fetchMore makes this step
			// skip the points block.
			if (!activity.weekAllLoaded) {
				activity.adapter.addRanks(extraList2.getList(), null, null, false);
				activity.weekAllLoaded = extraList2.getList().size() < 10;
			}
			
			if (!activity.totalAllLoaded) {
				activity.adapter.addRanks(null, extraList1.getList(), null, false);
				activity.totalAllLoaded = extraList1.getList().size() < 10;
			}
			
			if (!activity.pointsAllLoaded) {
				activity.adapter.addRanks(null, null, extraPoints.getList(), false);
				activity.pointsAllLoaded = extraPoints.getList().size() < 10;
			}
			
			activity.adapter.notifyDataSetChanged();
			
			// The footer hides only once all three lists are exhausted.
			if (activity.weekAllLoaded && activity.totalAllLoaded && activity.pointsAllLoaded) {
				activity.loadMoreLayout.setVisibility(View.GONE);
			}
			activity.loadingLayout.setVisibility(View.GONE);
			activity.loadFailedLayout.setVisibility(View.GONE);
		} else {
			DialogUtil.showToast(activity.context, "请求失败", Toast.LENGTH_SHORT);
		}
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return fetchMore(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		applyMore(result);
	}
}
