/*
 * Same lifecycle as BaseTradeActivity on top of BaseActivity. LogoutReceiver, registered in
 * onCreate and unregistered in onDestroy, finishes the activity through closeActivity on LOGOUT,
 * TIMEOUT or LOGOFF. Tasks started with addTask are cancelled on destroy. It adds
 * bindEditorAction, which lets the keyboard action of a text field press a given button.
 */
package com.evnetra.htjy.android.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.evnetra.htjy.android.MyApplication;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak" })
public class BaseTradeHtnyActivity extends BaseActivity {

	protected MyApplication app3 = new MyApplication();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private LogoutReceiver logoutReceiver;
	public boolean receiverRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("LOGOUT");
		filter.addAction("TIMEOUT");
		filter.addAction("LOGOFF");
		logoutReceiver = new LogoutReceiver();
		receiverRegistered = true;
		registerReceiver(logoutReceiver, filter);
	}

	// Base reaction to a session broadcast; override it to do more than finish.
	protected void closeActivity() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTasks();
		// receiverRegistered is set just before registerReceiver in onCreate, so only a registered
		// receiver is removed here.
		if (receiverRegistered) {
			unregisterReceiver(logoutReceiver);
		}
	}

	class LogoutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("LOGOUT") || intent.getAction().equals("TIMEOUT") || intent.getAction().equals("LOGOFF")) {
				closeActivity();
			}
		}
	}

	protected List<AsyncTask<Void, Void, Boolean>> runningTasks = new ArrayList<AsyncTask<Void, Void, Boolean>>();

	public void addTask(AsyncTask<Void, Void, Boolean> theTask) {
		runningTasks.add(theTask.execute());
	}

	// Cancels with interruption each task not yet cancelled, then clears the list; it runs after
	// super.onDestroy.
	protected void cancelTasks() {

        for (AsyncTask<Void, Void, Boolean> task : runningTasks) {
            if (task != null && !task.isCancelled()) {
                task.cancel(true);
            }
        }
        runningTasks.clear();
	}

	// Links a field to a button. An IME action arrives with a null event and a hardware Enter
	// arrives with KEYCODE_ENTER, and both trigger btn.performClick.
	protected void bindEditorAction(EditText editText, final Button btn) {

		OnEditorActionListener onAction = new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
					btn.performClick();
				}
				// Returning true for every action, even ones that did not click, consumes it, so
				// the default editor handling does not run.
				return true;
			}
		};

		editText.setOnEditorActionListener(onAction);
	}

}
