/*
 * Tracks the AsyncTasks that message screens start through executeTask and cancels them all,
 * interrupting running ones, when the activity is destroyed.
 */
package com.evnetra.htjy.android.activity.message;

import android.os.AsyncTask;

import com.evnetra.htjy.android.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseMessageActivity extends BaseActivity {

	protected List<AsyncTask<Void, Void, Boolean>> tasks = new ArrayList<AsyncTask<Void,Void,Boolean>>();
	protected void executeTask(AsyncTask<Void, Void, Boolean> task){
		// execute() returns the task itself, so the list holds each started task.
		tasks.add(task.execute());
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
		cancelTasks();
		super.onDestroy();
	}
}
