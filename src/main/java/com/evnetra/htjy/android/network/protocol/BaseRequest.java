/*
 * Shared base for the JSON trade requests: it creates the preference store, the application
 * reference and the HTTP requester from the context, wraps parameters into the request envelope,
 * and reduces replies to a map with a boolean "result" and a "message". Subclasses call
 * buildRequestFromMap, post the bytes through store, then pass the reply to parseResponse.
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Context;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.TradeLogger;
import com.evnetra.htjy.android.net.http.request.HttpRequester;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.parser.PreferenceStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
	protected PreferenceStore preferences;
	MyApplication app;
	protected HttpRequester store;
	protected BaseRequest(Context context) {
		preferences = new PreferenceStore(context);
		app = (MyApplication) context.getApplicationContext();
		store=new HttpRequester(context);
	}
	
	/**
	 * Produces {"MMTS":{"REQ":json,"version":"1.0"}} with id and name added to json. get_version
	 * and logon omit the session and user ids, and get_version also omits version.
	 */
	protected byte[] buildRequest(JSONObject json,String name)throws JSONException{
		json.put("id", DialogUtil.buildRequestSign(app));
		json.put("name", name);
		if(!name.equals("get_version")&&!name.equals("logon")){
			json.put("SESSION_ID", app.getNyTrade().getSession().getSessionId());
			json.put("USER_ID", app.getNyTrade().getSession().getAccountNo());
		}
		JSONObject jo=new JSONObject();
		jo.put("REQ", json);
		if(!name.equals("get_version")){
			jo.put("version", "1.0");
		}
		JSONObject mmts=new JSONObject();
		mmts.put("MMTS", jo);
		// 日志中隐藏密码和会话字段
		JSONObject logJson=new JSONObject(json.toString());
		for (Iterator<String> it = json.keys(); it.hasNext(); ) {
			String key = it.next();
			if(key.contains("PWD")||key.equals("SESSION_ID")){
				logJson.put(key, "******");
			}
		}
		Log.i("requestJson", ""+logJson.toString());
		TradeLogger log = new TradeLogger();
    	log.startLog(app,"请求:"+logJson.toString());  
		return mmts.toString().getBytes();
	}
	
	/**
	 * Handles two reply shapes: a top-level retcode with a message, or a nested result object with
	 * RETCODE; when both exist, the nested one decides. A null reply gives result false with a
	 * server-failure message, and a reply with neither shape gives a map with no result key.
	 */
	protected HashMap<String, Object> parseResponse(JSONObject rep){
		HashMap<String,Object>result=new HashMap<String,Object>();
		if(rep==null){
			result.put("result", false);
			result.put("message", "服务器返回数据失败");
			return result;
		}
		try {
			JSONObject jsonObject=rep.getJSONObject("MMTS").getJSONObject("REP");
			if(jsonObject.has("retcode")){
				int retcode=jsonObject.getInt("retcode");
				result.put("result", true);
				if(retcode!=0){
					result.put("result", false);
					String message=jsonObject.getString("message");
					Log.i("result", rep.getJSONObject("MMTS").getJSONObject("REP").getString("name")+",协议解析出错");
					result.put("message", message);
				}
			}
			if(jsonObject.has("result")){
				JSONObject rs=jsonObject.getJSONObject("result");
				int retcode=rs.getInt("RETCODE");
				result.put("result", true);
				if(retcode!=0){
					result.put("result", false);
					result.put("message",rs.getString("message"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result=errorResult();
		}
			
		return result;
	}
	
	protected HashMap<String, Object> errorResult(){
		HashMap<String,Object>result=new HashMap<String,Object>();
		result.put("result", false);
		result.put("message","返回协议解析出错");
		return result;
	}
	
	/**
	 * Returns null if a JSONException occurs while the request is being built.
	 */
	protected byte[] buildRequestFromMap(HashMap<String, String>map,String name){
		JSONObject json=new JSONObject();
		byte[] bt=null;
		try{
			for (Iterator<Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
				  Entry<String, String> entry = it.next();
				  json.put(entry.getKey(), entry.getValue());
			}
			bt= buildRequest(json,name);
		}catch(JSONException e){
			e.printStackTrace();
		}
		return bt;

	}
}
