/*
 * Builds trade-server requests and turns their JSON replies into rows for display. Each query or
 * order method fills a HashMap of protocol fields, serialises it with buildRequestFromMap under a
 * protocol name and posts it with store.postJson to AppConfig.tradeServer, returning the raw
 * JSONObject. The matching parse method first runs parseResponse and, only when its "result" entry
 * is true, walks MMTS, REP, RESULTLIST and REC to build string lists or entity objects. Several
 * parsers also write into the application's shared market data (grid, holdings, firm info,
 * commodity tables). The trade, order and holding parsers read commodity names from the symbol map
 * that parseCommodities fills, so names resolve only once that map is filled.
 */
package com.evnetra.htjy.android.network.protocol;

import android.annotation.SuppressLint;
import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.entity.account.HoldItem;
import com.evnetra.htjy.android.entity.account.HoldTotalItem;
import com.evnetra.htjy.android.entity.account.list.OrderItem;
import com.evnetra.htjy.android.util.DialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易接口请求处理类
 */
@SuppressLint("DefaultLocale")
public class TradeRequest extends BaseRequest
{
	/**
	 * Kept so that parseOrderRecords, parseMyOrders and parseFirmInfo can build a fresh
	 * TradeRequest for errorResult, and so that parseFirmInfo and parseCommodities can reach the
	 * application object again.
	 */
	Context context;
	/**
	 * Cached application object. Every parser reaches the shared market data and session through
	 * app.getNyTrade().
	 */
	MyApplication app;
	
	/**
	 * The context must belong to an application whose application context is a MyApplication.
	 * Otherwise the cast below throws ClassCastException when the object is built.
	 */
	public TradeRequest(Context context) {
		super(context);
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
	}

	/**
	 * 查询委托明细
	 * 
	 * @param orderNo 订单号（空表示查询全部）
	 * @return
	 */
	public JSONObject queryOrderDetail(String orderNo)
	{
		// Sends the "order_wd" protocol. The serial number and password fields go out empty, as in
		// every request in this class, and an empty orderNo asks for all orders.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("ORDER_NO", orderNo); // 订单号（空表示查询全部）
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "order_wd");
		return store.postJson(requestBody, AppConfig.tradeServer, "order_wd");
	}

	/**
	 * 查询挂单成交明细
	 * 
	 * @param orderNo	订单号（空表示查询全部）
	 * @return
	 */
	public JSONObject queryOrderList(String orderNo)
	{
		// Same field set as queryOrderDetail, but sent under "order_list_wd", so the server
		// returns listing and match details rather than order details.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("ORDER_NO", orderNo); // 订单号（空表示查询全部）
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "order_list_wd");
		return store.postJson(requestBody, AppConfig.tradeServer, "order_list_wd");
	}

	/**
	 * 撤销止损止盈委托
	 * 
	 * @param commodityId
	 *            商品代码
	 * @param holdingId
	 *            持仓id
	 * @param type
	 *            1止损2止盈
	 * @return
	 */
	public JSONObject withdrawLossProfit(String commodityId, String holdingId,
			String type)
	{
		// The holding id, the commodity and the type code ("1" or "2") must match the values that
		// setLossProfit sent, so that the server can find which stop to withdraw.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("H_ID", holdingId); // 持仓id
		m.put("COMMODITY_ID", commodityId); // 商品代码
		m.put("TYPE", type); // 1止损2止盈
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "withdraw_loss_profit");
		return store.postJson(requestBody, AppConfig.tradeServer, "withdraw_loss_profit");
	}

	/**
	 * Thin wrapper that exposes the inherited parseResponse to callers. The JSON body is not read
	 * beyond what parseResponse does.
	 */
	public HashMap<String, Object> parseResult(JSONObject json)
	{
		return parseResponse(json);
	}

	/**
	 * 成交查询
	 * 
	 * @param params
	 *            商品代码(为空表示查询所有)、起始位置、买卖方向、开平仓类型(0全部，1开仓，2平仓)
	 * @return
	 */
	public JSONObject queryTrades(String[] params)
	{
		// params is positional and must hold at least four entries: commodity, start position,
		// buy/sell and open/close. A shorter array throws ArrayIndexOutOfBoundsException before
		// any request is built.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("COMMODITY_ID", params[0]); // 商品代码(为空表示查询所有)
		m.put("STARTNUM", params[1]); // 起始位置
		m.put("BUY_SELL", params[2]); // 为1或者其他值表示查询买入成交信息
		m.put("OR_OC", params[3]); // 0表示全部，1表示开仓，2表示平仓
		m.put("MARKET_ID", ""); // 石油、有色、原油
		m.put("LAST_TRADE_ID", ""); // 上一次成交号
		m.put("RECCNT", ""); // 返回记录条数
		m.put("SORTFLD", ""); // 排序字段
		m.put("ISDESC", ""); // 排序类型
		m.put("A_N", ""); // 帐号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "tradequery");
		return store.postJson(requestBody, AppConfig.tradeServer, "tradequery");
	}


	/**
	 * 解析成交记录
	 * 
	 * @param json
	 * @return
	 */
	public HashMap<String, Object> parseTradeRecords(JSONObject json)
	{
		// The body is read only when parseResponse reports success. A failed response is returned
		// unchanged, without a "resource" entry.
		HashMap<String, Object> result = parseResponse(json);
		if ((Boolean) result.get("result"))
		{
			try
			{
				// Descends through the MMTS and REP wrappers. If either is missing, the outer
				// catch replaces the whole result with errorResult.
				JSONObject obj = json.getJSONObject("MMTS");
				obj = obj.getJSONObject("REP");
				int recordcount = 0;
				JSONArray array = null;
				List<String> resultIds = new ArrayList<String>();
				List<String> resultNames = new ArrayList<String>();

				// A reply without RESULTLIST or REC is treated as zero records rather than as an
				// error, so the caller gets an empty "resource" list.
				try
				{
					JSONObject objtemp = obj.getJSONObject("RESULTLIST");
					array = objtemp.getJSONArray("REC");
					recordcount = array.length();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					recordcount = 0;
				}
				// Each row is a positional list of 11 strings: trade no, name, side label,
				// quantity, price, close P/L, fee, order no, holding no, listing/delist label and
				// time. The order matters to anything that reads these rows by index.
				ArrayList<ArrayList<String>> resource = new ArrayList<ArrayList<String>>();
				ArrayList<String> content;
				for (int i = 0; i < recordcount; i++)
				{
					JSONObject obj2 = array.getJSONObject(i);
					content = new ArrayList<String>();
					String id = obj2.getString("TR_N");
					String name = "";
					resultIds.add(id);
					content.add(id); // 成交号
					String coId = obj2.getString("CO_I");
					// The name comes from the shared symbol map keyed by commodity code. The raw
					// CO_I code is not added to the row.
					name = app.getNyTrade().getMarketData().getSymbolNames().get(coId);
					content.add(name); // 商品名称
					// Any TY other than "1" is shown as the sell label, so an unexpected code
					// still produces a row.
					if ("1".equals(obj2.getString("TY")))
						content.add("购入"); // 1:买入 2:卖出
					else
						content.add("售出");
					content.add(obj2.getString("QTY")); // 成交数量

					content.add(DialogUtil.formatDecimal(obj2.getString("PR"))); // 成交价格
					// Close P/L appears only when the market status is neither 0 nor 3, the
					// quote's buy price is not "--", and the status is not 1. In every other case
					// "--" is shown. Because && short-circuits, the quote map is looked up only
					// when the status is not 0 or 3.
					int e_type = app.getNyTrade().getMarketData().getMarketStatus();
					if(e_type!=0&&e_type!=3
							&&!app.getNyTrade().getMarketData().getQuotes().get(coId).get("buy").equals("--"))
					{
						if(e_type == 1)
							content.add("--"); 
						else
							content.add(DialogUtil.formatDecimal(obj2.getString("LIQPL"))); // 平仓盈亏
					}
					else
						content.add("--");
					// The fee is negated for display. For example, COMM "2.5" becomes -2.5 and is
					// then passed to DialogUtil.formatDecimal. A non-numeric COMM throws
					// NumberFormatException, which the outer catch turns into errorResult.
					content.add(DialogUtil.formatDecimal(String.valueOf(Double
							.valueOf(obj2.getString("COMM")) * -1))); // 手续费
					content.add(obj2.getString("OR_N")); // 委托号
					content.add(obj2.getString("HL_N")); // 持仓号
					content.add("1".equals(obj2.getString("SE_F")) ? "摘牌"
							: "转让"); // 1=摘牌 2=转让
					content.add(obj2.getString("TI")); // 成交时间
					resource.add(content);
				}
				result.put("resource", resource);

			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Any failure while building a row discards the rows already built and returns the
				// base error result instead.
				result = errorResult();

			}
		}
		return result;
	}

	/**
	 * params is positional and index 0 is never read. Entries 1 to 5 are open/close, buy/sell,
	 * price type, order status and start position, so the array needs at least six entries. RECCNT
	 * "0" asks for every record, and ISDESC "0" asks for ascending order.
	 */
	public JSONObject queryMyOrders(String[] params)
	{
		HashMap<String, String> m = new HashMap<String, String>();

		m.put("OR_OC", params[1]); // 1-开仓 2-平仓
		m.put("BUY_SELL", params[2]); // 1－买入 2－卖出
		m.put("OR_TP", params[3]); // 0-指价 1-市价
		m.put("OR_ST", params[4]); // 1-已委托 2-委托成交 3-委托取消 4-部分成交 5-部分成交后撤单
		m.put("STARTNUM", params[5]); // 起始位置
		m.put("ORDER_NO", ""); // 委托号（单笔查询时）
		m.put("MARKET_ID", ""); // 市场号
		m.put("RECCNT", "0"); // 返回记录数(0为查询所有值)
		m.put("SORTFLD", ""); // 排序字段
		m.put("ISDESC", "0"); // 降序(1),升序(0)
		m.put("UT", ""); // 用户类型
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "my_order_query");
		return store.postJson(requestBody, AppConfig.tradeServer, "my_order_query");
	}
	
	/**
	 * Like parseTradeRecords, this builds positional rows. It also stores the record count as a
	 * string under "recordcount" and hands the finished rows to the shared market data as the
	 * grid.
	 */
	public HashMap<String, Object> parseMyOrders(JSONObject json)
	{
		HashMap<String, Object> result = parseResponse(json);
		if ((Boolean) result.get("result")){
			 try{
				 JSONObject obj = json.getJSONObject("MMTS");
				 obj = obj.getJSONObject("REP");
				 int recordcount = 0;
				 JSONArray array = null;
				try
				{
					JSONObject objtemp = obj.getJSONObject("RESULTLIST");
					array = objtemp.getJSONArray("REC");
					recordcount = array.length();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					recordcount = 0;
				}	     
				 // The count comes from REC's length, before any row is built, and is 0 when
				 // RESULTLIST or REC is absent.
				 result.put("recordcount", String.valueOf(recordcount));
				 ArrayList<ArrayList<String>> resource = new ArrayList<>();
				 ArrayList<String> content;
				 for(int i=0; i<recordcount; i++){
				   JSONObject obj2 = array.getJSONObject(i);
				   content = new ArrayList<String>();
				   content.add(obj2.getString("OR_N"));   //委托号
				   
				   String coId = obj2.getString("CO_I");
				   String coName = app.getNyTrade().getMarketData().getSymbolNames().get(coId);
				   content.add(coName); // 商品名称
				   
				   if("1".equals(obj2.getString("TYPE")))
					   content.add("购入"); // 1:买入 2:卖出
				   else
					   content.add("售出");
				   content.add(obj2.getString("QTY")); 	//委托数量
				   content.add(DialogUtil.formatDecimal(obj2.getString("PRI")));  //委托价格
				   
				   // A stop price that parses to zero means no stop is set and is shown as "--".
				   // For example, "0.00" gives "--" while "12.5" is formatted. A non-numeric value
				   // throws, and the outer catch turns that into errorResult.
				   String stopLoss = obj2.getString("STOP_LOSS");
				   if(Double.valueOf(stopLoss) == 0)
					   content.add("--");
				   else
					   content.add(DialogUtil.formatDecimal(stopLoss));  //止损价格
				   
				   String stopProfit = obj2.getString("STOP_PROFIT");
				   if(Double.valueOf(stopProfit) == 0)
					   content.add("--");
				   else
					   content.add(DialogUtil.formatDecimal(stopProfit));  //止盈价格
				   content.add(DialogUtil.formatDecimal(obj2.getString("F_MAR"))); //冻结保证金
				   content.add(DialogUtil.formatDecimal(obj2.getString("F_FEE"))); //冻结费用
					
				   String sta = obj2.getString("STA");
				   // Maps status codes 1 to 5 to their labels. Any other code adds null to the
				   // row, which keeps the column count fixed.
				   sta = "1".equals(sta)?"已委托":"2".equals(sta)?"已成交":"3".equals(sta)?"已撤单":"4".equals(sta)?"部分成交":"5".equals(sta)?"部分成交后撤单":null;
				   content.add(sta);	//委托状态 1：已委托  2：已成交 3：已撤单  4：部分成交 5：部分成交后撤单
				   content.add("1".equals(obj2.getString("O_T"))?"市价委托":"指价委托");	//委托类型 1：市价  0：指价 
				   content.add("1".equals(obj2.getString("SE_F"))?"摘牌":"转让");	//转让或摘牌 1：摘牌  2：转让 
				   // H_NO is optional in the reply. A missing key is caught on its own, so the row
				   // still gets "--" instead of the whole parse failing.
				   try{
					   content.add(obj2.getString("H_NO"));  //持仓号
				   }catch(JSONException e){
					   e.printStackTrace();
					   content.add("--");
				   }
				   // Validity days is always the fixed same-day label and is not read from the
				   // reply.
				   content.add("当日有效");  //有效天数	
				   // The CO_ID field is used as the validity date, and an empty string is shown as
				   // "--".
				   String coId2 = obj2.getString("CO_ID");
				   String validityDate = coId2.equals("")?"--":coId2;
				   content.add(validityDate);	//有效日期
				   content.add(obj2.getString("T_QTY"));    //已成交数量
				   resource.add(content);  
				 }
				 result.put("resource", resource);
				 // The shared grid is replaced only after every row parses. On an exception it
				 // keeps its previous contents.
				 app.getNyTrade().getMarketData().setGrid(resource);

				}catch(Exception e){
				      e.printStackTrace();
					// A new TradeRequest is built here just to obtain errorResult. Its result
					// replaces the partially filled map.
					result = new TradeRequest(context).errorResult();  
					
				}	           
		}		 	
		
		return result;	
		
		
	}

	
	/**
	 * 设置止损止盈
	 * 
	 * @param commodityId
	 *            商品代码
	 * @param holdingId
	 *            持仓id
	 * @param flag
	 *            true买入
	 * @param stopLoss
	 *            止损价格
	 * @param stopProfit
	 *            止赢价格
	 * @return
	 */
	public JSONObject setLossProfit(String commodityId, String holdingId,
			boolean flag, String stopLoss, String stopProfit)
	{
		// TY carries the side as "1" for buy (flag true) or "2" for sell. The stop-loss and
		// take-profit prices go out as given.
		HashMap<String, String> m = new HashMap<String, String>();

		m.put("H_ID", holdingId); // 持仓id
		m.put("TY", flag ? "1" : "2"); // 1买入2卖出
		m.put("COMMODITY_ID", commodityId); // 商品ID
		m.put("STOP_LOSS", stopLoss); // 止损价格
		m.put("STOP_PROFIT", stopProfit); // 止盈价格
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "set_loss_profit");
		return store.postJson(requestBody, AppConfig.tradeServer, "set_loss_profit");
	}

	/**
	 * 解析设置止损止盈的结果
	 * 
	 * @param json
	 * @return
	 */
	public HashMap<String, Object> parseOperation(JSONObject json)
	{
		// Used for operation replies such as setLossProfit and withdrawLossProfit. It only reports
		// success or failure through parseResponse.
		return parseResponse(json);
	}

	/**
	 * 下限价单
	 * 
	 * @param flag
	 *            true买入
	 * @param commodityId
	 *            商品id
	 * @param price
	 *            买入或者卖出价格
	 * @param amount
	 *            买入或者卖出量
	 * @param stopLoss
	 *            止损价
	 * @param stopProfit
	 *            止盈价
	 * @return
	 */
	public JSONObject placeLimitOrder(String commodityId,boolean flag, String price,
			String amount,String stopLoss,
			String stopProfit)
	{
		// The current session's account number is sent as OTHER_ID. VALIDITY_TYPE is fixed to "0",
		// so callers cannot choose the validity.
		HashMap<String, String> m = new HashMap<String, String>();

		m.put("BUY_SELL", flag ? "1" : "2"); // 1:买入 2:卖出
		m.put("COMMODITY_ID", commodityId); // 交易商品ID
		m.put("PRICE", price); // 价格-指价时有效,0-市价
		m.put("QTY", amount); // 数量
		m.put("OTHER_ID", app.getNyTrade().getSession().getAccountNo()); // 客户帐号-管理员下单有效
		m.put("STOP_LOSS", stopLoss); // 止损价格
		m.put("STOP_PROFIT", stopProfit); // 止赢价格
		m.put("VALIDITY_TYPE", "0"); // 委托有效类型
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "order_x");
		return store.postJson(requestBody, AppConfig.tradeServer, "order_x");

	}

	/**
	 * 提交本地停止委托
	 * 
	 * @param commodityId
	 *            商品代码
	 * @param flag
	 *            true买入
	 * @param amount
	 *            数量
	 * @param closeMode
	 *            平仓方式 0-即时平仓，1－轧差平仓
	 * @param holdingId
	 *            持仓id
	 * @param increaseNum
	 *            指定止损点数
	 * @param price
	 *            价格
	 * @return
	 */
	public JSONObject placeSingleOrder(String commodityId, boolean flag,
			String amount, String increaseNum, boolean remark, String closeMode,
			String holdingId, String price)
	{
		// remark true sends SETTLE_BASIS "1" (open) and false sends "2" (close). HOLDING_ID is
		// sent either way.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("BUY_SELL", flag ? "1" : "2"); // 1:买 2:卖
		m.put("COMMODITY_ID", commodityId); // 交易商品ID
		m.put("PRICE", price); // 价格-指价时有效,0-市价
		m.put("QTY", amount); // 数量
		m.put("OTHER_ID", app.getNyTrade().getSession().getAccountNo()); // 客户帐号
		m.put("SETTLE_BASIS", remark ? "1" : "2"); // 交易类别:开仓 : 1,平仓 : 2
		m.put("CLOSEMODE", closeMode); // 平仓方式:0 即时平仓，1 轧差平仓
		m.put("HOLDING_ID", holdingId); // 平仓委托时有效,为持仓ID
		// An empty increaseNum is sent as "0", so the server always receives a number of points.
		// For example, "" gives "0" and "15" stays "15".
		m.put("DOT_DIFF", increaseNum.length() > 0 ? increaseNum : "0"); // 指定
																			// 止损点数
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "order_s");
		return store.postJson(requestBody, AppConfig.tradeServer, "order_s");
	}

	/**
	 * Builds the "order_list" protocol for listing and delisting. Unlike placeSingleOrder, it
	 * sends no OTHER_ID and no DOT_DIFF. Instead it sends the list id, the pick quantity and
	 * pFlag, which tells a delist ("1") from a plain order ("0").
	 */
	public JSONObject placeListOrder(String commodityId, boolean flag,
			String amount, boolean remark, String closeMode, String holdingId,
			String price, String pFlag, String listId, String listPick)
	{
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("BUY_SELL", flag ? "1" : "2"); // 1:买 2:卖
		m.put("COMMODITY_ID", commodityId); // 交易商品ID
		m.put("PRICE", price); // 价格-指价时有效,0-市价
		m.put("QTY", amount); // 数量
		m.put("SETTLE_BASIS", remark ? "1" : "2"); // 交易类别:开仓 : 1,平仓 : 2
		m.put("CLOSEMODE", closeMode); // 平仓方式:0 即时平仓，1 轧差平仓
		m.put("HOLDING_ID", holdingId); // 平仓委托时有效,为持仓ID
		m.put("LIST_ID", listId); // 挂单ID
		m.put("LIST_PICK", listPick); // 摘牌数量
		m.put("P_F", pFlag); // 是否摘牌 0：不是摘牌，1：是摘牌（摘牌调用本协议）
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "order_list");
		return store.postJson(requestBody, AppConfig.tradeServer, "order_list");
	}

	/**
	 * 提交止损委托
	 * 
	 * @param commodityId
	 *            商品代码
	 * @param flag
	 *            true买入
	 * @param amount
	 *            数量
	 * @param remark
	 *            true开仓 false平仓
	 * @param closeMode
	 * @param holdingId
	 * @param price
	 *            价格
	 * @param isList
	 *            是否挂牌
	 * @return
	 */
	public JSONObject placeTriggerOrder(String commodityId, boolean flag,
			String amount, boolean remark, String closeMode, String holdingId,
			String price, String isList)
	{

		// Sends the "order_mp" protocol. isList is passed through unchanged as "0" or "1", and the
		// side and settle basis follow the same boolean-to-code mapping as the other order
		// methods.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("BUY_SELL", flag ? "1" : "2"); // 1:买 2:卖
		m.put("COMMODITY_ID", commodityId); // 交易商品ID
		m.put("PRICE", price); // 价格
		m.put("QTY", amount); // 数量
		m.put("SETTLE_BASIS", remark ? "1" : "2"); // 交易类别:开仓 : 1,平仓 : 2
		m.put("ISLIST", isList); // 是否挂牌 0不挂牌 1挂牌
		m.put("CLOSEMODE", closeMode); // 平仓方式:0 即时平仓，1 轧差平仓
		m.put("HOLDING_ID", holdingId); // 平仓委托时有效,为持仓ID
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "order_mp");
		return store.postJson(requestBody, AppConfig.tradeServer, "order_mp");
	}

	/**
	 * 解析下市价单返回的结果
	 * 
	 * @param json
	 * @return
	 */
	public HashMap<String, Object> parseOrderResult(JSONObject json)
	{
		// Shares parseResponse with parseOperation. Both only report the outcome and extract no
		// order data.
		return parseResponse(json);
	}

	
	/**
	 * 成交查询
	 * 
	 * @param startNum
	 *            起始编号
	 * @param recCnt
	 *            返回记录数
	 * @param commodityId
	 *            商品代码
	 * @param type
	 *            0所有1买入2售出
	 * @param isDesc
	 *            降序(1),升序(0)
	 * @param sortField
	 *            排序字段
	 * @return
	 */
	public JSONObject querySellBuyRecords(int startNum, String recCnt,
			String commodityId, String type, String isDesc, String sortField)
	{
		// startNum is converted to a string, while every other field is passed through as given.
		// For example, startNum 20 with recCnt "0" asks for every record from position 20.
		HashMap<String, String> m = new HashMap<String, String>();

		m.put("COMMODITY_ID", commodityId); // 商品代码(为空表示查询所有)
		m.put("STARTNUM", String.valueOf(startNum)); // 起始编号
		m.put("RECCNT", recCnt); // 返回记录数 0表示返回全部结果集
		m.put("SORTFLD", sortField); // 排序字段
		m.put("TY", type); // 0所有1买入2售出
		m.put("ISDESC", isDesc); // 降序(1),升序(0)
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "faes_sellingbuying_query");
		return store.postJson(requestBody, AppConfig.tradeServer, "faes_sellingbuying_query");
	}

	/**
	 * 解析成交记录
	 * 
	 * @param json
	 * @param sign
	 * @return
	 */
	public HashMap<String, Object> parseOrderRecords(JSONObject json,
			String sign)
	{
		// Unlike the other parsers, this one builds OrderItem objects. It stores them under the
		// key "RESOUCE", spelled as here, so callers must read that exact key.
		HashMap<String, Object> result = parseResponse(json);

		if ((Boolean) result.get("result"))
		{
			try
			{
				JSONObject obj = json.getJSONObject("MMTS");
				obj = obj.getJSONObject("REP");
				List<OrderItem> orderitems = new ArrayList<OrderItem>();
				JSONObject objtemp = null;
				int recordcount = 0;
				try
				{
					// A missing RESULTLIST or REC leaves objtemp null and the count 0, so the loop
					// below never dereferences it.
					objtemp = obj.getJSONObject("RESULTLIST");
					recordcount = objtemp.getJSONArray("REC").length();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					recordcount = 0;
				}
				for (int i = 0; i < recordcount; i++)
				{
					OrderItem orderitem = new OrderItem();
					JSONObject obj2 = objtemp.getJSONArray("REC").getJSONObject(
							i);
					// Index is 1-based for display. For example, the third REC entry gets index 3.
					// Every item carries the caller's sign unchanged.
					orderitem.setIndex(i + 1);
					orderitem.setSign(sign);
					orderitem.setOrderNo(obj2.getString("OR_N")); // 委托号
					orderitem.setTime(obj2.getString("TIME")); // 下单时间
					orderitem.setOrderType(obj2.getString("ORDER_TYPE")); // 订单状态 1-已委托
																// 2-已经成交
																// 3-已经撤单
																// 4-部分成交
																// 5-部分成交后撤单
					orderitem.setType(obj2.getString("TYPE")); // 下单方式 1-买入 2-卖出
					orderitem.setPrice(obj2.getString("PRI")); // 成交价格
					orderitem.setQuantity(obj2.getString("QTY")); // 下单数量
					orderitem.setUntradedQuantity(obj2.getString("UT_QTY")); // 未成交数量
					orderitem.setTradedQuantity(obj2.getString("T_QTY")); // 成交数量
					orderitem.setTradeId(obj2.getString("TR_I")); // 持仓号
					orderitem.setFrozenMargin(obj2.getString("F_MAR")); // 冻结保证金
					orderitem.setFrozenType(obj2.getString("F_TYPE")); // 委托类型1：市价 0：指价
															// 2止损 3预约 4即时
					orderitems.add(orderitem);
				}
				// The list is stored only if every record parses. Otherwise the outer catch
				// returns errorResult.
				result.put("RESOUCE", orderitems);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = errorResult();
			}
		}
		return result;
	}

	/**
	 * 解析交易请求得到的结果
	 * 
	 * @param json
	 * @return
	 */
	public HashMap<String, Object> parseHoldings(JSONObject json)
	{
		// Builds HoldItem objects for each holding record and stores them under "RESOUCE".
		// "recordcount" holds the raw REC length.
		HashMap<String, Object> result = parseResponse(json);
		if ((Boolean) result.get("result"))
		{
			try
			{
				JSONObject obj = json.getJSONObject("MMTS");
				obj = obj.getJSONObject("REP");
				JSONObject objtemp = null;
				int recordcount = 0;
				try
				{
					objtemp = obj.getJSONObject("RESULTLIST");
					recordcount = objtemp.getJSONArray("REC").length();
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					recordcount = 0;
				}
				ArrayList<HoldItem> resource = new ArrayList<HoldItem>();
				// The count is taken before rows with zero quantity are skipped. For example, five
				// records with two at C_QTY "0" report 5 while only 3 items are stored.
				result.put("recordcount", String.valueOf(recordcount));
				// The Integer.parseInt(String.valueOf(...)) round trip gives back the same int
				// count.
				for (int i = 0; i < Integer.parseInt(String
						.valueOf(recordcount)); i++)
				{
					JSONObject obj2 = objtemp.getJSONArray("REC").getJSONObject(i);
					String type = obj2.getString("TY");
					// Side codes other than "1" or "2" become a null type on the item.
					type = type.equals("1") ? "购入" : type.equals("2") ? "售出"
							: null;
					String commodityid = obj2.getString("CO_I");
					String commodity_name = app.getNyTrade().getMarketData().getSymbolNames().get(commodityid);
					// A holding whose current quantity is exactly "0" is dropped. A value such as
					// "0.0" would not match and would be kept.
					if (obj2.getString("C_QTY").equals("0"))
						continue;
					String holdingId = obj2.getString("H_ID");
					HoldItem holditem = new HoldItem();
					holditem.setCommodityId(commodityid); // 商品id
					holditem.setHoldingId(holdingId); // 持仓ID
					holditem.setCommodityName(commodity_name); // 商品名称
					holditem.setType(type); // 购入售出
					holditem.setCurrentQuantity(obj2.getString("C_QTY")); // 当前数量
					holditem.setHoldingPrice(obj2.getString("H_P")); // 持仓成本
					holditem.setFloatingProfit(obj2.getString("PR")); // 浮动盈亏
					holditem.setCloseProfit("--"); // 平仓盈亏
					holditem.setAvailableQuantity(obj2.getString("F_QTY")); // 可平数量
					holditem.setFrozenQuantity(obj2.getString("O_QTY")); // 操作冻结
					holditem.setStopLoss(DialogUtil.formatDecimal(obj2.getString("STOP_LOSS"))); // 止损
					holditem.setStopProfit(DialogUtil.formatDecimal(obj2.getString("STOP_PROFIT")));// 止盈
					// MAR_RATE is read only when the session version is numerically above 1.3. For
					// example, "1.4" reads it while "1.3" stores an empty string. A non-numeric
					// version throws, and the outer catch turns that into errorResult.
					if (1.3 < Double.valueOf(app.getNyTrade().getSession()
							.getVersion()))
						holditem.setMarginRate(obj2.getString("MAR_RATE")); // 保证金率
					else
						holditem.setMarginRate("");

					holditem.setMargin(DialogUtil.formatDecimal(obj2.getString("MAR")));
					holditem.setOrderTime(DialogUtil.formatTime(obj2.getString("OR_T")));
					
					// The CO_ID field is stored as the validity date without formatting.
					holditem.setValidityDate(obj2.getString("CO_ID")); 
					resource.add(holditem);
				}
				result.put("RESOUCE", resource);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = errorResult();
			}
		}
		return result;
	}
	

	/**
	 * 查询客户持仓明细
	 * 
	 * @param startNum
	 *            起始编号
	 * @param recCnt
	 *            返回记录数
	 * @param commodityId
	 *            商品代码
	 * @return
	 */
	public JSONObject queryHoldingDetail(int startNum, String recCnt,
			String commodityId)
	{
		// MARKET_ID is fixed to "1", and sort fields go out empty. recCnt "0" asks for the whole
		// result set.
		HashMap<String, String> m = new HashMap<String, String>();

		m.put("COMMODITY_ID", commodityId); // 商品代码
		m.put("MARKET_ID", "1"); // 市场ID
		m.put("STARTNUM", String.valueOf(startNum)); // 起始编号
		m.put("RECCNT", recCnt); // 返回记录数 0表示返回全部结果集
		m.put("SORTFLD", ""); // 排序字段
		m.put("ISDESC", ""); // 降序 1，升序 0
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "holding_detail_query");
		return store.postJson(requestBody, AppConfig.tradeServer,
				"holding_detail_query");
	}

	/**
	 * 查询持仓
	 * 
	 * @param startNum
	 *            起始编号
	 * @param commodityId
	 *            商品代码
	 * @return
	 */
	public JSONObject queryHoldings(int startNum, String commodityId)
	{
		// MARKET_ID is fixed to "1", and RECCNT goes out empty.
		HashMap<String, String> m = new HashMap<String, String>();

		m.put("STARTNUM", String.valueOf(startNum)); // 起始编号
		m.put("RECCNT", ""); // 返回记录条数
		m.put("COMMODITY_ID", commodityId); // 商品代码
		m.put("MARKET_ID", "1"); // 石油、有色、原油
		m.put("SORTFLD", ""); // 排序字段
		m.put("SORTFLD", ""); // 排序字段
		m.put("A_N", ""); // 账号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "holding_query");
		return store.postJson(requestBody, AppConfig.tradeServer, "holding_query");
	}

	/**
	 * 解析持仓
	 * 
	 * @param json
	 * @return
	 */
	public HashMap<String, Object> parsePositions(JSONObject json)
	{
		// Builds HoldTotalItem summaries. They are handed to the shared market data through
		// setHoldings and not put into the result map, which carries only "result" data and
		// "recordcount".
		HashMap<String, Object> result = parseResponse(json);
		if ((Boolean) result.get("result"))
		{
			try
			{
				JSONObject obj = json.getJSONObject("MMTS");
				obj = obj.getJSONObject("REP");
				String recordcount = "0";
				JSONObject objtemp = null;
				try
				{
					objtemp = obj.getJSONObject("RESULTLIST");
					recordcount = String.valueOf(objtemp.getJSONArray("REC")
							.length());
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					recordcount = "0";
				}
				ArrayList<String> holding_ids = new ArrayList<String>();
				ArrayList<String> names = new ArrayList<String>();
				// recordcount is kept as a string and counts every REC entry, including
				// zero-quantity rows that are not added.
				result.put("recordcount", recordcount);
				ArrayList<HoldTotalItem> resource = new ArrayList<HoldTotalItem>();
				for (int i = 0; i < Integer.parseInt(recordcount); i++)
				{
					String commodity_name = "";
					ArrayList<String> content = new ArrayList<String>();
					ArrayList<String> total = new ArrayList<String>();
					JSONObject obj2 = objtemp.getJSONArray("REC")
							.getJSONObject(i);
					HoldTotalItem item = new HoldTotalItem();
					// Despite the variable name, the raw commodity code CO_I is stored as the
					// commodity id. No name lookup is done here.
					commodity_name = obj2.getString("CO_I");
					item.setCommodityId(commodity_name);
					item.setFloatingProfit(DialogUtil.formatDecimal(obj2.getString("FL_P")));
					item.setMargin(DialogUtil.formatDecimal(obj2.getString("MAR")));
					String tt = obj2.getString("TY");
					tt = tt.equals("1") ? "购入" : tt.equals("2") ? "售出" : null;
					item.setType(tt);
					item.setQuantity(obj2.getString("QTY"));
					// The averages and available quantity are read only for non-zero quantities,
					// and only those items are added. For example, QTY "0" skips O_A, A_H and
					// F_QTY entirely.
					if (!obj2.getString("QTY").equals("0"))
					{
						item.setOpenAverage(DialogUtil.formatDecimal(obj2.getString("O_A")));
						item.setHoldingAverage(DialogUtil.formatDecimal(obj2.getString("A_H")));
						item.setAvailableQuantity(obj2.getString("F_QTY"));
						resource.add(item);
					}

				}
				// setHoldings runs only after every record has parsed. An exception leaves the
				// previous shared holdings in place.
				app.getNyTrade().getMarketData().setHoldings(resource);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = errorResult();
			}
		}
		return result;
	}

	/**
	 * 查询客户参数
	 * 
	 * @return
	 */
	public JSONObject queryFirmInfo()
	{
		// No fields are sent. The firm is presumably identified by whatever buildRequestFromMap
		// adds.
		HashMap<String, String> m = new HashMap<String, String>();

		byte[] requestBody = buildRequestFromMap(m, "firm_info");
		return store.postJson(requestBody, AppConfig.tradeServer, "firm_info");
	}

	/**
	 * 客户信息解析.
	 * 
	 * @param json
	 *            客户信息总明细
	 * @return 重要信息
	 */
	@SuppressLint("WorldReadableFiles")
	public HashMap<String, Object> parseFirmInfo(JSONObject json)
	{
		// parseResponse sits inside the try here, so any exception, including one from it, yields
		// the result of a fresh TradeRequest's errorResult.
		HashMap<String, Object> result;
		try
		{
			result = parseResponse(json);

			if ((Boolean) result.get("result"))
			{

				JSONObject obj = json.getJSONObject("MMTS"); // 第一层解析

				obj = obj.getJSONObject("REP"); // 第二层解析

				obj = obj.getJSONObject("RESULTLIST"); // 第三层解析

				// Only the first REC entry is used. An empty array throws JSONException and leads
				// to errorResult.
				obj = obj.getJSONArray("REC").getJSONObject(0); // 第四层解析 终成果

				// resource is a positional list of 16 strings that ends up in the shared firm
				// info. Its order (code, balance, date, IOF, total P/L, floating P/L, equity, fee,
				// margin, credit, frozen margin, frozen amount, in+out sum, risk, status label) is
				// what readers index by.
				ArrayList<String> resource = new ArrayList<String>();

				List<String> total = new ArrayList<String>();

				resource.add(obj.getString("FN")); // 客户代码

				String H_Q_S = DialogUtil.formatDecimal(obj.getString("IF"));// 入金额
				String B_Q_S = DialogUtil.formatDecimal(obj.getString("CM"));// 出金额
				String CA_S = DialogUtil.formatDecimal(obj.getString("UF"));// 可用结余

				// add is the sum of the formatted IF and CM values. For example, IF 1000.00 and CM
				// -200.00 give add 800.0.
				String add = String.valueOf(Double.valueOf(H_Q_S)
						+ Double.valueOf(B_Q_S));

				// Runs IOF through BigDecimal.toPlainString and then DialogUtil.formatDecimal, so
				// exponent forms such as "1E+3" become plain digits before display.
				String all_aggregation = DialogUtil.formatDecimal(formatDecimal(obj
						.getString("IOF")));
				String M_S = obj.getString("RM");// 企业当日保证金总额
				// The raw RM string is stored in the shared margin before any formatting. The
				// displayed copies are formatted separately below.
				app.getNyTrade().getMarketData().setMargin(M_S);// 设置企业当日保证金总额
				String F_F = DialogUtil.formatDecimal(obj.getString("OR_F"));// 企业当日委托冻结资金总额
				// The equity value below subtracts formatted RM and OR_F from formatted UF. For
				// example, UF 1000, RM 300 and OR_F 50 give 650.
				app.getNyTrade().getMarketData().setFrozenFunds(F_F);// 设置企业当日委托冻结资金总额
				// 帐户权益 = 可用结余 - 保证金 - 冻结金额
				double E_S = Double.valueOf(CA_S)
						- Double.valueOf(DialogUtil.formatDecimal(obj.getString("RM")))
						- Double.valueOf(DialogUtil.formatDecimal(obj.getString("OR_F")));

				// PL is kept raw. It is added into the balance below and also shown formatted as
				// floating P/L.
				String POL = obj.getString("PL");

				String C_C = DialogUtil.formatDecimal(obj.getString("FEE"));

				// Balance cc = IOF + add + PL - FEE. For example, IOF 5000, add 800, PL 120 and
				// FEE 20 give 5900. The trailing "+ 0" does not change the sum.
				double cc = Double.valueOf(all_aggregation)
						+ Double.valueOf(add) + Double.valueOf(POL)
						- Double.valueOf(C_C) + 0;

				// The balance passes through formatDecimal first, so a double printed in exponent
				// form is turned into plain digits before DialogUtil formats it.
				resource.add(DialogUtil.formatDecimal(formatDecimal(String.valueOf(cc))));

				resource.add(((MyApplication) context
						.getApplicationContext()).getNyTrade().getSession().getTradeDate()); // 当前日期
				resource.add(all_aggregation);

				// Total P/L is always shown as formatted 0.0 and is not read from the reply.
				resource.add(DialogUtil.formatDecimal(String.valueOf(0.0)));// 盈亏总额

				resource.add(DialogUtil.formatDecimal(formatDecimal(POL))); // 浮动盈亏

				resource.add(DialogUtil.formatDecimal(formatDecimal(String.valueOf(E_S)))); // 帐户权益

				// The fee is shown negated by prefixing "-" to the formatted FEE, unless that
				// string is exactly "0.00". For example, "15.00" becomes "-15.00".
				resource.add(DialogUtil.formatDecimal(formatDecimal(!"0.00".equals(C_C) ? "-"
						+ C_C : C_C))); // 手续费用
				// 企业当日保证金总额
				String RM_1 = obj.getString("RM");
				// Margin is read again from RM for display. RM_1 is also the divisor of the risk
				// ratio below.
				resource.add(DialogUtil.formatDecimal(formatDecimal(RM_1)));

				resource.add(DialogUtil.formatDecimal(obj.getString("CD")));// 信用额度

				resource.add(DialogUtil.formatDecimal(formatDecimal(obj
						.getString("OR_F_M"))));// 冻结保证金=买卖止损冻结保证金+挂单委托冻结保证金
				resource.add(DialogUtil.formatDecimal(formatDecimal(obj
						.getString("OR_F_F"))));// 冻结金额=止损冻结金额+挂单委托冻结金额
				// After the in+out sum, the risk ratio is cc / RM * 100 with a "%" suffix, and
				// "0.00%" when RM is zero, which avoids dividing by zero. For example, cc 5900 and
				// RM 2950 give 200 before formatting.
				resource.add(DialogUtil.formatDecimal(formatDecimal(add)));

				// 风险度
				if (Double.valueOf(RM_1) == 0.0)
					resource.add("0.00%");
				else
					resource.add(DialogUtil
							.formatDecimal(String.valueOf(Double.valueOf(cc)
									/ Double.valueOf(RM_1) * 100))
							+ "%");

				// The raw status code is saved to the shared market data before it is mapped to a
				// label.
				String C_STA = obj.getString("C_STA");
				app.getNyTrade().getMarketData().setLastStatus(C_STA);
				String C_STA1 = null;
				// 客户状态 U：未激活 N：正常 F：冻结 D：终止 C：已创建
				if ("U".equals(C_STA))
					C_STA1 = "未激活";
				else if ("N".equals(C_STA))
					C_STA1 = "正常";
				else if ("F".equals(C_STA))
					C_STA1 = "冻结";
				else if ("D".equals(C_STA))
					C_STA1 = "终止";
				else if ("C".equals(C_STA))
					C_STA1 = "已创建";
				// Codes other than U, N, F, D and C leave the label null, which still fills the
				// last position.
				resource.add(C_STA1);
				// Shared firm info is replaced only on success. On failure the previous list
				// stays.
				app.getNyTrade().getMarketData().setFirmInfo(resource);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = new TradeRequest(context).errorResult();
		}

		return result;
	}

	/**
	 * 查询合约
	 * 
	 * @param commodityId
	 *            商品代码
	 * @return
	 */
	public JSONObject queryCommodity(String commodityId)
	{
		// The commodity code is sent as given, and serial number and password go out empty.
		HashMap<String, String> m = new HashMap<String, String>();
		m.put("COMMODITY_ID", commodityId); // 商品代码
		m.put("A_N", ""); // 流水号
		m.put("P_P", ""); // 密码

		byte[] requestBody = buildRequestFromMap(m, "commodity_query");
		return store.postJson(requestBody, AppConfig.tradeServer,
				"commodity_query");

	}

	/**
	 * 解析商品总表
	 * 
	 * @param json
	 * @return
	 */
	public HashMap<String, Object> parseCommodities(JSONObject json)
	{
		// Rebuilds every commodity lookup table from scratch and then publishes each one into the
		// shared market data. Later parsers depend on this for names, details and trading flags.
		HashMap<String, Object> result = parseResponse(json);
		if ((Boolean) result.get("result"))
		{
			try
			{
				// Sets "result" to true again, though this branch is reached only when it is
				// already true.
				result.put("result", true);
				JSONObject obj;
				obj = json.getJSONObject("MMTS");
				obj = obj.getJSONObject("REP");
				// The tables are reset before reading, so a failure part-way leaves these instance
				// fields partly filled. The shared market data is touched only after the loop
				// completes.
				detailRows = new ArrayList<Map<String, String>>();
				ladderRows = new ArrayList<Map<String, String>>();
				commodityDetails = new HashMap<String, ArrayList<String>>();
				commodityCodes = new Vector<String>();
				commodityNames = new Vector<String>();
				indexes = new Vector<Integer>();
				codeToName = new HashMap<String, String>();
				nameToCode = new HashMap<String, String>();
				commodityParams = new HashMap<String, HashMap<String, String>>();
				obj = obj.getJSONObject("RESULTLIST");
				HashMap<String, String> commodityParam;
				// The REC array is fetched afresh on each pass. A reply without RESULTLIST or REC
				// throws, and the outer catch turns that into errorResult.
				for (int i = 0; i < obj.getJSONArray("REC").length(); i++)
				{
					// 循环结果列表解析
					JSONObject obj2 = obj.getJSONArray("REC").getJSONObject(i);
					commodityParam = new HashMap<String, String>();
					String commodityCode = "";
					commodityCode = obj2.getString("CO_I"); 	// 商品编号
					String commodityName = "";
					commodityName = obj2.getString("CO_N"); 	// 商品名称
					// The vectors keep every row in reply order, duplicates included, while the
					// maps below keep only the last row for a repeated code or name.
					commodityCodes.add(commodityCode);		// 商品代码列表
					commodityNames.add(commodityName);		// 商品名称列表
					codeToName.put(commodityCode, commodityName); // 以商品代码为key,以商品名称为value的Map
					nameToCode.put(commodityName, commodityCode); // 以商品名称为key,以商品代码为value的Map
					
					commodityParam.put("W_D_T_P",obj2.getString("W_D_T_P")); 					// 止损最小挂单距离
					commodityParam.put("W_D_S_L_P",	obj2.getString("W_D_S_L_P")); 	// 买入指价止损僻仓极限:0 或 1
					commodityParam.put("W_D_S_P_P",obj2.getString("W_D_S_P_P"));	// 买入指价止盈僻仓极限:0 或 1
					commodityParam.put("B_X_O_P", obj2.getString("B_X_O_P"));			// 买入限价委托价格限制:0 或 1
					commodityParam.put("S_X_O_P", obj2.getString("S_X_O_P"));		// 卖出限价委托价格限制:0 或 1
					commodityParam.put("B_O_P", obj2.getString("B_O_P"));			// 买入委托延时下单:0 或 1
					commodityParam.put("B_L_P",obj2.getString("B_L_P"));			// 买入平仓委托延时下单:0 或 1
					commodityParam.put("S_O_P",obj2.getString("S_O_P"));			// 卖出委托延时下单:0 或 1
					commodityParam.put("S_L_P",obj2.getString("S_L_P"));		// 卖出平仓委托延时下单:0 或 1
					commodityParam.put("B_S_L",obj2.getString("B_S_L"));			// 本地买入止损延时回报时间:0 或 1
					commodityParam.put("B_S_P",obj2.getString("B_S_P"));			// 本地买入止盈延时回报时间:0 或 1
					commodityParam.put("S_S_L",obj2.getString("S_S_L"));			// 本地卖出止损延时回报时间:0 或 1
					commodityParam.put("S_S_P",obj2.getString("S_S_P"));		// 本地卖出止盈延时回报时间:0 或 1
					commodityParam.put("C_L_B_O",obj2.getString("C_L_B_O"));		// 该商品可做 买入开仓-卖出平仓:0 或 1
					commodityParam.put("C_L_B_C",obj2.getString("C_L_B_C"));		// 该商品可做 买入平仓-卖出开仓:0 或 1
					commodityParam.put("C_L_C_O",obj2.getString("C_L_C_O"));		// 该商品可做 卖出开仓-买入平仓:0 或 1
					commodityParam.put("C_L_C_C",obj2.getString("C_L_C_C"));		// 该商品可做 卖出平仓-买入开仓:0 或 1

					// Per-commodity flag map keyed by commodity code, so that the market data can
					// look up trading rules by code.
					commodityParams.put(commodityCode, commodityParam);

					// The details list is positional with 23 entries. Some fields, such as the
					// order distances and the listing min/max, appear twice. Inserting or
					// reordering entries shifts every later index that readers rely on.
					ArrayList<String> commodityDetail = new ArrayList<String>();

					commodityDetail.add(obj2.getString("CO_N")); 			// 商品名称
					commodityDetail.add(obj2.getString("CT_S")); 			// 交易单位
					commodityDetail.add(obj2.getString("M_H")); 			// 最大持仓数量
					commodityDetail.add(obj2.getString("X_O_B_D_D")); 		// 买入指价委托距离
					commodityDetail.add(obj2.getString("X_O_S_D_D")); 		// 卖出指价委托距离
					commodityDetail.add(obj2.getString("STOP_L_P")); 		// 最小止损距离
					commodityDetail.add(obj2.getString("STOP_P_P")); 		// 最小止盈距离
					commodityDetail.add(obj2.getString("U_O_D_D_MIN"));		// 挂单委托距离最小值
					commodityDetail.add(obj2.getString("U_O_D_D_MAX")); 	// 挂单委托距离最大值
					commodityDetail.add(obj2.getString("U_O_D_D_DF")); 		// 挂单委托默认距离
					commodityDetail.add(obj2.getString("P_MIN_H")); 		// 单笔最小委托数量 
					commodityDetail.add(obj2.getString("P_M_H")); 			// 单笔最大委托数量
					commodityDetail.add(obj2.getString("SPREAD")); 			// 加价
					commodityDetail.add(obj2.getString("X_O_B_D_D")); 		// 买入指价委托距离
					commodityDetail.add(obj2.getString("X_O_S_D_D")); 		// 卖出指价委托距离
					commodityDetail.add(obj2.getString("B_P_D_D"));	 		// 止损止盈单最小距离
					commodityDetail.add(obj2.getString("S_P_D_D")); 		// 止损止盈单最大距离
					commodityDetail.add(obj2.getString("U_O_D_D_MIN"));		// 挂单最小距离
					commodityDetail.add(obj2.getString("U_O_D_D_MAX")); 	// 挂单最大距离
					// 挂摘牌类型：0开放摘牌；1转让摘牌；2禁止摘牌
					commodityDetail.add(obj2.getString("MA_V")); 		
					commodityDetail.add(obj2.getString("CON_U")); 			// 单位
					
					// 交易时间类型：2开放交易时间；1开放撤单时间；0禁止交易时间
					commodityDetail.add(obj2.getString("TRADEMODE")); 		
					
					commodityDetail.add(obj2.getString("MIN_HQ_MOVE"));

					// Keyed by CO_I, so a repeated code replaces the earlier details.
					commodityDetails.put(obj2.getString("CO_I"), commodityDetail);
				}
				// Hides the app field with the same application object, fetched again from the
				// context.
				MyApplication app = (MyApplication) context.getApplicationContext();
				app.getNyTrade().getMarketData().setCommodityParams(commodityParams);
				app.getNyTrade().getMarketData().setSymbolsVector(commodityCodes);
				app.getNyTrade().getMarketData().setFilteredVector(commodityNames);
				app.getNyTrade().getMarketData().setDetails(commodityDetails);
				app.getNyTrade().getMarketData().setSymbolNames(codeToName);
				app.getNyTrade().getMarketData().setCodeKeys(nameToCode);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = errorResult();
			}
		}
		return result;
	}

	/**
	 * 解析商品明细
	 * 
	 * @param json
	 * @return 包含服务器请求结果是否成功，成功时包含请求到得数据，失败包含错误消息
	 */
	public HashMap<String, Object> parseCommodityDetail(JSONObject json)
	{
		// Builds a single commodity's detail rows and its tiered deferral-fee ladder, returned
		// under "listmost" and "listlittle".
		HashMap<String, Object> result = parseResponse(json); // 使用父类解析请求结果
		if ((Boolean) result.get("result"))
		{
			try
			{
				result.put("result", true);
				JSONObject obj;

				obj = json.getJSONObject("MMTS");

				obj = obj.getJSONObject("REP");

				detailRows = new ArrayList<Map<String, String>>(); // 用来存储单个商品详细信息
				ladderRows = new ArrayList<Map<String, String>>(); // 用来存储商品的阶梯佣金信息
				ArrayList<String> commodityDetail = new ArrayList<String>();  // 明细值
				List<String> commodityDetailCaption = new ArrayList<String>();// 明细标题

				obj = obj.getJSONObject("RESULTLIST");
				// Only the first REC entry is read. An empty array throws JSONException and sets
				// the failure message below.
				obj = obj.getJSONArray("REC").getJSONObject(0); // 解析得到交易商品RESULTLIST数组

				String com_id = "";
				com_id = obj.getString("CO_I"); // 商品编号
				String com_name = "";
				com_name = obj.getString("CO_N"); // 商品名称
				String com_status = obj.getString("STA");
				// Each enum code maps to a label. An unknown code becomes null and still takes its
				// slot in the detail list.
				com_status = com_status.equals("0") ? "编辑中" : com_status
						.equals("1") ? "上市" : com_status.equals("2") ? "退市"
						: null;// 商品状态 0:编辑中 1:上市 2:退市
				String com_f_a = obj.getString("FE_A");
				com_f_a = com_f_a.equals("1") ? "按百分比" : com_f_a.equals("2") ? "按交易数量"
						: null;// 手续费计算算法 1:按百分比 2:按交易数量
				String com_f_t = obj.getString("FEE_T");
				com_f_t = com_f_t.equals("1") ? "单边建仓" : com_f_t.equals("2") ? "单边平仓"
						: com_f_t.equals("3") ? "双边建平"
								: com_f_t.equals("4") ? "隔夜建平" : null;// 手续费收取方式
																			// 1.单边建仓
																			// 2.单边平仓
																			// 3.双边建平
																			// 4.隔夜建平
				String com_a_a = obj.getString("MA_A");
				com_a_a = com_a_a.equals("1") ? "按百分比"
						: com_a_a.equals("2") ? "按交易数量" : null; // 保证金算法 1:按百分比
																	// 2:按交易数量
				String com_y_a = obj.getString("YA_A");
				com_y_a = com_y_a.equals("1") ? "按百分比"
						: com_y_a.equals("2")? "按交易数量" : null;// 延期费计算算法
																		// 1:按百分比
																		// 2:按交易数量
				String com_unit = obj.getString("CON_U");
				String fee_v = obj.getString("FEE_V");
				// commodityDetail and commodityDetailCaption are filled in lockstep, so that index
				// i of each pairs up in the loop below. There are 13 pairs, and adding a value
				// without a caption would misalign every later row.
				commodityDetail.add(com_name);// 1

				commodityDetailCaption.add("商品名称"); // 商品名称

				commodityDetail.add(com_id); // 2

				commodityDetailCaption.add("商品代码"); // 商品代码

				commodityDetail.add(com_status);// 3

				commodityDetailCaption.add("商品状态"); // 商品状态

				// Trade unit is the formatted CT_S with the unit string appended. For example,
				// CT_S "10" with CON_U "kg" gives the formatted 10 followed by "kg".
				commodityDetail.add(DialogUtil.formatDecimal(obj.getString("CT_S"))
						+ com_unit);// 4

				commodityDetailCaption.add("交易单位"); // 交易单位

				commodityDetail.add(obj.getString("M_H"));// 5

				commodityDetailCaption.add("最大持牌牌量"); // 最大持仓数量

				commodityDetail.add(com_f_a);// 6

				commodityDetailCaption.add("手续费算法"); // 手续费算法

				commodityDetail.add(formatDecimal(fee_v));// 7

				commodityDetailCaption.add("手续费系数");
				commodityDetail.add(com_f_t);// 8

				commodityDetailCaption.add("手续费收取方式");
				commodityDetail.add(com_a_a);// 9

				commodityDetailCaption.add("订金算法");
				commodityDetail.add(obj.getString("MA_V"));// 10

				commodityDetailCaption.add("摘牌订金系数");
				commodityDetail.add(com_y_a);// 11

				commodityDetailCaption.add("延期费算法");
				commodityDetail.add(obj.getString("P_MIN_H"));// 12

				commodityDetailCaption.add("单笔最小可委托数量");
				commodityDetail.add(obj.getString("P_M_H"));// 13

				commodityDetailCaption.add("单笔最大可委托数量");

				// 放到以map为键值对的列表中
				Map<String, String> resultMap;

				// A reply without YARS or YAS throws JSONException, which sets "result" false with
				// a message instead of returning partial rows.
				JSONArray jsonLadderList = obj.getJSONObject("YARS").getJSONArray("YAS");

				for (int k = 0; k < jsonLadderList.length(); k++)
				{
					JSONObject lobj = jsonLadderList.getJSONObject(k);// for each obj into jsonarray
					resultMap = new HashMap<String, String>();
					String ladderStep1 = lobj.getString("STEP_L");
					String ladderStep2 = lobj.getString("STEP_V");
					String YA_V = lobj.getString("YA_V");
					// Each ladder row is a one-entry map keyed by the day range. For example,
					// STEP_L "1", STEP_V "30" and YA_V "0.0005" give key "1至30天" with value
					// "0.0005".
					resultMap.put(ladderStep1+"至"+ladderStep2+"天", formatDecimal(YA_V));    // 天数——延期费系数
					ladderRows.add(resultMap);
				}

				// Each detail row is a one-entry map of caption to value, which keeps display
				// order in the list rather than in the map.
				for (int i = 0; i < commodityDetail.size(); i++)
				{
					resultMap = new HashMap<String, String>();
					resultMap.put(commodityDetailCaption.get(i),commodityDetail.get(i)); // 键为标题,值为明细
					detailRows.add(resultMap);
				}

				// The ladder and detail lists are also kept in this object's fields, so they stay
				// readable after the call.
				result.put("listlittle", this.ladderRows);
				result.put("listmost", this.detailRows);
			}
			catch (JSONException e)
			{
				result.put("result", false);
				result.put("message", "服务器返回数据失败");
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * Converts a numeric string to plain notation with BigDecimal.toPlainString. "1E+3" becomes
	 * "1000" and "1.50" keeps its scale as "1.50". A null value throws NullPointerException, and
	 * an empty or non-numeric string throws NumberFormatException.
	 */
	public String formatDecimal(String num){
		BigDecimal bigNum = new BigDecimal(num);
		return bigNum.toPlainString();
	}

	/**
	 * Commodity codes in reply order, rebuilt by each parseCommodities call and published as the
	 * symbols vector.
	 */
	public Vector<String> commodityCodes;
	public Vector<String> commodityNames;
	public Vector<Integer> indexes;

	/**
	 * Positional detail lists keyed by commodity code, filled by parseCommodities.
	 */
	public HashMap<String, ArrayList<String>> commodityDetails;

	/**
	 * Two-way lookup between code and name. A repeated name keeps only its last code.
	 */
	public HashMap<String, String> codeToName;
	public HashMap<String, String> nameToCode;
	
	
	/**
	 * Shared by parseCommodities and parseCommodityDetail. Each call resets these lists, and they
	 * stay null until one of those parsers runs.
	 */
	public List<Map<String, String>> detailRows = null;
	public List<Map<String, String>> ladderRows = null;

	/**
	 * Per-code maps of trading-rule flags, filled by parseCommodities and published through
	 * setCommodityParams.
	 */
	public HashMap<String, HashMap<String, String>> commodityParams = null;

}
