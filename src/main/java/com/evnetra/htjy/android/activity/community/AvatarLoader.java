/*
 * Downloads a thumbnail bitmap for each GoodsDetail item in the background and stores it on that
 * item as its picture. The FriendsAdapter is refreshed after each task finishes. The constructor
 * starts all tasks at once and keeps them so that cancelAll can stop them.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.evnetra.htjy.android.community.adapter.FriendsAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.GoodsDetail;

import java.util.ArrayList;
import java.util.List;

public class AvatarLoader {
	private CommunityService api;
	private FriendsAdapter adapter;
	private List<AsyncTask<GoodsDetail, Void, GoodsDetail>> loadTasks;

	public AvatarLoader(Context context, List<GoodsDetail> items,
			FriendsAdapter a) {
		adapter = a;
		loadTasks = new ArrayList<AsyncTask<GoodsDetail, Void, GoodsDetail>>();
		api = new CommunityService(context);
		for (int i = 0; i < items.size(); i++) {
			GoodsDetail item = items.get(i);
			// Only an empty-string thumbnail URL is skipped; a null URL still gets a task.
			if (!"".equals(item.getThumbUrl())) {
				loadTasks.add(new AvatarLoadTask().execute(item));
			}
		}
	}

	/**
	 * Cancels each task that is not yet cancelled, then empties the list, so a second call does
	 * nothing.
	 */
	public void cancelAll() {
		for (AsyncTask<GoodsDetail, Void, GoodsDetail> task : loadTasks) {
			if (task != null) {
				if (!task.isCancelled()) {
					task.cancel(true);
				}
			}
		}
		loadTasks.clear();
	}

	public class AvatarLoadTask extends AsyncTask<GoodsDetail, Void, GoodsDetail> {
		boolean loaded = false;
		Bitmap avatar;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GoodsDetail doInBackground(GoodsDetail... params) {
			avatar = api.loadBitmap(params[0].getThumbUrl());
			if (avatar != null) {
				loaded = true;
			} else {
				loaded = false;
			}
			return params[0];
		}

		@Override
		protected void onPostExecute(GoodsDetail result) {
			super.onPostExecute(result);
			if (loaded) {
				result.setPicture(avatar);
			}
			// Runs on the UI thread even when the download failed, so the list redraws with or
			// without a new picture.
			adapter.notifyDataSetChanged();
		}
	}
}
