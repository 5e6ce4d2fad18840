/*
 * Click listener that starts a new FollowTask for one trader. The task is an inner class of
 * TraderListAdapter, so it is created through the owning adapter.
 */
package com.evnetra.htjy.android.adapter;

import android.view.View;

import com.evnetra.htjy.android.entity.TraderEntity;

class FollowClickListener implements View.OnClickListener {

	TraderListAdapter owner;
	TraderEntity entity;

	FollowClickListener(TraderListAdapter owner, TraderEntity entity) {
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		TraderListAdapter.FollowTask task = owner.new FollowTask();
		task.execute(entity);
	}

}
