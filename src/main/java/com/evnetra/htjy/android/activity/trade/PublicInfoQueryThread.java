/*
 * Runs the negative-info query on a plain thread. It builds a notice list request carrying both
 * the main and the negative date ranges, parses the reply and dismisses PublicInfo's progress
 * dialog. On success it opens PublicInfoLoader with both ranges; on failure it posts code 1 with
 * the result map, or code 0 when there is no data, to PublicInfo's handler.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.Bundle;

import com.evnetra.htjy.android.data.ServerClient;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

// 正负面查询线程
class PublicInfoQueryThread extends Thread {

	final PublicInfo info;
	
	PublicInfoQueryThread(PublicInfo info) {
		super();
		this.info = info;
	}
	
	@Override
	public void run() {
		// 接收服务器端数据的map对象
		HashMap<String, Object> result = new HashMap<String, Object>();
		// 后台服务
		ServerClient client = new ServerClient(info.context);
		// Same layout as the AsyncTask variant, but it leads with "2" and carries the
		// negative-range millis in the fourth and fifth slots instead of empty strings.
		String[] tempResult = new String[]{"2", 
				info.startTimeMillis, 
				info.endTimeMillis,
				info.loseStartMillis,
				info.loseEndMillis,
				info.title, "1"};
		// 得到结果解析
		HashMap<String, Object> tempMap = client.buildNoticeListRequest(tempResult);
		if (tempMap == null) {
			result = null;
		} else {
			result = client.parseNoticeList((Element) tempMap.get("ele"), 
					(ArrayList<String>) tempMap.get("titleList"));
		}
		if (info.progressDialog != null && info.progressDialog.isShowing()) {
			info.progressDialog.dismiss();
		}
		if (result != null) {
			if ((Boolean) result.get("result")) {
				// 开启下一个界面
				Intent intent = new Intent(info.context, PublicInfoLoader.class);
				intent.putExtra("isVisable", info.isPublic);
				intent.putExtra("startTime", info.startTimeMillis);
				intent.putExtra("endTime", info.endTimeMillis);
				intent.putExtra("startTime_Lose", info.loseStartMillis);
				intent.putExtra("endTime_Lose", info.loseEndMillis);
				intent.putExtra("title", info.title);
				intent.putExtra("num", "2");
				intent.putExtra("totalCount", result.get("totalCount").toString());
				Bundle bundle = new Bundle();
				ArrayList objectList = new ArrayList();
				objectList.add(result.get("resource"));
				bundle.putParcelableArrayList("list", objectList);
				intent.putExtras(bundle);
				info.context.startActivity(intent);
			} else {
				// 将错误提示传送到handler
				info.handler.sendMessage(info.handler.obtainMessage(1, result));
			}
		} else {
			info.handler.sendEmptyMessage(0);
		}
	}

}
