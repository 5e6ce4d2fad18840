/*
 * Loads a rounded image for each distinct detail URL in a list of GoodsDetail items and stores it
 * with setQrCode on every item that has that URL. The constructor starts one task per distinct URL
 * and keeps them for cancelAll. Each task downloads from the application's image base URL plus the
 * detail URL. On the UI thread it rounds the download or a bundled fallback image, then notifies
 * the FriendsAdapter.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.community.adapter.FriendsAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.GoodsDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圆形头像
 */
public class RoundedAvatarLoader {
	private MyApplication app;
	private Context context;
	private CommunityService api;
	private FriendsAdapter adapter;
	private List<GoodsDetail> items;
	private List<AsyncTask<GoodsDetail, Void, GoodsDetail>> loadTasks;

	public RoundedAvatarLoader(Context context,
			List<GoodsDetail> items,
			FriendsAdapter a) {
		this.context = context;
		loadTasks = new ArrayList<AsyncTask<GoodsDetail, Void, GoodsDetail>>();
		app = (MyApplication) context.getApplicationContext();
		adapter = a;
		api = new CommunityService(context);
		this.items = items;

		// Keys are detail URLs already queued, so items that share a URL cost a single download.
		HashMap<String, String> cache = new HashMap<String, String>();
		for (int i = 0; i < items.size(); i++) {
			GoodsDetail item = items.get(i);
			if (!cache.containsKey(item.getDetailUrl())) {
				cache.put(item.getDetailUrl(), item.getDetailUrl());
				loadTasks.add(new RoundedAvatarTask().execute(item));
			}
		}
	}

	/**
	 * Cancels each task not yet cancelled and clears the list. Tasks cancelled this way skip
	 * onPostExecute, so their items keep their old images.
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

	/**
	 * Returns a new bitmap of equal size whose corner radii are width/n and height/n. With n = 2
	 * on a 64x64 image the radii are 32, which gives a circle.
	 */
	public static Bitmap roundBitmap(Bitmap bitmap, float n) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(rectF, width / n, height / n, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;

	}

	class RoundedAvatarTask extends
			AsyncTask<GoodsDetail, Void, GoodsDetail> {
		boolean loaded = false;
		Bitmap avatar = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected GoodsDetail doInBackground(GoodsDetail... params) {
			String url = app.getImageBaseUrl() + params[0].getDetailUrl();
			avatar = api.loadBitmap(url);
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
				for (int i = 0; i < items.size(); i++) {
					GoodsDetail ci = items.get(i);
					// Updates every item with the same URL, including items whose own task was
					// skipped as a duplicate.
					if (result.getDetailUrl().equals(ci.getDetailUrl())) {
						ci.setQrCode(roundBitmap(avatar, 2));
					}
				}
			} else {
				// A failed download falls back to a bundled image, so every matching item still
				// gets a rounded picture.
				for (int i = 0; i < items.size(); i++) {
					GoodsDetail ci = items.get(i);
					if (result.getDetailUrl().equals(ci.getDetailUrl())) {
						ci.setQrCode(roundBitmap(BitmapFactory.decodeResource(
								context.getResources(),
								R.drawable.community_csy_img_new), 2));
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
}
