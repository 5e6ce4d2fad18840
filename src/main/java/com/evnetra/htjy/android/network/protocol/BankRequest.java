/*
 * Sends bank-fund operations as JSON to the trade server and turns the replies into result maps.
 * Each query method fills a parameter map, serialises it with buildRequestFromMap under an
 * operation name, and posts it through the inherited store to AppConfig.tradeServer, passing the
 * same name again. Each parse method starts from parseResponse, which sets "result" and "message",
 * and adds operation-specific keys only when "result" is true. An exception while extracting those
 * keys replaces the whole map with a generic error map from a new TradeRequest. openBankList also
 * stores the bank lists on the application's market data and starts the Bank screen.
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Context;
import android.content.Intent;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.activity.trade.htny.Bank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankRequest extends BaseRequest{
	Context context;
	/**
	 * Application object that openBankList uses to reach the trade market data.
	 */
	MyApplication app;
	public BankRequest(Context context) {
		super(context);
		this.context=context;
		app=(MyApplication) context.getApplicationContext();
	}
	
	/**
	 * args[0] is the bank id and args[1] the password; a shorter array throws
	 * ArrayIndexOutOfBoundsException before anything is sent.
	 */
	public JSONObject queryBankFunds(String[] args){
		HashMap<String,String>map=new HashMap<String,String>();
		map.put("PWD", args[1]);
		map.put("BANK_ID", args[0]);
		return store.postJson(buildRequestFromMap(map,"money_bankfunds"), AppConfig.tradeServer, "money_bankfunds");
	}
	
	public HashMap<String, Object> parseBankFunds(JSONObject rep){
		HashMap<String,Object>result=parseResponse(rep);
		if((Boolean) result.get("result")){
			try{
				result.put("result", true);
				JSONObject jsonObject=rep.getJSONObject("MMTS").getJSONObject("REP");
				// On success, "resource" holds a display string with the bank balance appended
				// exactly as the server sent it.
				String bankFund="银行余额: "+jsonObject.getString("BANK_FUNDS");
				result.put("resource", bankFund);
			}catch(Exception e){
				e.printStackTrace();
				result=new TradeRequest(context).errorResult();
			}
		}
		
		return result;
	}
	
	/**
	 * args[0] and args[1] are the start and end times, and args[2] is the starting record number;
	 * the record count is sent empty, and the sort field is MID with ISDESC set to "1".
	 */
	public JSONObject queryIomRecords(String[]args){
		HashMap<String,String> param=new HashMap<String,String>();
		param.put("ST", args[0]); 
		param.put("ET", args[1]); 
		param.put("STARTNUM", args[2]); 
		param.put("RECCNT", "");
		param.put("SORTFLD", "MID"); 
		param.put("ISDESC", "1"); 
		JSONObject jsonObject=store.postJson(buildRequestFromMap(param,"money_iom_query"), AppConfig.tradeServer, "money_iom_query");
		return jsonObject;
	}
	
	/**
	 * Builds one row per distinct MID, in the order received: MID, TD, BANK_NAME, type label,
	 * amount text, status and remark. A later record with a MID already seen is skipped. A missing
	 * RESULTLIST or REC is caught and leaves the list empty, but the IMS, OMS and TTLREC fields
	 * must exist, or the whole call falls back to the error map.
	 */
	public HashMap<String, Object> parseIomRecords(JSONObject rep){
		HashMap<String,Object>result=parseResponse(rep);
		if((Boolean) result.get("result")){
			try{
				JSONObject jsonObject=rep.getJSONObject("MMTS").getJSONObject("REP");
				result.put("result", true);
				List<String>ids=new ArrayList<String>();
				ArrayList<Object>results=new ArrayList<Object>();
				int listLength=0;
				JSONArray recsArray=null;
				try {
					recsArray = jsonObject.getJSONObject("RESULTLIST").getJSONArray("REC");
					listLength=recsArray.length();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				String totalInAmount=jsonObject.getString("IMS");
				String totalOutAmount=jsonObject.getString("OMS");
				String totalCount=jsonObject.getString("TTLREC");

				String [] hrecords=new String[2];
				
				List<List<String>>drecords=new ArrayList<List<String>>();
				JSONObject record=null;
				String recordId=null;
				String amount=null;
				List<String>temp=null;
				String type="";
				double totalOutMoney=0;
				double totalInMoney=0;
				int outNum=0;
				int inNum=0;
				String status="";
				for(int i=0;i<listLength;i++){
					record=recsArray.getJSONObject(i);
					temp=new ArrayList<String>();
					recordId=record.getString("MID");
					if(!ids.contains(recordId)){
						ids.add(recordId);
						temp.add(recordId);
						temp.add(record.getString("TD"));
						temp.add(record.getString("BANK_NAME"));
						String tt=record.getString("TT");
						amount=record.getString("AM");
						// Thousands separators are removed before parsing, so "1,200.50" adds
						// 1200.5; a non-numeric amount throws and yields the error map.
						double am=Double.valueOf(amount.replace(",", ""));
						type="";
						status=record.getString("TS");
						String reason=record.getString("REM");//备注
						// A TT of "I" or "O" sets the label, and any other code leaves it empty;
						// only rows whose status equals the success text are counted and summed.
						if("I".equals(tt)){
							type="入金";
							if("成功".equals(status)){
								inNum++;
								totalInMoney+=am;
							}
						}
						if("O".equals(tt)){
							type="出金";
							if("成功".equals(status)){
								outNum++;
								totalOutMoney+=am;
							}
						}
						temp.add(type);//出入金类型
						temp.add(amount);//金额--
						temp.add(status);//交易状态
						temp.add(reason);//备注
						drecords.add(temp);
					}
				}
				//4笔；共计0.00元
				hrecords[0]=outNum+"笔"+"; 共计 "+totalOutAmount+"元";
				hrecords[1]=inNum+"笔"+"; 共计 "+totalInAmount+"元";
				
				results.addAll(drecords);
				// innum, outnum, totalInMoney and totalOutMoney come only from the rows in this
				// reply, whereas totalInAmount, totalOutAmount and totalCount are the server's own
				// strings.
				result.put("resource", results);
				result.put("innum", inNum);
				result.put("outnum", outNum);
				
				result.put("totalOutAmount", totalOutAmount);
				result.put("totalInAmount", totalInAmount);
				result.put("totalCount", totalCount);
				
				result.put("totalOutMoney", totalOutMoney);
				result.put("totalInMoney", totalInMoney);
				
			}catch(Exception e){
				e.printStackTrace();
				result=new TradeRequest(context).errorResult();
			}		}
		
		return result;
	}
	
	/**
	 * args holds TYPE, BANK_ID, AMOUNT and PWD in that order.
	 */
	public JSONObject transferMoney(String[]args){
		HashMap<String,String> param=new HashMap<String,String>();
		param.put("TYPE", args[0]);
		param.put("BANK_ID", args[1]);
		param.put("AMOUNT", args[2]); 
		param.put("PWD", args[3]); 
		JSONObject jsonObject=store.postJson(buildRequestFromMap(param,"money_transfer"), AppConfig.tradeServer, "money_transfer");
		return jsonObject;
	}
	
	/**
	 * Returns only the status from parseResponse; no reply fields are added.
	 */
	public HashMap<String, Object> parseTransferResult(JSONObject rep){
		HashMap<String,Object>result=parseResponse(rep);
		return result;
	}

	/**
	 * 跨行资金划转
	 * @param args  {AMT 划转金额,
	 * 				INOUTSTART I入金,
	 * 				AMOUNTDATE 转账日期,
	 * 				PERSONNAME 姓名,
	 * 				BANKNAME 开户行名称,
	 * 				OUTACCOUNT 银行卡号,
	 * 				PWD 密码}
	 */
	public JSONObject crossBankTransfer(String[]args){
		HashMap<String,String> param=new HashMap<String,String>();
		// The bank id is fixed here, so the seven args fill only the remaining fields, in the
		// documented order.
		param.put("BANK_ID", "006");
		param.put("AMT", args[0]);
		param.put("INOUTSTART", args[1]);
		param.put("AMOUNTDATE", args[2]); 
		param.put("PERSONNAME", args[3]);
		param.put("BANKNAME", args[4]);
		param.put("OUTACCOUNT", args[5]);
		param.put("PWD", args[6]);
		JSONObject jsonObject=store.postJson(buildRequestFromMap(param,"hxb_crossbank_transfer"), AppConfig.tradeServer, "hxb_crossbank_transfer");
		return jsonObject;
	}

	public HashMap<String, Object> parseCrossBankResult(JSONObject rep){
		HashMap<String,Object> result = parseResponse(rep);
		return result;
	}

	/**
	 * args[0] is the old password and args[1] the new one; both key names contain PWD, so
	 * buildRequest masks them in the log.
	 */
	public JSONObject changePassword(String[]args){
		HashMap<String,String> param=new HashMap<String,String>();
		param.put("OPWD", args[0]);
		param.put("NPWD", args[1]);
		JSONObject jsonObject=store.postJson(buildRequestFromMap(param,"money_modpwd"), AppConfig.tradeServer, "money_modpwd");
		return jsonObject;

	}

	public HashMap<String, Object> parsePasswordResult(JSONObject rep){
		HashMap<String,Object> result = parseResponse(rep);
		return result;
	}
	/**
	 * Sends no parameters beyond the session fields that buildRequest adds.
	 */
	public JSONObject queryMarketFunds(){
		HashMap<String,String> param=new HashMap<String,String>();
		JSONObject jsonObject=store.postJson(buildRequestFromMap(param,"money_marketfundsinfo_query"), AppConfig.tradeServer,"money_marketfundsinfo_query");
		return jsonObject;
	

	}
	/**
	 * Record 0 must be the trading account summary: its five values go to marketCaptialList_1, and
	 * its five labels open marketCaptialAttrs. Every later record is a bank account that adds
	 * eight values to marketCaptialList_2 and eight labels, the first label being the marker
	 * "change" paired with the bank name. For two records the sizes are 5, 8 and 13, so entry k of
	 * list 2 lines up with label k+5. With no records, list 1 stays null.
	 */
	public HashMap<String, Object> parseMarketFunds(JSONObject rep){
		HashMap<String,Object>result=parseResponse(rep);
		if((Boolean) result.get("result")){
			try{
				JSONObject jsonObject=rep.getJSONObject("MMTS").getJSONObject("REP");
				JSONArray recList=jsonObject.getJSONObject("RESULTLIST").getJSONArray("REC");
				int listLength=recList.length();

				ArrayList<String> marketCaptialList_1=null,marketCaptialList_2=new ArrayList<String>();
				ArrayList<String> marketCaptialAttrs=new ArrayList<String>();
				String value="";
				for(int i=0;i<listLength;i++){
					JSONObject  hes=recList.getJSONObject(i);
					if(0==i){
						marketCaptialAttrs.add("交易账号:");
						marketCaptialAttrs.add("期初权益:");
						marketCaptialAttrs.add("当日出入金:");
						marketCaptialAttrs.add("当前可出金额:");
						marketCaptialAttrs.add("可用资金:");
					 	marketCaptialList_1=new ArrayList<String>();
						marketCaptialList_1.add(hes.getString("FIRMID"));//交易账号
						marketCaptialList_1.add(hes.getString("EQ"));//期初权益
						marketCaptialList_1.add(hes.getString("IOF"));//当日出入金
						marketCaptialList_1.add(hes.getString("COM"));//当前可出金额
						marketCaptialList_1.add(hes.getString("UF"));//可用资金
					}else{
						//银行资金 起始位置从1开始
						marketCaptialList_2.add(hes.getString("BANK_NAME"));
						marketCaptialAttrs.add("change");
						marketCaptialList_2.add(hes.getString("BANK_ACCOUNT"));
						marketCaptialAttrs.add("银行账号:");
						marketCaptialList_2.add(hes.getString("BANK_NAME"));
						marketCaptialAttrs.add("银行:");
						value=hes.getString("AP");
						// An AP of "V" maps to the virtual account and "M" to the main account;
						// any other value, including empty, is shown as a secondary account.
						if("V".equals(value)){
							value="虚拟账户";
						}else if("M".equals(value)){
							value="主账户";
						}else{
							value="次账户";
						}
						marketCaptialList_2.add(value);
						marketCaptialAttrs.add("账户属性:");
						marketCaptialList_2.add(hes.getString("EQ"));//期初权益
						marketCaptialAttrs.add("期初权益:");
						marketCaptialList_2.add(hes.getString("IOF"));//当日出入金
						marketCaptialAttrs.add("当日出入金:");
						marketCaptialList_2.add(hes.getString("COM"));//当前最大可出金额
						marketCaptialAttrs.add("当前最大可出金额:");
						marketCaptialList_2.add(hes.getString("FIF"));
						marketCaptialAttrs.add("在途资金:");
					}
				}
				result.put("marketCaptialList_1", marketCaptialList_1);
				result.put("marketCaptialList_2", marketCaptialList_2);
				result.put("marketCaptialAttrs", marketCaptialAttrs);
			}catch(Exception e){
				e.printStackTrace();
				result=new TradeRequest(context).errorResult();
			}
		}
		return result;
	}

	public JSONObject queryUserInfo(int taskId){
		HashMap<String,String> param=new HashMap<String,String>();
		JSONObject jsonObject=store.postJson(buildRequestFromMap(param,"money_userinfo_query"), AppConfig.tradeServer, "money_userinfo_query");
		return jsonObject;
	}
	
	/**
	 * Collects six parallel lists, one entry per REC record in order, so index i of each list
	 * refers to the same bank; a missing RESULTLIST or REC leaves them empty and sets hasbank to
	 * false.
	 */
	public HashMap<String, Object> openBankList(JSONObject rep){
		HashMap<String,Object>result=parseResponse(rep);
		if((Boolean) result.get("result")){
			try{
				JSONObject jsonObject=rep.getJSONObject("MMTS").getJSONObject("REP");
				String format=jsonObject.getString("FUNDS_PWD");
				JSONArray recs=null;
				int len=0;
				try{
					recs=jsonObject.getJSONObject("RESULTLIST").getJSONArray("REC");
					len=recs.length();
				}catch(Exception e){
					e.printStackTrace();
				}
				ArrayList<String>bankNames=new ArrayList<String>();
				ArrayList<String>bankIds=new ArrayList<String>();
				ArrayList<String>opis=new ArrayList<String>();
				ArrayList<String>ipis=new ArrayList<String>();
				ArrayList<String>bbis=new ArrayList<String>();
				ArrayList<String>periods=new ArrayList<String>();
				
				JSONObject rec=null;
				String outInfo,inInfo,balanceInfo;
				for(int i=0;i<len;i++){
					rec=recs.getJSONObject(i);
					bankIds.add(rec.getString("BANK_ID"));
					bankNames.add(rec.getString("BANK_NAME"));
					outInfo=rec.getString("OPI");
					inInfo=rec.getString("IPI");
					balanceInfo=rec.getString("BBI");
					periods.add(rec.getString("ST")+"--"+rec.getString("ET"));
					opis.add(outInfo);
					ipis.add(inInfo);
					bbis.add(balanceInfo);
				}
				
				Intent intent=new Intent(context,Bank.class);
				if(bankIds.size()==0)
					intent.putExtra("hasbank", false);
				else
					intent.putExtra("hasbank", true);
				// A FUNDS_PWD of "Y" sends format false and "N" sends format true; any other value
				// adds no format extra.
				if("Y".equals(format))
					intent.putExtra("format", false);//false 需要输入资金密码
				else if("N".equals(format))
					intent.putExtra("format", true);
				// The lists are stored before startActivity, so they are already on the shared
				// market data when the Bank screen starts.
				app.getNyTrade().getMarketData().setBankNames(bankNames);
				app.getNyTrade().getMarketData().setBankIds(bankIds);
				app.getNyTrade().getMarketData().setInInfos(ipis);
				app.getNyTrade().getMarketData().setBalanceInfos(bbis);
				app.getNyTrade().getMarketData().setOutInfos(opis);
				app.getNyTrade().getMarketData().setPeriods(periods);
				context.startActivity(intent);
			}catch(Exception e){
				e.printStackTrace();
				result=new TradeRequest(context).errorResult();
			}
		}
		return result;
	}
	
}
