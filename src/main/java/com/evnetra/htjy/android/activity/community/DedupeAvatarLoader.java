/*
 * Loads shop avatars for a list of ShopInfo entries, starting one background task per distinct
 * phone number. Each task reads a bitmap from the application's image directory, using the phone
 * as the file name. Back on the UI thread, it gives every entry with that phone a rounded copy of
 * the bitmap, or of a bundled placeholder if nothing was read, then tells the CircleListAdapter to
 * redraw.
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
import com.evnetra.htjy.android.community.adapter.CircleListAdapter;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.ShopInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用来显示圈子中的用户头像信息
 * 
 */
public class DedupeAvatarLoader {

	private CommunityService service;
	private MyApplication app;
	private CircleListAdapter adapter;
	private Context context;
	List<ShopInfo> items = null;

	public DedupeAvatarLoader(Context context, List<ShopInfo> items, CircleListAdapter adapter) {
		this.context = context;
		this.items = items;
		this.app = (MyApplication) context.getApplicationContext();
		this.adapter = adapter;
		service = new CommunityService(context);
		
		// 同一号码只加载一次
		Map<String, String> phoneMap = new HashMap<String, String>();
		for (int i = 0; i < items.size(); i++) {
			ShopInfo entity = items.get(i);
			if (!phoneMap.containsKey(entity.getShopPhone())) {
				phoneMap.put(entity.getShopPhone(), entity.getShopPhone());
				DedupeAvatarLoadTask task = new DedupeAvatarLoadTask();
				task.execute(new ShopInfo[] { entity });
			}
		}
	}

	/**
	 * Raw AsyncTask whose parameter is a one-element ShopInfo array, and which returns that same
	 * entry. bitmap and hasCache are per-task state, written in the background and read in
	 * onPostExecute.
	 */
	class DedupeAvatarLoadTask extends AsyncTask {
		Bitmap bitmap = null;
		boolean hasCache = false;

		@Override
		protected Object doInBackground(Object[] params) {
			return loadAvatar((ShopInfo[]) params);
		}

		@Override
		protected void onPostExecute(Object object) {
			showAvatar((ShopInfo) object);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected ShopInfo loadAvatar(ShopInfo... entities) {
			// 加载当前
			bitmap = service.loadBitmap(app.getImageDir() + "/" + entities[0].getShopPhone());
			if (bitmap != null) {
				hasCache = true;
			} else {
				hasCache = false;
			}
			return entities[0];
		}

		protected void showAvatar(ShopInfo params) {
			super.onPostExecute(params);
			if (hasCache) {
				for (int j = 0; j < items.size(); j++) {
					ShopInfo entity = items.get(j);
					if (params.getShopPhone().equals(entity.getShopPhone())) {
						// Each matching entry gets its own rounded copy. A divisor of 2.0 makes
						// the corner radii half the width and half the height, so the result is an
						// ellipse, or a circle for a square image.
						entity.setShopLogo(toRoundCorner(bitmap, 2.0f));
					}
				}
			} else {
				for (int j = 0; j < items.size(); j++) {
					ShopInfo entity = items.get(j);
					if (params.getShopPhone().equals(entity.getShopPhone())) {
						Bitmap bm = BitmapFactory.decodeResource(context.getResources(),
								R.drawable.community_csy_img_new);
						entity.setShopLogo(toRoundCorner(bm, 2.0f));
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies the bitmap into a same-size ARGB_8888 bitmap clipped to a rounded rectangle with
	 * corner radii of width/pixels and height/pixels. The shape is drawn first, then the source is
	 * drawn with SRC_IN so only pixels inside the shape remain. For example, a 100x80 image with
	 * pixels 2.0 gets radii of 50 and 40.
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, float pixels) {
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
