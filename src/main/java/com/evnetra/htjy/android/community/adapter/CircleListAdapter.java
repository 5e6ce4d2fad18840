/*
 * Binds a list of ShopInfo records into community rows and handles the like button on each row.
 * getView fills a freshly inflated row from the ShopInfo at that position and gives the like icon
 * a LikeClickListener that holds that same object. A click starts a LikeTask unless the item's
 * shop notice equals the current account's province. The task shows a cancellable progress dialog
 * and sends the like request through CommunityService on a background thread. On success it
 * increments the item's discount tag in place and calls notifyDataSetChanged, so the row is
 * rebound with the new count.
 */
package com.evnetra.htjy.android.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.entity.ShopInfo;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

public class CircleListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	class ViewHolder{
		ImageView attentionImage;
		ImageView articleImage;
		ImageView likeIcon;
		ImageView vipIcon;
		ImageView sendIcon;
		TextView titleText;
		TextView friendsText;
		TextView commentCount;
		TextView flagCount;
	}
	private CommunityService http;
	private List<ShopInfo> items;
	private MyApplication app;
	private Context context;
	public CircleListAdapter(Context context, List<ShopInfo> items){
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		this.http=new CommunityService(context);
		app = (MyApplication)context.getApplicationContext();
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row and holder are built on every call and convertView is never reused, so the
		// holder only groups the views looked up for this one row.
		ViewHolder holder = new ViewHolder();
		view=inflater.inflate(R.layout.community_hycircle_item,null);
		holder.attentionImage = (ImageView) view.findViewById(R.id.attention_image);
		holder.titleText = (TextView) view.findViewById(R.id.tv_title);
		holder.friendsText = (TextView) view.findViewById(R.id.friends_text);
		holder.articleImage = (ImageView) view.findViewById(R.id.hycircle_item_article_img);
		holder.likeIcon = (ImageView) view.findViewById(R.id.ic_dynamic_pointlike);
		holder.sendIcon = (ImageView) view.findViewById(R.id.ic_dynamic_send);
		holder.flagCount = (TextView) view.findViewById(R.id.flag_count);
		holder.commentCount = (TextView) view.findViewById(R.id.comment_count);
		holder.vipIcon = (ImageView) view.findViewById(R.id.hycircle_vip_img);
		ShopInfo m = items.get(position);
		// An empty shop name falls back to the phone; getShopName must not return null, since
		// equals is called on it.
		if(m.getShopName().equals("")) {
			holder.titleText.setText(m.getShopPhone());
		}else{
			holder.titleText.setText(m.getShopName());
		}
		// Only the third character of the phone is read: anything but "0" shows the VIP icon, so
		// "1308" hides it and "1358" shows it. The phone needs at least three characters or
		// substring throws StringIndexOutOfBoundsException.
		if(!m.getShopPhone().substring(2,3).equals("0")) {
			holder.vipIcon.setVisibility(View.VISIBLE);
		}else{
			holder.vipIcon.setVisibility(View.GONE);
		}
		holder.friendsText.setText(m.getShopAddress());
		// flagCount shows the discount tag, which LikeTask increments after a successful like.
		holder.flagCount.setText(m.getDiscountTag());
		holder.commentCount.setText(m.getShopCategory());

		if (m.getShopLogo() != null) {
			holder.attentionImage.setImageBitmap(m.getShopLogo());
		}
		// The banner view is only ever switched to VISIBLE here; with no banner it keeps the
		// visibility set by the layout.
		if (m.getShopBanner() != null) {
			holder.articleImage.setVisibility(View.VISIBLE);
			holder.articleImage.setImageBitmap(m.getShopBanner());
		}
		// The listener keeps this ShopInfo object itself, so the changes LikeTask makes land on
		// the list entry that getView reads.
		holder.likeIcon.setOnClickListener(new LikeClickListener(m));
		return view;

	}
	//点赞事件
	private class LikeClickListener implements View.OnClickListener {
		/**
		 * These initializers run each time a listener is created, that is each time a row is
		 * bound, so the account is the one stored at bind time, not at click time.
		 */
		LocalUserStore userStore = new LocalUserStore(context);
		ReceiverInfo currentUser = userStore.getAccount();
		private ShopInfo item;

		public LikeClickListener(ShopInfo item) {
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// An equal shop notice and province gets a "cannot like yourself" toast instead.
			// Otherwise a new LikeTask is created per click, because an AsyncTask instance can
			// execute only once.
			if (!item.getShopNotice().equals(currentUser.getProvince())) {
				new LikeTask()
						.execute(item);
			} else {
				DialogUtil.showToast(context, "不能给自己点赞!!"
						, Toast.LENGTH_LONG);
			}
		}

	}

	class LikeTask extends AsyncTask<ShopInfo, Void, Boolean> {
		/**
		 * Filled by like() on the background thread and read by onPostExecute; this map, not the
		 * Boolean from doInBackground, decides success.
		 */
		HashMap<String,Object> result = new HashMap<>();
		Dialog progressDialog;
		ShopInfo item;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancelling the dialog reaches CancelTaskListener, which calls cancel(true) on this
			// task.
			progressDialog = DialogUtil.showProgressDialog(context,
					"", new CancelTaskListener(LikeTask.this));
		}

		@Override
		protected Boolean doInBackground(ShopInfo... params) {

			return like(params);
		}

		protected Boolean like(ShopInfo... params) {
			LocalUserStore localUserStore = new LocalUserStore(context);
			item = params[0];
			// The URL is the string from app.getSessionToken() plus flag/flag/good/, the coupon,
			// and a token query from the stored account's detail. For example, base "B/" and
			// coupon 42 give "B/flag/flag/good/42?destination=node&token=" followed by the detail.
			String url =app.getSessionToken()+"flag/flag/good/";
			String comment = params[0].getCoupon().toString();
			ReceiverInfo u = localUserStore.getAccount();
			String rutl=url+comment+"?destination=node&token="+u.getDetail();
			//点赞
			result= http.fetchMap(rutl);
			// Always true; the server's answer is carried in result.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean udata) {
			super.onPostExecute(udata);
			progressDialog.dismiss();
			// Success needs a Boolean true under "result"; otherwise the "message" entry is shown
			// in a toast.
			if ((Boolean) result.get("result") == true) {
				Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT)
						.show();
				item.setCollected(true);
				// The discount tag must parse as an int, so "7" becomes "8". The change is made on
				// the shared ShopInfo, and notifyDataSetChanged makes getView draw the new value.
				int num = Integer.parseInt(item.getDiscountTag()) + 1;
				String like_num = "" + num;
				item.setDiscountTag(like_num);
				notifyDataSetChanged();
			} else {
				DialogUtil.showToast(context, (String) result.get("message"), Toast.LENGTH_LONG);
			}

		}
	}
}
