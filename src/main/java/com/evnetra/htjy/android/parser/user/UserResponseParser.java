/*
 * Parses user and login responses: XML replies with RCOD/DESC or REP headers become string maps,
 * and JSON replies with RESPCODE/RESPMESSAGE become LoginResponse objects. On success the JSON
 * login and user-info methods also persist data through the Context given at construction: the
 * TKNB token is decrypted with CryptoUtil and stored by TokenProvider, and parseUserInfo saves any
 * COMMUNITYUSER through CommunityService and decrypts the user record from the data field. Parse
 * failures become code -1 results, except in parseLogin, which returns null.
 */
package com.evnetra.htjy.android.parser.user;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.CommunityService;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.parser.XmlBaseParser;
import com.evnetra.htjy.android.util.CryptoUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UserResponseParser extends XmlBaseParser {
	Context context;
	MyApplication app;
	public UserResponseParser(Context context){
		this.context = context;
		// The cast requires the application context to be a MyApplication; any other class throws
		// ClassCastException at construction.
		app = (MyApplication)context.getApplicationContext();
	}
	
	public HashMap<String, String> parseResponseMap(Element root){
		HashMap<String, String> result = new HashMap<String, String>();
		
		try{
			// If RCOD is absent, item(0) is null and getFirstChild throws, which the catch turns
			// into code "-1"; an RCOD with no text child takes the separate branch below.
			Node rcodNode = root.getElementsByTagName("RCOD").item(0).getFirstChild();
			if(rcodNode == null){
				result.put("retCode", "-1");
				result.put("retMessage", "返回码为空");
				return result;
			}
			result.put("retCode", rcodNode.getNodeValue());
			result.put("retMessage", root.getElementsByTagName("DESC").item(0).getFirstChild().getNodeValue());
			
			// Only a "0" code needs SSID, so every returned map holds retCode and retMessage and
			// holds ssid only on success; a success reply without SSID falls into the catch and is
			// reported as -1.
			if("0".equals(rcodNode.getNodeValue())){
				String ssid = root.getElementsByTagName("SSID").item(0).getFirstChild().getNodeValue();
				result.put("ssid", ssid);
			}
		}catch(Exception e){
			e.printStackTrace();
			result.put("retCode", "-1");
			result.put("retMessage", "解析数据出错");
			return result;
		}
		
		
		return result;
	}
	
	public HashMap<String, String> parsePhoneResponseMap(Element root){
		HashMap<String, String> result = new HashMap<String, String>();
		
		try{
			Node rcodNode = root.getElementsByTagName("RCOD").item(0).getFirstChild();
			if(rcodNode == null){
				result.put("retCode", "-1");
				result.put("retMessage", "返回码为空");
				return result;
			}
			result.put("retCode", rcodNode.getNodeValue());
			result.put("retMessage", root.getElementsByTagName("DESC").item(0).getFirstChild().getNodeValue());
			
			if("0".equals(rcodNode.getNodeValue())){
				Element tknb = (Element) root.getElementsByTagName("TKNB").item(0);
				String phoneNumber = getChildValue(tknb, "PHNUM");
				result.put("phoneNum", phoneNumber);
			}
		}catch(Exception e){
			e.printStackTrace();
			result.put("retCode", "-1");
			result.put("retMessage", "解析数据出错");
			return result;
		}
		
		return result;
	}
	
	public LoginResponse parseLogin(String json){
		LoginResponse result = new LoginResponse();
		try{
			JSONObject root = new JSONObject(json);
			if(root == null){
				result.setRetCode(-1);
				result.setMessage("数据出错,RESP为空");
			}else{
				
				result.setRetCode(root.getInt("RESPCODE"));
				result.setMessage(root.getString("RESPMESSAGE"));
				
				if(result.getRetCode() == 0){
					String user = root.getString("USER");
					JSONObject userObj = new JSONObject(user);
					
					result.getUser().setHtId(userObj.getString("ID"));
					result.getUser().setNickName(userObj.getString("NICKNAME"));
					result.getUser().setPhone(userObj.getString("PHONE"));
					
					// getJSONArray throws if TRADEACCOUNTS is missing, so a successful reply must
					// carry the key, even as an empty array.
					JSONArray tradeAccounts = userObj.getJSONArray("TRADEACCOUNTS");
					for(int i=0; i<tradeAccounts.length(); i++){
						TradeAccount account = new TradeAccount();
						JSONObject jsonAccount = tradeAccounts.getJSONObject(i);
						account.setCode(jsonAccount.getString("ACCOUNT"));
						account.setType(jsonAccount.getInt("JYSCODE"));
						account.setDecimals(jsonAccount.getInt("MARKETCODE"));
						
						result.getUser().getTradeAccounts().add(account);
					}
					
					// The token is saved only after all user fields are parsed; if TKNB is missing
					// or decryption throws, the catch discards the filled result.
					TokenProvider tp = new TokenProvider(context);
					String tknb = root.getString("TKNB");
					tp.saveToken(new CryptoUtil(context).decryptString(tknb));

				}
				
			}
			
		}catch(Exception e){
			// Callers must handle null here, not the -1 code that the other JSON parsers return.
			result = null;
			e.printStackTrace();
		}
		
		return result;
		
	}
	
	public LoginResponse parseUserInfo(String json){
		LoginResponse result = new LoginResponse();
		try{
			JSONObject root = new JSONObject(json);
			if(root == null){
				result.setRetCode(-1);
				result.setMessage("数据出错,RESP为空");
			}else{
				
				result.setRetCode(root.getInt("RESPCODE"));
				result.setMessage(root.getString("RESPMESSAGE"));
				
				if(result.getRetCode() == 0){
					
					// getJSONObject throws rather than returning null for a missing key, so the
					// has check is what keeps COMMUNITYUSER optional.
					if(root.has("COMMUNITYUSER")){
						JSONObject communityUser = root.getJSONObject("COMMUNITYUSER");
						if(communityUser != null){
							CommunityService cs = new CommunityService(context);
							cs.saveLoginSession(communityUser);
						}
					}
					// token and user data arrive encrypted
					TokenProvider tp = new TokenProvider(context);
					String tknb = root.getString("TKNB");
					String data = root.getString("data");
					CryptoUtil cu = new CryptoUtil(context);
					// The token is stored before data is decrypted, so a reply whose data fails to
					// decrypt still leaves the new token saved while the method reports -1.
					tp.saveToken(cu.decryptString(tknb));
					
					JSONObject decryptedData = null;
					try{
						// Decryption failures get their own -1 message here instead of the generic
						// one from the outer catch.
						decryptedData = cu.decrypt(data);

					}catch(Exception e){
						e.printStackTrace();
						result.setRetCode(-1);
						result.setMessage("解密出错！");
						return result;
					}
					
					if(decryptedData == null){
						result.setRetCode(-1);
						result.setMessage("解密结果为空！");
						return result;
					}
					
					// decrypt yields a JSONObject, which is turned back into text and parsed again
					// into a new object for reading the user fields.
					String userInfo = decryptedData.toString();
					JSONObject userObj = new JSONObject(userInfo);
				
					
					result.getUser().setHtId(userObj.getString("ID"));
					result.getUser().setNickName(userObj.getString("NICKNAME"));
					result.getUser().setPhone(userObj.getString("PHONE"));
					// UNITCODE fills the bank code; this and the other getString calls throw for a
					// missing key, which sends the whole reply to the generic -1 result.
					result.getUser().setBankCode(userObj.getString("UNITCODE"));
					
					JSONArray tradeAccounts = userObj.getJSONArray("TRADEACCOUNTS");
					for(int i=0; i<tradeAccounts.length(); i++){
						TradeAccount account = new TradeAccount();
						JSONObject jsonAccount = tradeAccounts.getJSONObject(i);
						account.setCode(jsonAccount.getString("ACCOUNT"));
						account.setType(jsonAccount.getInt("JYSCODE"));
						account.setDecimals(jsonAccount.getInt("MARKETCODE"));
						
						result.getUser().getTradeAccounts().add(account);
					}
					
					
				}
				
		
			}
			
		}catch(Exception e){
			e.printStackTrace();
			result.setRetCode(-1);
			result.setMessage("解析出错");
		}
		
		return result;
		
	}
	
	/**
	 * Reads only RESPCODE and RESPMESSAGE, for replies whose success carries no payload; a
	 * RESPCODE that cannot be read as an int throws and becomes -1.
	 */
	public LoginResponse parseResultCode(String json){
		LoginResponse result = new LoginResponse();
		try{
			JSONObject root = new JSONObject(json);
			if(root == null){
				result.setRetCode(-1);
				result.setMessage("数据出错,RESP为空");
			}else{
				
				result.setRetCode(root.getInt("RESPCODE"));
				result.setMessage(root.getString("RESPMESSAGE"));
			}
			
		}catch(Exception e){
			e.printStackTrace();
			result.setRetCode(-1);
			result.setMessage("解析出错");
		}
		
		return result;
		
	}
	
	/**
	 * Uses the keys code, msg and hasTrade rather than the retCode and retMessage of the RCOD
	 * parsers, and has no try block, so any exception reaches the caller.
	 */
	public HashMap<String, String> parseTradeCheckMap(Element root){
		HashMap<String, String> result = new HashMap<String, String>();
		Element rep = (Element)root.getElementsByTagName("REP").item(0);
		if(rep == null){
			result.put("code", "-1");
			result.put("msg", "服务器返回数据为空");
			return result;
		}
		String rcod = getChildValue(rep, "RCOD");
		String desc = getChildValue(rep, "DESC");
		result.put("code", rcod);
		result.put("msg", desc);
		
		if("0".equals(rcod)){
			String rst = getChildValue(rep, "RST");
			result.put("hasTrade", rst);
		}
		return result;
	}
}
