/*
 * Keeps every AsyncTask started through executeTask or executeTaskOnExecutor in one list, so that
 * subclasses have all of them cancelled when the activity is destroyed.
 */
package com.evnetra.htjy.android.activity.community;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.evnetra.htjy.android.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class BaseCommunityActivity extends BaseActivity{
	
	protected List<AsyncTask<Void, Void, Boolean>> tasks = new ArrayList<AsyncTask<Void,Void,Boolean>>();
	
	protected void executeTask(AsyncTask<Void, Void, Boolean> task){
		tasks.add(task.execute());
	}
	
	 @SuppressLint("NewApi")
	 protected void executeTaskOnExecutor(AsyncTask<Void, Void, Boolean> task, Executor exec) {
        // Below Honeycomb the task is neither started nor recorded.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			tasks.add(task.executeOnExecutor(exec, new Void[0]));
		}
	}
	 
	 protected void cancelTasks(){
		 for (AsyncTask<Void, Void, Boolean> task : tasks) {
			if(task != null && !task.isCancelled()){
				task.cancel(true);
			}
		}
		tasks.clear();
	 }
	 
	 @Override
	 protected void onDestroy() {
		 // Tasks are cancelled with interruption, and the list is cleared, before the base class
		 // finishes destruction.
		 cancelTasks();
		 super.onDestroy();
	 }
	
}
