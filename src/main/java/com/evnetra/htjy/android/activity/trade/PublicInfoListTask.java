/*
 * Loads the next page of the notice list in the background and appends it to the loader's list.
 * The page counter position is shared with the loader. It is advanced before each request and
 * stepped back only when no reply arrives, so the requested start offset tracks it. The UI step
 * dismisses the progress dialog and reads the result map.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.data.ServerClient;
import com.evnetra.htjy.android.util.DialogUtil;

class PublicInfoListTask extends AsyncTask<Void, Void, Boolean> {
	final PublicInfoLoader loader;
	PublicInfoListTask(PublicInfoLoader thiz_) {super();loader=thiz_;}
	HashMap<String,Object> result = new HashMap<String,Object>();
	protected void onPreExecute() {
		super.onPreExecute();
		this.loader.progressDialog = DialogUtil.showProgressDialog(loader.context,"");
	}

	protected Boolean doInBackground(Void... arg0) {
		return loadPublicList(arg0);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showPublicList(result);
	}

	protected Boolean loadPublicList(Void... arg0)
	{
		ServerClient client = new ServerClient(loader.context);
		
		loader.position++;
		// The last element is position*20+1: if position was 0 before the call, it becomes 1 and
		// the offset sent is "21".
		HashMap<String,Object> rtnMap = client.buildNoticeListRequest(new String[]{loader.num, 
				loader.startTime, loader.endTime,loader.startTimeLose, loader.endTimeLose, 
				loader.title, String.valueOf((loader.position * 20 + 1))});
		
		if (rtnMap == null){
			
			// Undoes the increment so a retry asks for the same page again.
			loader.position--;
			result = null;
		} else {
			
			result = client.parseNoticeList((Element)(rtnMap.get("ele")),(ArrayList<String>)rtnMap.get("titleList"));
		}

		return false;
	}

	protected void showPublicList(Boolean result) {
		super.onPostExecute(result);

		if (null != this.loader.progressDialog && this.loader.progressDialog.isShowing()) {
			this.loader.progressDialog.dismiss();
		}

		if (this.result != null) {
			if ((Boolean) this.result.get("result")) {
				// The resource entry must be a list of row lists; it is handed to the loader to
				// extend what is shown.
				this.loader.appendResults((ArrayList<ArrayList<String>>) this.result.get("resource"));
			} else {
				DialogUtil.showToast(this.loader.context,
						(String) this.result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {
			Toast.makeText(this.loader.context, "服务器返回数据失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
