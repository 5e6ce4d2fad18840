/*
 * Common base for activities: it hides the title bar, keeps the application cast to MyApplication,
 * and reports resume and pause to MobclickAgent. It also broadcasts USERTOUCH on every user
 * interaction. Subclasses get helpers to show a toast from any thread, read a stream into bytes
 * and fill a title bar.
 */
package com.evnetra.htjy.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BaseActivity extends FragmentActivity {

	public MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before a subclass calls setContentView, which is why it comes right after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app = (MyApplication) getApplication();
	}

	public void showToast(final String str) {
		// Toasts are shown from the main looper, so calls from other threads are posted to it
		// instead.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(new ToastRunnable(this, str));
		} else {
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onUserInteraction() {
		Intent intent = new Intent();
		intent.setAction("USERTOUCH");
		// Setting the package keeps the broadcast inside this app's own receivers.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * Reads in 1024-byte chunks until read returns -1. An IOException gives null rather than
	 * partial data, and inStream is left open for the caller to close.
	 */
	protected byte[] readStream(InputStream inStream) {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = null;
		try {
			outStream = new ByteArrayOutputStream();
			while ((len = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return outStream.toByteArray();
	}

	/**
	 * Expects a RelativeLayout title_father whose child 0 takes the TitleBackListener and whose
	 * child 1 is a TextView; otherwise the lookup or cast throws.
	 */
	protected void setTitleBar(String title) {
		RelativeLayout titleFather = (RelativeLayout) findViewById(R.id.title_father);
		titleFather.getChildAt(0).setOnClickListener(new TitleBackListener(this));
		((TextView) titleFather.getChildAt(1)).setText(title);
	}
}
