/*
 * Lists server nodes and measures the latency to each. onCreate loads the current members from
 * ServerProtocol into a SpeedListAdapter and hands item clicks, the select-all button and the
 * close button to separate listener classes. SpeedTestTask times one version-check request against
 * a node, writes the time into that node and refreshes the list. Tasks started through addTask2
 * are recorded so that cancelTasks can stop them.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.BaseTradeHtnyActivity;
import com.evnetra.htjy.android.adapter2.SpeedListAdapter;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.network.protocol.ServerProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 测量网络延时activity
 */
@SuppressLint("HandlerLeak")
public class LinkSpeed extends BaseTradeHtnyActivity {

	/**
	 * Holds every task started through addTask2, so that cancelTasks can reach them.
	 */
	protected List<AsyncTask<Handler, Integer, String>> tasks = new ArrayList<AsyncTask<Handler, Integer, String>>();// 后台任务列表
	SpeedListAdapter speedAdapter;
	List<CouponInfo> nodeList;
	MyApplication app54;
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linkspeed);
		context = this;
		app54 = (MyApplication) getApplicationContext();

		ImageButton closeButton = (ImageButton) findViewById(R.id.back);
		Button selectallbtn = (Button) findViewById(R.id.bt_ok);
		closeButton.setOnClickListener(new LinkSpeedCloseListener(this));

		// The adapter shares this list, so a task that changes a node only needs
		// notifyDataSetChanged to show the new value.
		nodeList = new ServerProtocol(context).getCurrentMembers();
		speedAdapter = new SpeedListAdapter(context, nodeList);
		ListView speedListView = (ListView) findViewById(R.id.listView);
		speedListView.setAdapter(this.speedAdapter);
		speedListView.setOnItemClickListener(new LinkSpeedItemClickListener(this));
		selectallbtn.setOnClickListener(new LinkSpeedSelectAllListener(this));
	}

	/**
	 * 增加任务
	 */

	protected void addTask2(AsyncTask<Handler, Integer, String> task) {
		// execute returns the task itself, so the running task is what gets stored. It is given an
		// empty Handler array.
		tasks.add(task.execute(new Handler[]{}));
	}

	/**
	 * 取消后台的任务
	 */
	@Override
	protected void cancelTasks() {
		// Null entries and tasks already cancelled are skipped, and the rest are cancelled with
		// interruption allowed.
		for (AsyncTask<Handler, Integer, String> each : tasks) {
			if (each != null) {
				if (!each.isCancelled()) {
					each.cancel(true);
				}
			}
		}
		// Cleared after cancelling, so later addTask2 calls start from an empty list.
		tasks.clear();
	}

	class SpeedTestTask extends AsyncTask<Handler, Integer, String> {
		long startTime;
		long endTime;
		CouponInfo node;
		HashMap<String, Object> resultMap;

		public SpeedTestTask(CouponInfo nodeinfo) {
			this.node = nodeinfo;
		}

		@Override
		protected void onPreExecute() {
			startTime = System.currentTimeMillis();
		}

		@Override
		protected String doInBackground(Handler... params) {
			// Restarting the clock here overwrites the onPreExecute value, so the time leaves out
			// any wait before the background thread runs.
			startTime = System.currentTimeMillis();
			// 测试网络延时
			ServerProtocol serverHelper = new ServerProtocol(context);
			// 测试服务器延时用版本号服务器探测接口
			resultMap = serverHelper.checkVersion(serverHelper.buildVersionRequest(node.getCouponCode()));
			// Only a successful check is timed; a failed one leaves the node unchanged. For
			// example, a start of 1000 and an end of 1085 give "85ms".
			if ((Boolean) resultMap.get("result")) {
				// 取样
				endTime = System.currentTimeMillis();
				String strvalue = String.valueOf(endTime - startTime) + "ms";

				// The latency text is stored in the node's expire-date field, and the node is
				// marked not available.
				node.setExpireDate(strvalue);
				node.setAvailable(false);
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread and redraws every row from the shared nodeList. The result is
			// always null and is not read.
			refreshList(result);
		}

		protected void refreshList(String result) {
			speedAdapter.notifyDataSetChanged();
		}
	}

}
