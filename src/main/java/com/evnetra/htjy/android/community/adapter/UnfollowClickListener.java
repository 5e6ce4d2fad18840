/*
 * Starts an unfollow for one contacts row: it looks up the profile at the captured position and
 * stores that position in the adapter so the task removes the same row after success.
 */
package com.evnetra.htjy.android.community.adapter;

import android.view.View;

import com.evnetra.htjy.android.entity.UserProfile;

class UnfollowClickListener implements View.OnClickListener {
	final CommunityContactsAdapter adapter;
	final int position;

	UnfollowClickListener(CommunityContactsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		UserProfile current = (UserProfile) adapter.getItem(position);
		adapter.selectedPosition = position;
		adapter.new UnfollowTask().execute(current);
	}
}
