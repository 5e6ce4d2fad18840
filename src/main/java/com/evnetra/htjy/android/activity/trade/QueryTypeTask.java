/*
 * Runs one of three trade queries chosen by query.pageNo, then opens the matching screen. Page 1
 * asks for hold positions, page 2 runs buildHoldQuery and parsePositions, and page 3 fetches the
 * entrust list; each builds a request and parses it into a result map through query.helper. On the
 * UI thread a progress dialog is shown before the query and hidden after it. A true result with a
 * nonzero record count then starts QueryHoldDetail, QueryHoldTotal or QueryETrust, a zero count
 * shows a toast, and a false result toasts the server message.
 */
package com.evnetra.htjy.android.activity.trade;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

import com.evnetra.htjy.android.util.DialogUtil;

class QueryTypeTask extends AsyncTask<Void, Void, Boolean> {
	final Query query;
	QueryTypeTask(Query thiz_){super();query=thiz_;}
	HashMap<String,Object> result = new HashMap<String, Object>();
	protected void onPreExecute() {
		super.onPreExecute();
		query.progressDialog = DialogUtil.showProgressDialog(query.context, "");
	}

	protected Boolean doInBackground(Void... arg0) {
		return queryInBackground(arg0);
	}

	protected void onPostExecute(Boolean result) {
		showQueryResult(result);
	}

	protected Boolean queryInBackground(Void...arg0)
	{
		Element request;
		
		if(query.pageNo==1) 
		{
			String numPerPage="20";
			String CommodityCode="";
			
			request = query.helper.buildHoldPos(1, numPerPage, CommodityCode);
			result = query.helper.parseHoldPositions(request);
		}
		else if(query.pageNo==2)
		{
			request = query.helper.buildHoldQuery(1, "1000");
			
			result = query.helper.parsePositions(request);
		}
		else if(query.pageNo==3)
		{
			String[] number = {"", "1", "", "", "1", "1"};
			request = query.helper.buildEntrustQuery(number);
			
			result = query.helper.parseEntrustList(request);
		}

		// The returned flag is ignored; showQueryResult uses the result field.
		return false;
	}

	protected void showQueryResult(Boolean result) 
	{
		super.onPostExecute(result);
		if (query.progressDialog != null && query.progressDialog.isShowing()) {
			query.progressDialog.dismiss();
		}

		// If the parser returned null, a fixed failure toast is shown instead.
		if (this.result != null) {		
			if ((Boolean) this.result.get("result"))
			{				
				// recordcount arrives as a string, so "0" gives the no-records toast.
				if(Integer.valueOf((String) this.result.get("recordcount")) == 0) {
					Toast.makeText(query.context, "没有查询到记录！",
							Toast.LENGTH_LONG).show();
				} else {
					if (query.pageNo == 1){
					    Intent intent = new Intent(query.context, QueryHoldDetail.class);
					
					    // Only the count string and a fromtradequery flag go into the intent; the
					    // records themselves are not passed.
					    intent.putExtra("RECODE_COUNT",(String) this.result.get("recordcount"));
					    intent.putExtra("fromtradequery",true);
					    query.startActivity(intent);
					}
					
					else if (query.pageNo == 2){
						    Intent intent = new Intent(query.context, QueryHoldTotal.class);
						
						    intent.putExtra("RECODE_COUNT",(String) this.result.get("recordcount"));
						    intent.putExtra("fromtradequery",true);
						    
						    query.startActivity(intent);
							
					} else if (query.pageNo == 3){
					
					     ArrayList<HashMap<String,String>> resultload = new ArrayList<HashMap<String,String>>();
					     
					     resultload = (ArrayList<HashMap<String,String>>)this.result.get("resource");
					     
					     Intent intent = new Intent(query.context, QueryETrust.class);
					     Bundle bundle = new Bundle();
	    	             // The record list becomes the single element of an outer list stored
	    	             // under the key list.
	    	             ArrayList list = new ArrayList();
	    	             list.add(resultload);
	    	             bundle.putParcelableArrayList("list", list);
	    	             intent.putExtras(bundle);
					     query.startActivity(intent);
					}	
				}
			} else {
				DialogUtil.showToast(query.context,
						(String) this.result.get("message"), Toast.LENGTH_SHORT);
			}
		} else {			
			DialogUtil.showToast(query.context,
					"服务器返回数据失败", Toast.LENGTH_SHORT);
		}
	}
}
