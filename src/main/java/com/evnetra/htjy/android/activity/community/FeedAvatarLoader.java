/*
 * Loads the picture for each GoodsDetail with a non-empty thumbnail URL, using one background task
 * per entry and no deduplication. Each task fetches the bitmap through CommunityService. Back on
 * the UI thread, it stores a rounded copy on that entry if a bitmap was returned, and notifies the
 * ArticleAdapter either way.
 */
package com.evnetra.htjy.android.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import com.evnetra.htjy.android.community.adapter.ArticleAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.GoodsDetail;

import java.util.List;

/**
 * 加载社区主题配图
 * 
 */
public class FeedAvatarLoader {

	private ArticleAdapter adapter;
	private CommunityService service;

	public FeedAvatarLoader(Context context, List<GoodsDetail> items, ArticleAdapter adapter) {
		this.adapter = adapter;
		service = new CommunityService(context);
		for (int i = 0; i < items.size(); i++) {
			GoodsDetail entity = items.get(i);
			// Only the empty string is skipped; a null URL still starts a task.
			if (!"".equals(entity.getThumbUrl())) {
				FeedAvatarLoadTask task = new FeedAvatarLoadTask();
				task.execute(new GoodsDetail[] { entity });
			}
		}
	}

	private class FeedAvatarLoadTask extends AsyncTask {

		Bitmap bitmap;
		boolean hasCache = false;

		@Override
		protected Object doInBackground(Object[] params) {
			return loadAvatar((GoodsDetail[]) params);
		}

		@Override
		protected void onPostExecute(Object object) {
			showAvatar((GoodsDetail) object);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected GoodsDetail loadAvatar(GoodsDetail... entities) {
			bitmap = service.loadBitmap(entities[0].getThumbUrl()); // 加载底图
			if (bitmap != null) {
				hasCache = true;
			} else {
				hasCache = false;
			}
			return entities[0];
		}

		protected void showAvatar(GoodsDetail params) {
			super.onPostExecute(params);
			if (hasCache) {
				// A divisor of 5.0 gives corner radii of one fifth of the width and height, for
				// example 20 and 10 for a 100x50 image. When no bitmap came back, the entry keeps
				// whatever picture it already had.
				params.setPicture(toRoundCorner(bitmap, 5.0f));
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 转换图片成圆角
	 * 
	 * @param bitmap
	 *            传入Bitmap对象
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, float pixels) {
		// Uses the same approach as DedupeAvatarLoader.toRoundCorner: draw the rounded shape, then
		// draw the source with SRC_IN so only the pixels inside that shape are kept.
		Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundCornerBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		canvas.drawRoundRect(rectF, bitmap.getWidth() / pixels, bitmap.getHeight() / pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundCornerBitmap;
	}

}
