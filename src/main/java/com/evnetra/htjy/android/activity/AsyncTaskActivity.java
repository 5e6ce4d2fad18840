/*
 * Keeps the AsyncTasks a subclass starts so that onDestroy can cancel them. addTask executes tasks
 * and records them in runningTasks, loadData starts a LoadDataTask kept apart in loadTask, and
 * cancelTasks interrupts both and drops the references.
 */
package com.evnetra.htjy.android.activity;

import android.os.AsyncTask;

import com.evnetra.htjy.android.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AsyncTaskActivity extends BaseActivity {
	
	protected List<AsyncTask<Void, Void, Boolean>> runningTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();
	
	private AsyncTask<Void, Integer, Boolean> loadTask;
	
	public void addTask(AsyncTask<Void, Void, Boolean> task){
		AppLog.debug("add task:" + task.hashCode());
		// execute() returns the same task, so the list holds the running instance that cancelTasks
		// later cancels.
		runningTasks.add(task.execute());
	}
	
	public void cancelTasks(){
		boolean b;
		for(AsyncTask<Void, Void, Boolean> task: runningTasks){
			if(task != null && !task.isCancelled() ){
				b = task.cancel(true);
				AppLog.debug("clear task:" + task.hashCode() + "cancel success:" + b);
			}
		}
		runningTasks.clear();
		if(loadTask != null && !loadTask.isCancelled()){
			b = loadTask.cancel(true);
			AppLog.debug("clear task:" + loadTask.hashCode() + "cancel success:" + b);
		}
		loadTask = null;
	}
	
	protected void loadData(){
		loadTask = new LoadDataTask(this);
		loadTask.execute();
	}
	
	@Override
	protected void onDestroy() {
		cancelTasks();
		super.onDestroy();
	}
}
