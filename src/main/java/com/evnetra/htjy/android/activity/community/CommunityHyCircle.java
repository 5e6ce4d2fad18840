/*
 * Shows the member circle list. onCreate wires the back button and starts LoadCirclesTask. The
 * task sends the request for the stored account's province off the UI thread, parses the reply
 * into ShopInfo rows, and binds them to the list along with avatar and thumbnail loaders. circles
 * keeps the loaded rows so ItemClickListener can open CommunityHyCircleItemOnclick with the chosen
 * row's name, logo and coupon value.
 */
package com.evnetra.htjy.android.activity.community;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.community.adapter.CircleListAdapter;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.entity.ShopInfo;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社群汇员圈列表
 */
public class CommunityHyCircle extends BaseActivity {
	private Context context = this;
	private ImageButton backButton;
	
	CommunityService apiClient;
	private ListView listView;
	private MyApplication app5;
	/**
	 * reloading keeps the existing circles on a load instead of replacing it; silentLoad skips the
	 * progress dialog and its dismissal.
	 */
	private boolean reloading = false,
    		       silentLoad = false;
	private int pageIndex = 0;
	
	List<ShopInfo> circles = new ArrayList<ShopInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_hycircle);
		
		backButton = (ImageButton)findViewById(R.id.community_hyCircle_back);
		backButton.setOnClickListener(new BackClickListener());
		
		apiClient = new CommunityService(context);
		app5 = (MyApplication) context.getApplicationContext();
		listView = (ListView)findViewById(R.id.hycircle_listview);
		
		//加载数据
		new LoadCirclesTask().execute();
	}
	
	/**
	 * The task result is the raw response or null; success records which, so onPostExecute can
	 * pick the toast.
	 */
	private class LoadCirclesTask extends AsyncTask<Void, Void, String> {
		Dialog loadingDialog;
		String response;
		boolean success = false;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			//显示对话框
			if (!silentLoad) {
				loadingDialog = DialogUtil.showProgressDialog(context, "加载中....");
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			//获得当前用户信息
			LocalUserStore store = new LocalUserStore(context);
			ReceiverInfo receiverInfo = store.getAccount();
			
			if (reloading) {
				// The request string is the session token value, "mobile/activity/" and the stored
				// account's province, passed to apiClient.decodeText.
				response = apiClient.decodeText(app5.getSessionToken() + "mobile/activity/" + receiverInfo.getProvince());
			} else {
				// A normal load replaces circles before the reply arrives, so rows from an earlier
				// load do not pile up with the new ones.
				circles = new ArrayList<ShopInfo>();
				response = apiClient.decodeText(app5.getSessionToken() + "mobile/activity/" + receiverInfo.getProvince());
			}

			if (response != null) {
				success = true;
			} else {
				success = false;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			//关闭对话框
			if (!silentLoad) {
				// The dialog exists only when silentLoad was false in onPreExecute, so the same
				// check guards dismissing it.
				loadingDialog.dismiss();
			}
			
			List<ShopInfo> items = null;
			if (result != null) {
				//从返回数据中解析出汇员信息
				items = apiClient.parseMemberList(result);
			} else {
				// A failed request binds an empty list, which clears the view, and the failure
				// toast follows below.
				items = new ArrayList<ShopInfo>();
			}
			
			// circles receives the same rows in the same order as the adapter, which lets the
			// click listener index circles by row id.
			circles.addAll(items);
			CircleListAdapter adapter = new CircleListAdapter(context, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ItemClickListener());

			// 异步显示avatar
			new DedupeAvatarLoader(context, items, adapter);
			new ThumbnailLoader(context, items, adapter);
			
			//反馈显示
			if (success) {
				Toast.makeText(context, "已刷新", Toast.LENGTH_SHORT).show();
			} else {
				DialogUtil.showToast(context, "加载失败！！！", Toast.LENGTH_LONG);
			}
		}
	}
	class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int arg2,
				long arg3) {
			// Row id -1 is ignored; any other id indexes circles, and the name extra falls back to
			// the phone when the shop name is empty.
			if(arg3 != -1){
				int position=(int)arg3;
				Intent intent = new Intent(context, CommunityHyCircleItemOnclick.class);
				if(circles.get(position).getShopName().equals("")){
					intent.putExtra("hyName", circles.get(position).getShopPhone());
				}else{
					intent.putExtra("hyName", circles.get(position).getShopName());
				}
				
				intent.putExtra("hyBitmap", circles.get(position).getShopLogo());
				intent.putExtra("articleId", circles.get(position).getCoupon());
				startActivity(intent);
			}
		}
	}
	class BackClickListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			finish();
		}
	}
}
