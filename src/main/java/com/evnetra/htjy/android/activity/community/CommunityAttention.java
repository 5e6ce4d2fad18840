/*
 * Shows another user's profile from Intent extras and lets the current user follow or unfollow
 * them. Follow and unfollow requests are posted as JSON in AsyncTasks. The follow button's label,
 * "关注" or "取消关注", is the state that decides which action a click starts. The outcome of an
 * unfollow is kept in static fields, so that the contacts list can read it through isUnfollowed
 * and getUnfollowedPosition after this screen closes.
 */
package com.evnetra.htjy.android.activity.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseActivity;
import com.evnetra.htjy.android.util.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityAttention  extends BaseActivity{

	private Context context = this ;
	
	private ImageButton backButton ;//返回键
	private Button followButton ;//关注按钮
	private Button messageButton ;//发送消息
	private RelativeLayout introLayout;
	private String targetRid = "";//对方id，用于关注
	private ImageView avatarView ;
	private TextView nameView;
	
	/**
	 * Because this field is static, its value outlives this activity and is shared by every
	 * instance. It holds the toAttentionPosition extra, or -1 when that extra is absent.
	 */
	private static int attentionPosition = 0 ;
	private com.evnetra.htjy.android.data.CommunityService apiClient ;
	
	/**
	 * A successful unfollow sets this to true and a successful follow sets it to false;
	 * CommunityContacts reads it in onResume.
	 */
	private static Boolean unfollowed = false ;
	
	private MyApplication app79 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_attention) ;
		
		app79 = (MyApplication)context.getApplicationContext() ;
		apiClient = new com.evnetra.htjy.android.data.CommunityService(context) ;
		targetRid = getIntent().getStringExtra("toAttentionRid") ;
		attentionPosition = getIntent().getIntExtra("toAttentionPosition", -1) ;
		unfollowed = false ;
		
		AttentionRefresher refresher = new AttentionRefresher() ;
		
		backButton = (ImageButton)findViewById(R.id.attention_back) ;
		followButton = (Button)findViewById(R.id.community_attention_button) ;
		messageButton = (Button)findViewById(R.id.community_attention_sendmessage) ;
		
		backButton.setOnClickListener(refresher) ;
		followButton.setOnClickListener(refresher) ;
		messageButton.setOnClickListener(refresher) ;

		avatarView = (ImageView)findViewById(R.id.attention_image) ;
		avatarView.setImageBitmap((Bitmap)getIntent().getParcelableExtra("toAttentionBitmap")) ;
		
		nameView = (TextView)findViewById(R.id.attention_title) ;
		nameView.setText(getIntent().getStringExtra("toAttentionName"));
		introLayout = (RelativeLayout)findViewById(R.id.attention_jianjie) ;
		String htID = getIntent().getStringExtra("toAttentionHtID") ;
    	// The third character of the HT id decides whether the intro block is hidden. The extra
    	// must be present and at least three characters long, or this line throws.
    	String htIDTemp = htID.substring(2, 3);
    	if(htIDTemp.equals("0")){
    		introLayout.setVisibility(View.GONE);
    	}
		
	}
	
	public static boolean isUnfollowed(){
		return unfollowed ;
	}
	
	public static int getUnfollowedPosition(){
		// Returns -100 when no unfollow happened, which is why callers pair this with
		// isUnfollowed.
		return unfollowed ? attentionPosition : -100 ;
	}
	
	class AttentionRefresher implements View.OnClickListener{
		final CommunityAttention attention = CommunityAttention.this;

		private AttentionRefresher() {
		}

		@Override
		public void onClick(View v) {
			// One listener serves all three buttons and dispatches on view id. For the follow
			// button, its current label chooses between confirm-then-unfollow and follow.
			if(v.getId() == R.id.attention_back){
				finish() ;
			}else if (v.getId() == R.id.community_attention_button) {
				// 判断是取消关注还是关注
				if(followButton.getText().toString().equals("取消关注")){
					//弹出一个对话框，提示是否取消
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					// Unfollowing needs confirmation first, and AttentionConfirmListener is given
					// this refresher.
					builder.setTitle("取消关注弹框")
							.setMessage("确定取消关注?")
							.setPositiveButton("确定",new AttentionConfirmListener(this))
							.setNegativeButton("取消", null);
					builder.create().show();
					
				}else if(followButton.getText().toString().equals("关注")){//关注
					new FollowTask().execute() ;
				}
			}else if (v.getId() == R.id.community_attention_sendmessage) {
				Toast.makeText(context, "暂不可用", Toast.LENGTH_LONG).show();
			}
		}
	}
	private class FollowTask  extends AsyncTask<Void, Void, Boolean>{
		String message ;
		Dialog progressDialog ;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtil.showProgressDialog(context, "正在关注...");
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			byte[] body = null ;
			try {
				JSONObject json = new JSONObject() ;
				json.put("uid", getIntent().getStringExtra("toAttentionUid"));
				// If building the JSON fails, body stays null and is still posted.
				body = json.toString().getBytes() ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String url = app79.getSessionToken() + "mobile/userrelationship/follow/" ;
			String response = apiClient.postData(body, url) ;
			message = apiClient.parseFollowResult(response) ;
			// Success is recognised only by the exact parsed text "关注成功!"; any other message
			// leaves the screen unchanged.
			return message.equals("关注成功!")? true : false ;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if(result){
				DialogUtil.showToast(context, message, Toast.LENGTH_LONG);
				followButton.setText("取消关注");
				// The rid is parsed as a number and increased by one for the later unfollow, so
				// "41" becomes "42". A non-numeric rid throws NumberFormatException here.
				int tempRid = Integer.parseInt(targetRid)+1 ;
				targetRid = tempRid + "" ;//rid加一，用于取消关注
				unfollowed = false ;
			}
		}
	}
	class AttentionLoadTask extends AsyncTask<Void, Void, Boolean>{
		Dialog progressDialog ;
		byte[] body = null ;
		String message = "" ;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtil.showProgressDialog(context, "正在取消关注...");
		}
		
		@Override
		protected Boolean doInBackground(Void... arg0) {
			//取消关注
			JSONObject json = new JSONObject() ;
			try {
				json.put("rid", targetRid);
				body = json.toString().getBytes() ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String url = app79.getSessionToken()+"mobile/userrelationship/unfollow/";
			message = apiClient.postDataLogged(body, url);
			return message != null ;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null raw response counts as failure and shows the maintenance toast. Otherwise the
			// message is parsed on the UI thread, and only the exact text "取消关注成功" flips the
			// button and sets unfollowed.
			if(result){
				message = apiClient.parseUnfollowResult(message) ;
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
				if(message.toString().equals("取消关注成功"))
				{
					followButton.setText("关注") ;
					unfollowed = true ;
				}
			}else{
				Toast.makeText(context, "服务器维护中...", Toast.LENGTH_SHORT).show();
			}
		}
	}
		
	
	
	
}
