/*
 * Shows the user's relationship list fetched from the server. SyncTask reads the stored account,
 * requests the list and parses it. When parsing gives a list, it builds the adapter, the item
 * click handling and the avatar loading, and a copy of the entries is kept in allContacts for
 * clicks. On resume, a removal reported through CommunityAttention's static state is applied to
 * the displayed list.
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
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.ReceiverInfo;
import com.evnetra.htjy.android.entity.UserProfile;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CommunityContacts extends BaseActivity{

	private ListView listView ;
	private Context context = this;
	private ImageButton backButton ; 
	com.evnetra.htjy.android.data.CommunityService apiClient ;
	String responseJson ;
	com.evnetra.htjy.android.community.adapter.CommunityContactsAdapter adapter ;
	private MyApplication app81 ;
	List<UserProfile> contacts ;
	/**
	 * Set only once an adapter exists, so onResume never edits the list before the first
	 * successful parse.
	 */
	private boolean adapterReady = false ;
	List<UserProfile> allContacts = new ArrayList<UserProfile>() ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_contacts) ;
		listView = (ListView)findViewById(R.id.contacts_listview) ;
		backButton = (ImageButton)findViewById(R.id.community_contacts_back) ;
		
		backButton.setOnClickListener(new BackClickListener()) ;
		
		app81 = (MyApplication)context.getApplicationContext() ;
		apiClient = new com.evnetra.htjy.android.data.CommunityService(context) ;
		new SyncTask().execute() ;
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean unfollowed = CommunityAttention.isUnfollowed() ;
		int position = CommunityAttention.getUnfollowedPosition() ;
		
		if(adapterReady && unfollowed){
			// The position comes from CommunityAttention, which received it as an extra. The entry
			// at that index is removed from contacts and allContacts, and the adapter is notified.
			allContacts.remove(contacts.get(position)) ;
			contacts.remove(contacts.get(position)) ;
			adapter.notifyDataSetChanged() ;
		}
		
		
		
	}
	
	private class ItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			
			Intent intent = new Intent(context,CommunityContactsItemClick.class) ;
			intent.putExtra("contactsPosition", position) ;
			// Extras are filled from UserProfile getters as they stand: getCity as contactsUid,
			// getSignature as contactsHtId, getAvatar as contactsBitmap and getGender as
			// contactsRid.
			intent.putExtra("contactsUid", allContacts.get(position).getCity()) ;
			intent.putExtra("contactsHtId", allContacts.get(position).getSignature()) ;
			intent.putExtra("contactsBitmap", allContacts.get(position).getAvatar()) ;
			intent.putExtra("contactsRid", allContacts.get(position).getGender()) ;
			// The name falls back to the signature when the nickname is empty.
			if(!allContacts.get(position).getNickname().toString().equals("")){
				intent.putExtra("contactsName", allContacts.get(position).getNickname()) ;
			}else{
				intent.putExtra("contactsName", allContacts.get(position).getSignature()) ;
			}
			startActivity(intent) ;
		}
	}
	
	private class SyncTask extends AsyncTask<Void, Void, Boolean>{
		Dialog progressDialog ;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = DialogUtil.showProgressDialog(context, "正在同步...");
		}
		@Override
		protected Boolean doInBackground(Void... params) {
			LocalUserStore userStore = new LocalUserStore(context);
			ReceiverInfo userInfo = userStore.getAccount();
			// The request path ends with the value of the stored account's getProvince.
			String url = app81.getSessionToken() +"mobile/userrelationship/"+ userInfo.getProvince() ;
			responseJson = apiClient.decodeResponse(url) ;
			return responseJson != null ;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss() ;
			// Parsing runs on the UI thread, even after a failed download. A null result becomes
			// an empty list with no adapter, so the list stays blank.
			contacts = apiClient.parseUserRelations(responseJson) ;
			if(contacts == null){
				contacts = new ArrayList<UserProfile>() ;
			}else{
				adapter = new com.evnetra.htjy.android.community.adapter.CommunityContactsAdapter(context, contacts) ;
				adapterReady = true ;
				listView.setAdapter(adapter) ;
				listView.setOnItemClickListener(new ItemClickListener()) ;
				//加载头像
				new ContactAvatarLoader(context, contacts, adapter) ;
			}
			
			// The toast reports only whether a response arrived, not whether any contacts were
			// parsed.
			if(result){
				DialogUtil.showToast(context, "同步完毕！！！", Toast.LENGTH_SHORT);
			}else{
				DialogUtil.showToast(context, "同步失败！！！", Toast.LENGTH_SHORT) ;
			}
			// allContacts receives the parsed entries in the same order, so a clicked position
			// indexes the matching profile.
			allContacts.addAll(contacts) ;
		}
	}
	
	private class BackClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			finish();
		}
	}
	
	
	
	
	
	
}
