/*
 * Background task that fetches one notice for PublicInfoLoader and opens PublicInfoDetail with it.
 * A progress dialog is stored on the loader before the request and dismissed when the reply
 * arrives. The outcome is read from the parsed map in result, not from the Boolean that the
 * background step returns.
 */
package com.evnetra.htjy.android.activity.trade.htny;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.network.protocol.PublicInfoClient;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 异步查询公共信息，成功后打开详情界面
 * @ClassName: PublicInfoTask
*/
class PublicInfoTask extends AsyncTask<Void, Void, Boolean>{
	
	final PublicInfoLoader loader;
	PublicInfoTask(PublicInfoLoader loader) {
		this.loader = loader;
	}
	
	/** 返回结果 */
	HashMap<String, Object> result = new HashMap<String, Object>();
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		loader.loadingDialog = DialogUtil.showProgressDialog(loader.context, "");
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return queryPublicInfo(params);
	}
	
	protected Boolean queryPublicInfo(Void... params) {
		// 请求数据
		PublicInfoClient client = new PublicInfoClient(loader.context);
		// The request array holds loader.extraText, the literal "2" and loader.unusedText, in that
		// order.
		result = client.parseNoticeContent(client.queryNoticeContent(new String[] { loader.extraText, "2", loader.unusedText }));
		return false;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean result2) {
		super.onPostExecute(result2);
		// 关闭Loading状态
		if (loader.loadingDialog != null && loader.loadingDialog.isShowing())
			loader.loadingDialog.dismiss();
		
		// A null map gives a generic server-error toast. Otherwise the map's result flag decides
		// between opening the detail screen and showing the reply's message.
		if (result != null) {
			if (((Boolean) result.get("result"))) {
				// 数据获取成功，显示
				Intent intent = new Intent(loader.context, PublicInfoDetail.class);
				Bundle bl = new Bundle();
				ArrayList<Object> records = new ArrayList<Object>();
				// The single RESOUCE entry is wrapped in a one-element list under the "list" key.
				records.add(result.get("RESOUCE"));
				bl.putParcelableArrayList("list", (ArrayList) records);
				intent.putExtras(bl);
				loader.context.startActivity(intent);
			} else {
				DialogUtil.showToast(loader.context, (String) result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {
			Toast.makeText(loader.context, "服务器返回数据失败", Toast.LENGTH_SHORT).show();
		}
	}
}
