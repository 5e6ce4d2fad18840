/*
 * Rebuilds the current product's time line: it resets that product's task view states to an empty
 * SparseArray, clears the chart's time line, then loads it again for the task's page number.
 */
package com.evnetra.htjy.android.activity.price;

import android.util.SparseArray;

import com.evnetra.htjy.android.entity.TimeDataEntity;

class DetailReloadRunnable implements Runnable
{
	final PriceDetailActivity activity;

	DetailReloadRunnable(PriceDetailActivity activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		activity.app.findTaskById(activity.priceEntity.getSubType()).setViewStates(
				new SparseArray<TimeDataEntity>());
		activity.chartView.clearTimeLine();
		activity.loadTimeLine(activity.app.findTaskById(activity.priceEntity.getSubType()).getPageNumber());
	}
}
