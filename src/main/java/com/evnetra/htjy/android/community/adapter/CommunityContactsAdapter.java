/*
 * Lists followed users (UserProfile) with a cancel-follow button on each row.
 * UnfollowClickListener records the row in selectedPosition and starts the inner UnfollowTask,
 * which posts the unfollow request. On the success message, the task removes that row, rebuilds
 * the app's followed-user map from the remaining contacts and refreshes the list. Rows are
 * inflated fresh on every getView call, so no holder or recycling is involved.
 */
package com.evnetra.htjy.android.community.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.UserProfile;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityContactsAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<UserProfile> contacts;
	/**
	 * Holds the profile of the most recently bound row; every getView call overwrites it.
	 */
	private UserProfile current;
	private MyApplication app;
	private CommunityService api;

	public CommunityContactsAdapter(Context ctx, List<UserProfile> contacts) {
		this.context = ctx;

		this.inflater = LayoutInflater.from(context);

		this.contacts = contacts;

		this.app = (MyApplication) ctx.getApplicationContext();

		this.api = new CommunityService(context);
	}

	@Override
	public int getCount() {

		return this.contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Row index to remove after a successful unfollow; UnfollowClickListener sets it just before
	 * the task starts, and only handleUnfollowResult reads it.
	 */
	int selectedPosition = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater
				.inflate(R.layout.community_contacts_item, null);
		current = this.contacts.get(position);

		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.community_contacts_image);// 显示图
		ImageView verImage = (ImageView) convertView
				.findViewById(R.id.community_contacts_v);// 显示V的图标

		// 显示用户名
		TextView textView = (TextView) convertView
				.findViewById(R.id.community_contacts_name);

		Button button = (Button) convertView
				.findViewById(R.id.community_contacts_noattention);// 取消关注按钮

		// An empty nickname falls back to the signature; both must be non-null.
		if (current.getNickname().equals("")) {
			textView.setText(current.getSignature());
		} else {
			textView.setText(current.getNickname());
		}
		// The V icon is shown when the signature is shorter than 7 characters: a 6-character
		// signature shows it and a 7-character one hides it.
		if (current.getSignature().length() < 7) {

			verImage.setVisibility(View.VISIBLE);
		} else {
			verImage.setVisibility(View.GONE);
		}
		// 显示用户头像
		if (current.getAvatar() != null) {
			imageView.setImageBitmap(current.getAvatar());
		} else {// 默认头像设置
			imageView.setImageResource(R.drawable.service_list_icon_huitongzhanghao);// 设置默认头像
		}

		// The listener captures this row's position, which stays valid until the list changes and
		// getView rebinds.
		button.setOnClickListener(new UnfollowClickListener(this, position));

		return convertView;
	}

	class UnfollowTask extends AsyncTask<UserProfile, Void, UserProfile> {

		Dialog progressDialog;

		String result = ""; // result是返回的结果

		byte[] body = null;

		/**
		 * Set in the background step and read on the UI thread; a null response from
		 * postDataLogged leaves it false.
		 */
		boolean success = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtil.showProgressDialog(context,
					"正在取消关注...");
		}

		@Override
		protected UserProfile doInBackground(UserProfile... params) {

			return unfollow(params);
		}

		/**
		 * Posts {"rid": gender} as the body; if building the JSON fails, body stays null. Returns
		 * the profile passed in so the UI step has it.
		 */
		protected UserProfile unfollow(UserProfile... params) {

			JSONObject json = new JSONObject();
			try {
				// 用户id
				json.put("rid", params[0].getGender());

				body = json.toString().getBytes();
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
			result = api.postDataLogged(body, app.getSessionToken()
					+ "mobile/userrelationship/unfollow/");

			if (result != null) {
				success = true;
			} else {
				success = false;
			}

			return params[0];
		}

		@Override
		protected void onPostExecute(UserProfile result) {
			handleUnfollowResult(result);
		}

		protected void handleUnfollowResult(UserProfile result) {
			super.onPostExecute(result);
			progressDialog.dismiss();

			// A null response shows the server-maintenance toast and leaves the list unchanged.
			// Otherwise the parsed message is toasted, and only the exact success text changes the
			// list.
			if (success) {

				String message = api.parseUnfollowResult(this.result);

				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

				if (message.equals("取消关注成功")) {

					contacts.remove(getItem(selectedPosition));
					// The app's followed map is set to null and then replaced with a new map
					// filled with the getCity values of the contacts still listed; FriendsAdapter
					// reads that map when it is constructed.
					app.setExtraParams(null);

					HashMap<String, String> likedUsers = new HashMap<String, String>();

					for (int i = 0; i < contacts.size(); i++) {
						UserProfile profile = contacts.get(i);
						if (!likedUsers.containsKey(result.getCity())) {
							likedUsers.put(profile.getCity(), profile.getCity());
						}
					}
					app.setExtraParams(likedUsers);
					notifyDataSetChanged();
				}
			} else {
				Toast.makeText(context, "服务器维护中...", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
