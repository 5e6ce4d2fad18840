/*
 * Keeps the AsyncTasks a service starts so that all of them can be cancelled when the service is
 * destroyed.
 */
package com.evnetra.htjy.android.service;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public abstract class AsyncTaskService extends BaseService {
	
	protected List<AsyncTask<Void, Void, Boolean>> runningTasks=new ArrayList<AsyncTask<Void, Void, Boolean>>();
	
	protected void executeTask(AsyncTask<Void, Void, Boolean> task) {
		// execute() returns the task itself, so the list holds started tasks. Finished ones stay
		// in it until cancelAllTasks clears it.
		runningTasks.add(task.execute());
	}
	
	protected void cancelAllTasks() {
		for (AsyncTask<Void, Void, Boolean> task:runningTasks) {
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
		}
		runningTasks.clear();
	}
	
	public void onDestroy() {
		cancelAllTasks();
		super.onDestroy();
	}

}
