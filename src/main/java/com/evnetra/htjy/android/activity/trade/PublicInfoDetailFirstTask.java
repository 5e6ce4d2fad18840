/*
 * Fetches one notice's content in the background and opens the detail screen with it on success.
 * onPreExecute stores a progress dialog on the shared loader. doInBackground builds and parses the
 * request through ServerClient into the result field. onPostExecute dismisses the dialog and
 * branches on that field, not on the returned Boolean.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.data.ServerClient;
import com.evnetra.htjy.android.util.DialogUtil;

class PublicInfoDetailFirstTask extends AsyncTask<Void, Void, Boolean> {
	final PublicInfoLoader loader;
	PublicInfoDetailFirstTask(PublicInfoLoader thiz_) {
		super();
		this.loader = thiz_;
	}
	/**
	 * Outcome of the background step, read back on the UI thread; null means the request returned
	 * no map.
	 */
	HashMap<String, Object> result = new HashMap<String, Object>();
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.loader.progressDialog = DialogUtil.showProgressDialog(loader.context,
				"");
	}
	
	protected Boolean doInBackground(Void... arg0) {
		return loadPublicDetail(arg0);
	}
	protected void onPostExecute(Boolean result) {
		showPublicDetail(result);
	}
	

	protected Boolean loadPublicDetail(Void... arg0)
	{
		ServerClient client = new ServerClient(loader.context);
		
		// The request array is code, the fixed value "1", then type; the second detail task sends
		// "2" in the same slot.
		HashMap<String,Object> rtnMap = client.buildNoticeContentRequest(new String[]{loader.code, "1", loader.type});
		
		if (rtnMap == null){
			
			result = null;
		} else {
			
			result = client.parseNoticeContent((Element)(rtnMap.get("ele")), (String)(rtnMap.get("PulbicContentDetial")),(String) (rtnMap.get("publicTitle")));
		}
		// The returned value is ignored: showPublicDetail decides from the result field alone.
		return false;
	}
	
	protected void showPublicDetail(Boolean result) {
		super.onPostExecute(result);
		
		if (null != this.loader.progressDialog && this.loader.progressDialog.isShowing()) {
			this.loader.progressDialog.dismiss();
		}

		// A null field means no reply and shows the fixed failure toast; a map whose "result" is
		// false toasts its "message".
		if (this.result != null) {
			if ((Boolean) this.result.get("result")) {
				Intent intent = new Intent(this.loader.context, PublicInfoDetail.class);

				Bundle bundle = new Bundle();
				ArrayList list = new ArrayList();
				// The resource object travels as the single element of a list under the "list"
				// key.
				list.add(this.result.get("resource"));
				bundle.putParcelableArrayList("list", list);
				intent.putExtras(bundle);

				this.loader.context.startActivity(intent);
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
