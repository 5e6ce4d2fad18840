/*
 * Binds community feed entries (GoodsDetail) into community_baseitem rows and starts the like and
 * follow network calls from those rows. getView reads each row's follow state from the likedUsers
 * map held in MyApplication. It then attaches LikeClickListener and FollowClickListener, which
 * check the local accounts and then run the inner LikeTask or FollowTask, or LoginTask through
 * loadData. Both inner tasks show a progress dialog, call CommunityService off the UI thread,
 * update the entry and call notifyDataSetChanged so getView redraws the counts and buttons.
 * FollowTask also writes the enlarged map back to MyApplication so later adapters see the new
 * follow.
 */
package com.evnetra.htjy.android.community.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.GoodsDetail;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区动态列表的适配器，支持点赞和关注
 */
public class FriendsAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<GoodsDetail> articles;
	/**
	 * Compared in getView against COMMUNITY_DISCOVER and COMMUNITY_HOT; it must be non-null
	 * because equals is called on it.
	 */
	private String type;
	CommunityService network;
	private MyApplication app;
	/**
	 * This is the same map object that app.getExtraParams() returns, keyed by the currency values
	 * of followed authors; FollowTask adds to it and stores it back into the app.
	 */
	HashMap<String, String> likedUsers;// 已关注的用户

	public FriendsAdapter(Context ctx, List<GoodsDetail> articles, String type) {
		this.articles = articles;
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		network = new CommunityService(context);// 这里将社区的网络请求引入进来了
		app = (MyApplication) context.getApplicationContext();// 获取应用上下文
		likedUsers = app.getExtraParams();
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			// 这里是发现的布局
			if (type.equals("COMMUNITY_DISCOVER")) {
				convertView = inflater.inflate(R.layout.community_baseitem,
						null);
			} else if (type.equals("COMMUNITY_HOT")) {
				convertView = inflater.inflate(R.layout.community_baseitem,
						null);
			} else {

				convertView = inflater.inflate(R.layout.community_baseitem,
						null);

			}
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);

			holder.downButton = (ImageButton) convertView
					.findViewById(R.id.img_down);
			holder.upButton = (ImageButton) convertView
					.findViewById(R.id.img_up);

			holder.downCountText = (TextView) convertView
					.findViewById(R.id.tv_down);
			holder.upCountText = (TextView) convertView
					.findViewById(R.id.tv_up);
			holder.attentionButton = (Button) convertView
					.findViewById(R.id.community_attention);// 关注按钮

			holder.articleImage = (ImageView) convertView
					.findViewById(R.id.tv_img);
			holder.introImage = (ImageView) convertView
					.findViewById(R.id.community_jianjieimg);
			holder.cancelAttentionButton = (Button) convertView
					.findViewById(R.id.community_attention_cancle);
			// VIP图标
			holder.vipImage = (ImageView) convertView
					.findViewById(R.id.vip_img);

			// The holder is stored as the tag so a recycled row skips the findViewById lookups and
			// takes the else branch.
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();// 避免重复的引用
		}

		GoodsDetail article = articles.get(position);
		// Follow state is recomputed from likedUsers on every bind, so one follow shows on every
		// entry with the same currency. An entry whose currency is null keeps whatever favorite
		// flag it already had.
		if (article.getCurrency() != null) {

			if (likedUsers.containsKey(article.getCurrency())) {// 判断存在于已关注用户
				article.setFavorite(true);
			} else if (!likedUsers.containsKey(article.getCurrency())) {
				article.setFavorite(false);
			}

		}
		// 如果配图url不为空，显示图片
		if (!"".equals(article.getThumbUrl())) {
			holder.introImage.setVisibility(View.VISIBLE);
			holder.introImage.setImageBitmap(article.getPicture());
		} else {
			holder.introImage.setVisibility(View.GONE);
			holder.introImage.setImageBitmap(null);
		}
		// New listeners are attached on every bind so a recycled row acts on the entry it now
		// shows. The down button is the like action, and downCountText shows the model field that
		// LikeTask increments.
		holder.downButton.setOnClickListener(new LikeClickListener(this,
				article));
		holder.attentionButton.setOnClickListener(new FollowClickListener(this,
				article));

		// Exactly one of the follow and cancel-follow buttons is visible, chosen by the favorite
		// flag set above.
		if (article.getFavorite()) {
			holder.attentionButton.setVisibility(View.GONE);
			holder.cancelAttentionButton.setVisibility(View.VISIBLE);
		} else {
			holder.attentionButton.setVisibility(View.VISIBLE);
			holder.cancelAttentionButton.setVisibility(View.GONE);
		}

		holder.titleText.setText(article.getName());
		holder.downCountText.setText(article.getModel());
		holder.timeText.setText(article.getSerialNo());
		holder.upCountText.setText(article.getUnit());
		holder.nameText.setText(article.getStockStatus());
		holder.contentText.setText(article.getCategory());
		holder.articleImage.setImageBitmap(article.getQrCode());

		// 如果是VIP，显示VIP图标
		if (!article.getDetailUrl().substring(2, 3).equals("0")) {
			holder.vipImage.setVisibility(View.VISIBLE);
		} else {
			holder.vipImage.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * 点赞/关注前登录社区
	 */
	final void loadData() {
		new LoginTask(this).execute();
	}

	/**
	 * Caches the child views of one row; it is created once per inflated row and kept in that
	 * view's tag.
	 */
	class ViewHolder {
		TextView nameText;
		TextView timeText;
		TextView titleText;
		TextView contentText;

		ImageButton downButton;
		ImageButton upButton;

		TextView downCountText;
		TextView upCountText;

		Button attentionButton;// 关注按钮
		Button cancelAttentionButton;

		ImageView articleImage;
		ImageView introImage;
		ImageView vipImage;
	}

	/**
	 * Sends a like for one entry; the server's response map is kept in result and read on the UI
	 * thread, while the Boolean return value is not used to judge success.
	 */
	class LikeTask extends AsyncTask<GoodsDetail, Void, Boolean> {
		Dialog progressDialog;
		GoodsDetail article;
		HashMap<String, Object> result = new HashMap<String, Object>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is cancelable; cancelling it calls cancel(true) on this task, after which
			// AsyncTask skips onPostExecute, so the like count is not changed.
			progressDialog = DialogUtil.showProgressDialog(context,
					"", new CancelLikeListener(this));
		}

		@Override
		protected Boolean doInBackground(GoodsDetail... params) {
			return like(params);
		}

		/**
		 * Builds the URL as session token + "flag/flag/good/" + price + "?destination=node&token="
		 * + the local account's detail, then fetches it; always returns true.
		 */
		protected Boolean like(GoodsDetail... params) {
			LocalUserStore lus = new LocalUserStore(context);
			article = params[0];
			String city = app.getSessionToken()
					+ "flag/flag/good/";
			ReceiverInfo r = lus.getAccount();
			result = network.fetchMap(city + params[0].getPrice().toString()+"?destination=node&token="+r.getDetail());
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			handleLikeResult(result);
		}

		/**
		 * Runs on the UI thread. When "result" is true, the like count stored in the model field
		 * goes up by one (e.g. "12" becomes "13"), which needs model to parse as an int. Otherwise
		 * the server's message is shown. The list is refreshed either way.
		 */
		protected void handleLikeResult(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			if ((Boolean) this.result.get("result")) {
				Toast.makeText(context, "点赞成功",
						Toast.LENGTH_SHORT).show();
				int likeCount = Integer.parseInt(article.getModel()) + 1;

				article.setModel("" + likeCount);

			} else {
				DialogUtil.showToast(context,(String) this.result
						.get("message"), Toast.LENGTH_LONG);
			}
			FriendsAdapter.this.notifyDataSetChanged();
		}
	}

	/**
	 * Follows the entry's author and returns that same entry so the UI step can mark it.
	 */
	class FollowTask extends AsyncTask<GoodsDetail, Void, GoodsDetail> {

		Dialog progressDialog;
		String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtil.showProgressDialog(context,
					"正在关注...");
		}

		@Override
		protected GoodsDetail doInBackground(GoodsDetail... params) {
			return follow(params);
		}

		/**
		 * Posts the JSON body {"uid": currency} to the follow endpoint and keeps the parsed server
		 * message in message for handleFollowResult. If building the JSON fails, body stays null
		 * and is posted that way.
		 */
		protected GoodsDetail follow(GoodsDetail... params) {
			GoodsDetail article = params[0];
			byte[] body = null;
			try {
				JSONObject json = new JSONObject();
				// 被关注者
				json.put("uid", params[0].getCurrency());
				body = json.toString().getBytes();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String result = network.postData(body,
					app.getSessionToken() + "mobile/userrelationship/follow/");
			message = network.parseFollowResult(result);
			return article;
		}

		@Override
		protected void onPostExecute(GoodsDetail article) {
			handleFollowResult(article);
		}

		/**
		 * A follow counts as successful only when message equals the exact success text. The entry
		 * is then flagged, its currency is added to likedUsers and the map is stored back into the
		 * app before the refresh, so getView's recomputation matches the flag.
		 */
		protected void handleFollowResult(GoodsDetail result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			DialogUtil.showToast(context,message, Toast.LENGTH_LONG);

			if (message.equals("关注成功!")) {
				result.setFavorite(true);
				likedUsers.put(result.getCurrency(), result.getCurrency());
				app.setExtraParams(likedUsers);
				notifyDataSetChanged();
			}
		}
	}
}
