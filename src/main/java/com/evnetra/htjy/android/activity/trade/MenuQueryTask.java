/*
 * Background query for bank menu data. onPreExecute shows a progress dialog stored on the menu,
 * and doInBackground sends the request and parses the reply into resultMap. The post-execute step
 * then closes the dialog and reports failure. resultMap is filled on the worker thread and read
 * afterwards on the UI thread.
 */
package com.evnetra.htjy.android.activity.trade;

import android.os.AsyncTask;
import android.widget.Toast;

import com.evnetra.htjy.android.data.ApiClient;
import com.evnetra.htjy.android.util.DialogUtil;

import org.w3c.dom.Element;

import java.util.HashMap;

class MenuQueryTask extends AsyncTask<Void, Void, Boolean>{
		MenuQueryTask(TradeActivityMenu menu){
			this.menu = menu;
		}
		final TradeActivityMenu menu;
		HashMap<String,Object> resultMap = new HashMap<String, Object>();
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			menu.dialog = DialogUtil.showProgressDialog(menu.context, "");
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			ApiClient ac = new ApiClient(menu.context);
			//发送菜单数据
			Element body = ac.queryBankInfo(78);
			//解析菜单数据
			resultMap= ac.openBankList(body);
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result){
			showMenuResult(result);
		}
		
		protected void showMenuResult(Boolean result){
			super.onPostExecute(result);
			//加载完成关闭提示框
			if(menu.dialog != null && menu.dialog.isShowing()){
				menu.dialog.dismiss();
			}
			// resultMap is expected to hold a Boolean under "result". The text under "message" is
			// toasted only when that flag is false.
			boolean isSuccess = (boolean) resultMap.get("result");
			if(!isSuccess){
				DialogUtil.showToast(menu.context, (String)resultMap.get("message"), Toast.LENGTH_SHORT);
			}
		}
	}
