/*
 * Fetches detail for one market symbol, chosen by StuffInfo.count, and opens StuffInfoDe with it.
 * A progress dialog shown in onPreExecute is closed in showResult. doInBackground builds the
 * request from the symbol and parses the reply into resultMap, which the UI thread reads after the
 * task ends.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.evnetra.htjy.android.data.TradeService;
import com.evnetra.htjy.android.util.DialogUtil;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.HashMap;

class StuffQueryTask extends AsyncTask<Void, Void, Boolean>{
		StuffQueryTask(StuffInfo info){
			this.info = info;
		}
		final StuffInfo info;
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			info.dialog = DialogUtil.showProgressDialog(info.context, "");
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			TradeService ts = new TradeService(info.context);
			// count must be a valid index into the symbols vector when this runs, not merely when
			// the task was created.
			Element sendMap = ts.buildStuffInfo(info.app35.getCommonTrade().getMarketData().getSymbolsVector().get(info.count));
			resultMap = ts.parseCommDetail(sendMap);
			
			return false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			
			showResult(result);
		}
		
		protected void showResult(Boolean result){
			//加载完成关闭提示框
			if(info.dialog != null && info.dialog.isShowing()){
				info.dialog.dismiss();
			}
			boolean isSuccess = (boolean) resultMap.get("result");
			// On success the values under listlittle and listmost go into a single "list" extra,
			// listlittle first. Otherwise the reply's message is toasted.
			if(isSuccess){
				//成功开始转跳
				Intent intent = new Intent(info.context,StuffInfoDe.class);
				Bundle bundle = new Bundle();
				ArrayList list = new ArrayList();
				list.add(resultMap.get("listlittle"));
				list.add(resultMap.get("listmost"));
				bundle.putParcelableArrayList("list", list);
				intent.putExtras(bundle);
				info.startActivity(intent);
			}else{
				DialogUtil.showToast(info.context, (String)resultMap.get("message"), Toast.LENGTH_SHORT);
			}
		}
	}
