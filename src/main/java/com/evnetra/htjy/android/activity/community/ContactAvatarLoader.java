/*
 * Gives each contact in a list an avatar with rounded corners. The constructor starts one
 * background task per profile. Each task reads the cached image named by the profile's signature
 * from the app's image directory, or falls back to a bundled icon when none is found. It then
 * rounds the image, sets it on the profile and refreshes the adapter.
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
import com.evnetra.htjy.android.community.adapter.CommunityContactsAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.UserProfile;

import java.util.List;

public class ContactAvatarLoader {

	private Context context;
	private MyApplication app;
	private CommunityService service;
	private CommunityContactsAdapter adapter;

	public ContactAvatarLoader(Context context, List<UserProfile> items, CommunityContactsAdapter adapter) {
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
		this.adapter = adapter;
		service = new CommunityService(context);

		for (int i = 0; i < items.size(); i++) {
			UserProfile entity = items.get(i);
			AvatarLoadTask task = new AvatarLoadTask();
			// The one-element UserProfile array becomes the varargs array itself, which is why
			// doInBackground can cast its Object[] back to UserProfile[].
			task.execute(new UserProfile[] { entity });
		}
	}

	class AvatarLoadTask extends AsyncTask {

		/**
		 * Each task keeps its own bitmap and hit flag, filled on the worker thread and read by
		 * showAvatar on the main thread.
		 */
		Bitmap bitmap;
		boolean hasCache = false;

		@Override
		protected Object doInBackground(Object[] params) {
			return loadAvatar((UserProfile[]) params);
		}

		@Override
		protected void onPostExecute(Object object) {
			showAvatar((UserProfile) object);
		};

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		};

		protected UserProfile loadAvatar(UserProfile... entities) {
			bitmap = service.loadBitmap(app.getImageDir() + "/" + entities[0].getSignature());
			if (bitmap != null) {
				hasCache = true;
			} else {
				hasCache = false;
			}
			return entities[0];
		}

		protected void showAvatar(UserProfile params) {
			super.onPostExecute(params);
			if (hasCache) {
				params.setAvatar(toRoundCorner(bitmap, 5.0f));
			} else {
				Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.service_list_icon_huitongzhanghao);
				params.setAvatar(toRoundCorner(bm, 5.0f));

			}
			// Runs once per finished task, so the list redraws as each avatar arrives, in whatever
			// order the tasks finish.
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
		Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(roundCornerBitmap);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);

		// The radii are the bitmap's size divided by pixels, not pixels itself: a 100x80 image
		// with 5.0 gets corner radii of 20 and 16.
		canvas.drawRoundRect(rectF, bitmap.getWidth() / pixels, bitmap.getHeight() / pixels, paint);

		// SRC_IN keeps the image only where the rounded rectangle was drawn, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundCornerBitmap;
	}
}
