/*
 * Base fragment activity that listens for session broadcasts and a progress-dialog toggle.
 * onCreate registers DialogRequestReceiver for REQUEST_DIALOG, LOGOUT, TIMEOUT and LOGOFF. The
 * three session actions call closeActivity, and REQUEST_DIALOG shows or hides progressDialog.
 * Subclasses put tasks straight into runningTasks, which onDestroy cancels before unregistering
 * the receiver.
 */
package com.evnetra.htjy.android.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity {
	
	private final String dialogAction = "REQUEST_DIALOG";
	private final String touchAction = "USERTOUCH";

	class DialogRequestReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			
			if(intent.getAction().equals("LOGOUT") || intent.getAction().equals("TIMEOUT") || intent.getAction().equals("LOGOFF")){
				closeActivity();
			}
			
			// Each REQUEST_DIALOG flips the dialog: a showing dialog is dismissed, otherwise a new
			// one with an empty message is shown. Two broadcasts in a row therefore show it and
			// then hide it.
			if(intent.getAction().equals(dialogAction)){
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}else{
					progressDialog = DialogUtil.showProgressDialog(context, "");
				}
			}
			
		}
		
	}
	
	/**
	 * This version only finishes; subclasses can override it to react differently to a session
	 * broadcast.
	 */
	protected void closeActivity(){
		finish();
	}
	
	public Dialog progressDialog;
	private DialogRequestReceiver receiver;
	/**
	 * Set just before registerReceiver, so that onDestroy unregisters only a receiver that was
	 * registered.
	 */
	public boolean receiverRegistered = false;
	
	protected List<AsyncTask<Void, Void, Boolean>> runningTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();
	
	/**
	 * Skips null and already cancelled entries, cancels the rest with interruption, then empties
	 * the list so no task is cancelled twice.
	 */
	protected void cancelTasks(){
		for(AsyncTask<Void, Void, Boolean> task: runningTasks){
			if(task != null && !task.isCancelled() ){
				task.cancel(true);
			}
		}
		runningTasks.clear();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		IntentFilter filter = new IntentFilter();
		filter.addAction(dialogAction);
		filter.addAction("LOGOUT");
		filter.addAction("TIMEOUT");
		filter.addAction("LOGOFF");
		receiver = new DialogRequestReceiver();
		receiverRegistered = true;
		registerReceiver(receiver, filter);
		getSystemService("s");
	}
	
	@Override
	public void onUserInteraction() {
		Intent intent = new Intent();
		intent.setAction(touchAction);
		intent.setPackage(this.getPackageName());
		BaseFragmentActivity.this.sendBroadcast(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTasks();
		if(receiverRegistered){
			unregisterReceiver(receiver);
		}
	}
	
	
}
