/*
 * Runs the announcement query as an AsyncTask. onPreExecute shows a progress dialog, and the
 * background step builds a notice list request from PublicInfo's time range and title, then parses
 * the reply into the result field. onPostExecute then dismisses the dialog and either opens
 * PublicInfoLoader with the first page or shows an error toast.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ServerClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

// 正负面查询异步任务
class PublicInfoQueryTask extends AsyncTask<Void, Void, Boolean> {

	final PublicInfo info;
	// 接收服务器端数据的map对象
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	PublicInfoQueryTask(PublicInfo info) {
		super();
		this.info = info;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return queryServer(params);
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		handleResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		info.progressDialog = DialogUtil.showProgressDialog(info.context, "");
	}
	
	// 用于请求服务器的方法
	protected Boolean queryServer(Void... params) {
		// 后台服务
		ServerClient client = new ServerClient(info.context);
		// The positional array holds "1", the start and end millis, two empty strings, the title
		// and "1". The empty strings sit where the thread variant passes its negative-range
		// millis.
		String[] tempResult = new String[]{"1", 
				info.startTimeMillis, 
				info.endTimeMillis, "", "", 
				info.title, "1"};
		// 得到结果解析结果
		HashMap<String, Object> tempMap = client.buildNoticeListRequest(tempResult);
		if (tempMap == null) {
			result = null;
		} else {
			result = client.parseNoticeList((Element) tempMap.get("ele"), 
					(ArrayList<String>) tempMap.get("titleList"));
		}
		
		return false;
	}
	
	// 处理结果的方法，通过UI线程来调用
	protected void handleResult(Boolean isOk ) {
		super.onPostExecute(isOk);
		// 隐藏提示框
		if (info.progressDialog != null && info.progressDialog.isShowing()) {
			info.progressDialog.dismiss();
		}
		
		if (result != null) {
			// A Boolean under "result" selects the success path, so the parsed map must contain
			// that key; unboxing a missing value would throw.
			if ((Boolean) result.get("result")) {
				// 开启下一个界面
				Intent intent = new Intent(info.context, PublicInfoLoader.class);
				intent.putExtra("isVisable", info.isPublic);
				intent.putExtra("startTime", info.startTimeMillis);
				intent.putExtra("endTime", info.endTimeMillis);
				intent.putExtra("startTime_Lose", "");
				intent.putExtra("endTime_Lose", "");
				intent.putExtra("title", info.title);
				intent.putExtra("num", "1");
				// On success, "totalCount" must be present. The parsed "resource" object is
				// wrapped in a one-element list under "list" for the next screen.
				intent.putExtra("totalCount", result.get("totalCount").toString());
				Bundle bundle = new Bundle();
				ArrayList objectList = new ArrayList();
				objectList.add(result.get("resource"));
				bundle.putParcelableArrayList("list", objectList);
				intent.putExtras(bundle);
				info.context.startActivity(intent);
			} else {
				// 显示错误提示
				DialogUtil.showToast(info.context, (String) result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {
			Toast.makeText(info.context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		}
	}

}
