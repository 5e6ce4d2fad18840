/*
 * Cancels the running LikeTask when the user cancels its progress dialog, so AsyncTask skips
 * onPostExecute and the like count stays unchanged.
 */
package com.evnetra.htjy.android.community.adapter;

import android.content.DialogInterface;

class CancelLikeListener implements DialogInterface.OnCancelListener {

	final FriendsAdapter.LikeTask likeTask;

	CancelLikeListener(FriendsAdapter.LikeTask likeTask) {
		super();
		this.likeTask = likeTask;
	}


	@Override
	public void onCancel(DialogInterface dialog) {
		likeTask.cancel(true);
		
	}




}
