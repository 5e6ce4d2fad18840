/*
 * Builds the JSON request for each trading-statistics report, sends it to the configured server
 * and turns the reply into maps a screen can show. Each report has a pair of methods: a build
 * method that sends the request and returns the raw JSON reply, and a parse method that takes that
 * reply. The parse method first calls parseResponse, reads the boolean under "result", and only
 * when it is true walks MMTS → REP → RESULTLIST → REC. It then adds "resourcetitle" (report
 * totals), "resourcecontent" (one list of display strings per record) and "resourcetotal" (the
 * record count).
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Context;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each report's build method must use the same operation name for buildRequestFromMap and
 * postJson, and its reply is meant to go to the parse method of that report, because every
 * parser reads its own field names.
 */
public class ApiClient extends BaseRequest {
	/**
	 * Kept so the parse methods can create a TradeRequest when they need an error result.
	 */
	Context context;
	MyApplication app;

	public ApiClient(Context context) {
		super(context);
		this.context = context;
		// The cast throws ClassCastException unless the application context is a MyApplication, so
		// the constructor only works inside this app.
		app = (MyApplication) context.getApplicationContext();
	}

	/**
	 * 构建交易统计-查询成交请求
	 *
	 */
	public JSONObject buildCustomerOrdersQuery(String ST, String ET,
			String STARTNUM) {
		// Only ST, ET and STARTNUM come from the caller. STARTNUM is passed through unchanged, so
		// the caller picks where each page of records starts.
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("ST", ST);
		inParams.put("ET", ET);
		inParams.put("STARTNUM", STARTNUM);
		// RECCNT, SORTFLD and ISDESC are always sent as empty strings, so callers cannot set them
		// through this method.
		inParams.put("RECCNT", "");
		inParams.put("SORTFLD", "");
		inParams.put("ISDESC", "");
		// The operation name here must match the one passed to postJson below.
		byte[] jsonObject = buildRequestFromMap(inParams,
				"report_customerorders_query");
		JSONObject result = null;
		// 发送请求
		result = store.postJson(jsonObject, com.evnetra.htjy.android.AppConfig.tradeServer,
				"report_customerorders_query");
		// Returns whatever postJson produced; the caller passes it to parseCustomerOrders.
		return result;
	}

	/**
	 * 解析响应报文
	 */
	public HashMap<String, Object> parseCustomerOrders(JSONObject jsonObject) {
		// The map from parseResponse is reused as the result, so anything it already holds is
		// returned along with the report keys added below.
		HashMap<String, Object> resultMap = parseResponse(jsonObject);
		// When the flag is false the map from parseResponse is returned untouched, with no report
		// keys.
		boolean result = (Boolean) resultMap.get("result");
		if (result) {
			JSONObject MMTSObj;
			JSONObject REPObj;
			try {
				// A missing MMTS or REP throws JSONException here, which the outer catch turns
				// into the error result.
				MMTSObj = jsonObject.getJSONObject("MMTS");
				REPObj = MMTSObj.getJSONObject("REP");
				JSONArray JSONRecArray;
				try {
					// A missing RESULTLIST or REC is treated as "no records": result is set to
					// false and a message is stored, but the rest of the parseResponse map is
					// kept.
					JSONRecArray = REPObj.getJSONObject("RESULTLIST")
							.getJSONArray("REC");
				} catch (JSONException e1) {
					e1.printStackTrace();
					resultMap.put("result", false);
					resultMap.put("message", "没有查询到记录！");
					return resultMap;
				}
				// Totals in fixed order: quantity sum as sent, then formatted funds sum and
				// formatted fee sum. Screens read them by index.
				String[] title = new String[3];
				title[0] = REPObj.getString("QUANTITY_SUM");
				title[1] = DialogUtil.formatDecimal(REPObj.getString("TRADE_FUNDS_SUM"));
				title[2] = DialogUtil.formatDecimal(REPObj.getString("TRADE_FEE_SUM"));

				// Counts only the records in this reply, not every record the server holds for the
				// range.
				int contentCount = JSONRecArray.length();
				ArrayList<List<String>> resultContent = new ArrayList<List<String>>();
				// Each row has nine columns in a fixed order: trade no, name, buy/sell, quantity,
				// price, funds, fee, hold time, clear date. A screen reads them by position, so
				// inserting a column shifts every later one.
				for (int i = 0; i < contentCount; i++) {
					JSONObject JSONRECObj = JSONRecArray.getJSONObject(i);
					ArrayList<String> content = new ArrayList<String>();// 一条记录的数据
					content.add(JSONRECObj.getString("TRADE_NO"));// 成交编号
					content.add(JSONRECObj.getString("COMMODITY_NAME"));// 品种名称
					// Only "1" gives the buy label. Any other value, including an empty or unknown
					// flag, gives the sell label.
					if ("1".equals(JSONRECObj.getString("BS_FLAG"))) {
						content.add("购入");// 买卖标志
					} else {
						content.add("售出");// 买卖标志
					}
					content.add(JSONRECObj.getString("QUANTITY"));// 交易数量
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("PRICE")));// 交易报价
					content.add(DialogUtil.formatDecimal(JSONRECObj
							.getString("TRADE_FUNDS")));// 成交金额
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("TRADE_FEE")));// 交易费用
					// Times go through formatDateTime and dates through formatDayFromMillis, so each field
					// must use the formatter for its own kind.
					content.add(DialogUtil.formatDateTime(JSONRECObj.getString("HOLD_TIME")));// 建仓时间
					content.add(DialogUtil.formatDayFromMillis(JSONRECObj.getString("CLEAR_DATE")));
					resultContent.add(content);
				}
				// The report keys are added only after every row has been built, so a failure
				// partway through the loop never leaves half a list in the map.
				resultMap.put("resourcetitle", title);
				resultMap.put("resourcecontent", resultContent);
				resultMap.put("resourcetotal", contentCount);
			} catch (Exception e) {
				// Any other failure, such as a missing record field, lands here.
				e.printStackTrace();
				TradeRequest request = new TradeRequest(context);
				// The whole map is replaced by TradeRequest's error result, so the keys from
				// parseResponse and the "no records" message path are both lost.
				resultMap = request.errorResult();
			}
		}
		return resultMap;
	}

	/**
	 * 构建交易统计-持仓信息请求
	 *
	 */
	public JSONObject buildCustomerHoldQuery(String ST, String ET,
			String STARTNUM) {
		// Same parameters and empty paging fields as the orders request; only the operation name
		// differs.
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("ST", ST);
		inParams.put("ET", ET);
		inParams.put("STARTNUM", STARTNUM);
		inParams.put("RECCNT", "");
		inParams.put("SORTFLD", "");
		inParams.put("ISDESC", "");
		byte[] jsonObject = buildRequestFromMap(inParams,
				"report_customerhold_query");
		JSONObject result = null;
		// 发送请求
		result = store.postJson(jsonObject, com.evnetra.htjy.android.AppConfig.tradeServer,
				"report_customerhold_query");
		return result;
	}

	/**
	 * 解析响应报文
	 */
	public HashMap<String, Object> parseCustomerHolds(JSONObject jsonObject) {
		// Follows the same flag check, missing-list handling and error path as
		// parseCustomerOrders.
		HashMap<String, Object> resultMap = parseResponse(jsonObject);
		boolean result = (Boolean) resultMap.get("result");
		if (result) {
			JSONObject MMTSObj;
			JSONObject REPObj;
			try {
				MMTSObj = jsonObject.getJSONObject("MMTS");
				REPObj = MMTSObj.getJSONObject("REP");
				JSONArray JSONRecArray;
				try {
					JSONRecArray = REPObj.getJSONObject("RESULTLIST")
							.getJSONArray("REC");
				} catch (JSONException e1) {
					e1.printStackTrace();
					resultMap.put("result", false);
					resultMap.put("message", "没有查询到记录！");
					return resultMap;
				}
				// Four totals: hold quantity as sent, then formatted P/L, margin and delay-fee
				// sums.
				String[] title = new String[4];
				title[0] = REPObj.getString("HOLDQTY_SUM");
				title[1] = DialogUtil.formatDecimal(REPObj.getString("HOLDE_PL_SUM"));
				title[2] = DialogUtil.formatDecimal(REPObj.getString("HOLD_MARGIN_SUM"));
				title[3] = DialogUtil.formatDecimal(REPObj.getString("DELAY_FEE_SUM"));

				int contentCount = JSONRecArray.length();
				ArrayList<List<String>> resultContent = new ArrayList<List<String>>();
				// Each row has thirteen columns, ending with hold time and clear date.
				for (int i = 0; i < contentCount; i++) {
					JSONObject JSONRECObj = JSONRecArray.getJSONObject(i);
					ArrayList<String> content = new ArrayList<String>();// 一条记录的数据
					content.add(JSONRECObj.getString("HOLD_NO"));// 持仓编号
					content.add(JSONRECObj.getString("COMMODITY_NAME"));// 品种名称
					if ("1".equals(JSONRECObj.getString("BS_FLAG"))) {
						content.add("购入");// 买卖标志
					} else {
						content.add("售出");// 买卖标志
					}
					content.add(JSONRECObj.getString("HOLD_QTY"));// 持仓数量
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("OPEN_PRICE")));// 开仓价格
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("HOLD_PRICE")));// 持仓价格
					content.add(DialogUtil.formatDecimal(
							JSONRECObj.getString("CLEAR_PRICE")));// 平仓价格
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("DELAY_FEE")));// 延期费
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("HOLD_PL")));// 持仓盈亏
					// The margin rate is stored exactly as sent. It is not passed through
					// formatAmount like the amount fields around it.
					content.add(JSONRECObj.getString("HOLD_MARGIN_RATE"));// 占用保证金比例
					content.add(DialogUtil.formatDecimal(JSONRECObj
							.getString("HOLD_MARGIN")));// 占用保证金
					content.add(DialogUtil.formatDateTime(JSONRECObj.getString("HOLD_TIME")));// 建仓时间
					content.add(DialogUtil
							.formatDayFromMillis(JSONRECObj.getString("CLEAR_DATE")));
					resultContent.add(content);
				}
				resultMap.put("resourcetitle", title);
				resultMap.put("resourcecontent", resultContent);
				resultMap.put("resourcetotal", contentCount);
			} catch (Exception e) {
				e.printStackTrace();
				TradeRequest request = new TradeRequest(context);
				resultMap = request.errorResult();
			}
		}
		return resultMap;
	}

	/**
	 * 构建交易统计-资金流水请求
	 *
	 */
	public JSONObject buildCustomerFundsFlowQuery(String ST, String ET,
			String STARTNUM) {
		// Same parameters and empty paging fields as the other requests, sent as
		// report_customerfundsflow_query.
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("ST", ST);
		inParams.put("ET", ET);
		inParams.put("STARTNUM", STARTNUM);
		inParams.put("RECCNT", "");
		inParams.put("SORTFLD", "");
		inParams.put("ISDESC", "");
		byte[] jsonObject = buildRequestFromMap(inParams,
				"report_customerfundsflow_query");
		JSONObject result = null;
		// 发送请求
		result = store.postJson(jsonObject, com.evnetra.htjy.android.AppConfig.tradeServer,
				"report_customerfundsflow_query");
		return result;
	}

	/**
	 * 解析响应报文
	 */
	public HashMap<String, Object> parseCustomerFundsFlow(JSONObject jsonObject) {
		// Follows the same flag check, missing-list handling and error path as the other parsers.
		HashMap<String, Object> resultMap = parseResponse(jsonObject);
		boolean result = (Boolean) resultMap.get("result");
		if (result) {
			JSONObject MMTSObj;
			JSONObject REPObj;
			try {
				MMTSObj = jsonObject.getJSONObject("MMTS");
				REPObj = MMTSObj.getJSONObject("REP");
				JSONArray JSONRecArray;
				try {
					JSONRecArray = REPObj.getJSONObject("RESULTLIST")
							.getJSONArray("REC");
				} catch (JSONException e1) {
					e1.printStackTrace();
					resultMap.put("result", false);
					resultMap.put("message", "没有查询到记录！");
					return resultMap;
				}
				// The array has three slots, but only slot 0, the formatted amount sum, is set
				// here. Slots 1 and 2 reach the caller as null.
				String[] title = new String[3];
				title[0] = DialogUtil.formatDecimal(REPObj.getString("AMOUNT_SUM"));

				int contentCount = JSONRecArray.length();
				ArrayList<List<String>> resultContent = new ArrayList<List<String>>();
				// Each row has seven columns: flow, operation code, amount, balance after, voucher
				// number, clear date and create time.
				for (int i = 0; i < contentCount; i++) {
					JSONObject JSONRECObj = JSONRecArray.getJSONObject(i);
					ArrayList<String> content = new ArrayList<String>();// 一条记录的数据
					content.add(JSONRECObj.getString("FUND_FLOW"));// 资金流水
					content.add(JSONRECObj.getString("OPR_CODE"));// 业务码
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("AMOUNT")));// 发生金额
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("BALANCE")));// 发生后余额
					content.add(JSONRECObj.getString("VOUCHER_NO"));// 凭证号
					content.add(DialogUtil
							.formatDayFromMillis(JSONRECObj.getString("CLEAR_DATE")));// 交收日期
					content.add(DialogUtil
							.formatDateTime(JSONRECObj.getString("CREATE_TIME")));// 创建时间
					resultContent.add(content);
				}
				resultMap.put("resourcetitle", title);
				resultMap.put("resourcecontent", resultContent);
				resultMap.put("resourcetotal", contentCount);
			} catch (Exception e) {
				e.printStackTrace();
				TradeRequest request = new TradeRequest(context);
				resultMap = request.errorResult();
			}
		}
		return resultMap;
	}

	/**
	 * 构建交易统计-资金统计请求
	 *
	 */
	public JSONObject buildCustomerFundsStatQuery(String ST, String ET,
			String STARTNUM) {
		// Same parameters and empty paging fields as the other requests, sent as
		// report_customerfundsstat_query.
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("ST", ST);
		inParams.put("ET", ET);
		inParams.put("STARTNUM", STARTNUM);
		inParams.put("RECCNT", "");
		inParams.put("SORTFLD", "");
		inParams.put("ISDESC", "");
		byte[] jsonObject = buildRequestFromMap(inParams,
				"report_customerfundsstat_query");
		JSONObject result = null;
		// 发送请求
		result = store.postJson(jsonObject, com.evnetra.htjy.android.AppConfig.tradeServer,
				"report_customerfundsstat_query");
		return result;
	}

	/**
	 * 解析响应报文
	 */
	public HashMap<String, Object> parseCustomerFundsStat(JSONObject jsonObject) {
		// Follows the same flag check, missing-list handling and error path as the other parsers.
		HashMap<String, Object> resultMap = parseResponse(jsonObject);
		boolean result = (Boolean) resultMap.get("result");
		if (result) {
			JSONObject MMTSObj;
			JSONObject REPObj;
			try {
				MMTSObj = jsonObject.getJSONObject("MMTS");
				REPObj = MMTSObj.getJSONObject("REP");
				JSONArray JSONRecArray;
				try {
					JSONRecArray = REPObj.getJSONObject("RESULTLIST")
							.getJSONArray("REC");
				} catch (JSONException e1) {
					e1.printStackTrace();
					resultMap.put("result", false);
					resultMap.put("message", "没有查询到记录！");
					return resultMap;
				}

				// Six formatted totals, in this order: fund in/out, close P/L, hold P/L, trade
				// fee, delay fee and margin.
				String[] title = new String[6];
				title[0] = DialogUtil.formatDecimal(REPObj.getString("FUNDIO_SUM"));
				title[1] = DialogUtil.formatDecimal(REPObj.getString("CLOSEPL_SUM"));
				title[2] = DialogUtil.formatDecimal(REPObj.getString("HOLDPL_SUM"));
				title[3] = DialogUtil.formatDecimal(REPObj.getString("TRADEFEE_SUM"));
				title[4] = DialogUtil.formatDecimal(REPObj.getString("DELAYFEE_SUM"));
				title[5] = DialogUtil.formatDecimal(REPObj.getString("MARGIN_SUM"));

				int contentCount = JSONRecArray.length();
				ArrayList<List<String>> resultContent = new ArrayList<List<String>>();
				// Each row has ten columns: eight amounts or dates, then a final risk column built
				// from STATUS and RISK_RATE.
				for (int i = 0; i < contentCount; i++) {
					JSONObject JSONRECObj = JSONRecArray.getJSONObject(i);
					ArrayList<String> content = new ArrayList<String>();// 一条记录的数据
					content.add(DialogUtil.formatDecimal(JSONRECObj
							.getString("LAST_CAPITAL")));// 前日结存
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("CAPITAL")));// 日终结存
					// An empty FUNDIO gets the literal "0.00" and never goes to formatAmount. A
					// FUNDIO that is not empty is formatted as usual.
					if("".equals(JSONRECObj.getString("FUNDIO"))){
						content.add("0.00");// 当日出入
					}else{
						content.add(DialogUtil.formatDecimal(JSONRECObj
								.getString("FUNDIO")));// 当日出入
					}
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("CLOSE_PL")));// 平仓盈亏
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("HOLD_PL")));// 持仓盈亏
					content.add(DialogUtil.formatDecimal(JSONRECObj
							.getString("TRADE_FEE")));// 交易费用
					content.add(DialogUtil.formatDecimal(JSONRECObj
							.getString("DELAY_FEE")));// 延期费
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("MARGIN")));// 占用保证金
					content.add(DialogUtil
							.formatDayFromMillis(JSONRECObj.getString("CLEAR_DATE")));// 交收日期

					// Both fields are read before STATUS is checked. If RISK_RATE is missing, the
					// row fails and the outer catch runs, even when STATUS is "F".
					String status = JSONRECObj.getString("STATUS");
					String risk_rate = JSONRECObj.getString("RISK_RATE");

					// STATUS "F" shows "--" and RISK_RATE is never parsed, so its value does not
					// matter there.
					if ("F".equals(status)) {
						content.add("--");// 风险度
					} else {
						// A RISK_RATE that is not numeric is shown as "--", as for STATUS "F".
						try {
							double d = Double.valueOf(risk_rate);
							// Any rate of 2 or more is shown as the "safe" label, not as a number. For
							// example "2.5" gives the label.
							if (d >= 2) {
								content.add("安全");// 风险度
							} else {
								// Below 2 the rate is shown as a percentage. For example "1.25"
								// becomes 100 * 1.25 = 125.0, the string "125.0" goes to formatAmount,
								// and "%" is appended.
								content.add(DialogUtil
										.formatDecimal((100 * Double.valueOf(risk_rate)) + "")
										+ "%");// 风险度
							}
						} catch (NumberFormatException e) {
							content.add("--");// 风险度
						}
					}
					resultContent.add(content);
				}
				resultMap.put("resourcetitle", title);
				resultMap.put("resourcecontent", resultContent);
				resultMap.put("resourcetotal", contentCount);
			} catch (Exception e) {
				e.printStackTrace();
				TradeRequest request = new TradeRequest(context);
				resultMap = request.errorResult();
			}
		}
		return resultMap;
	}

	/**
	 * 构建交易统计-平仓查询请求
	 *
	 */
	public JSONObject buildCustomerClosePositionQuery(String ST, String ET,
			String STARTNUM) {
		// Same parameters and empty paging fields as the other requests, sent as
		// report_customercloseposition_query.
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("ST", ST);
		inParams.put("ET", ET);
		inParams.put("STARTNUM", STARTNUM);
		inParams.put("RECCNT", "");
		inParams.put("SORTFLD", "");
		inParams.put("ISDESC", "");
		byte[] jsonObject = buildRequestFromMap(inParams,
				"report_customercloseposition_query");
		JSONObject result = null;
		// 发送请求
		result = store.postJson(jsonObject, com.evnetra.htjy.android.AppConfig.tradeServer,
				"report_customercloseposition_query");
		return result;
	}

	/**
	 * 解析响应报文
	 */
	public HashMap<String, Object> parseCustomerClosePositions(
			JSONObject jsonObject) {
		// Follows the same flag check, missing-list handling and error path as the other parsers.
		HashMap<String, Object> resultMap = parseResponse(jsonObject);
		boolean result = (Boolean) resultMap.get("result");
		if (result) {
			JSONObject MMTSObj;
			JSONObject REPObj;
			try {
				MMTSObj = jsonObject.getJSONObject("MMTS");
				REPObj = MMTSObj.getJSONObject("REP");
				JSONArray JSONRecArray;
				try {
					JSONRecArray = REPObj.getJSONObject("RESULTLIST")
							.getJSONArray("REC");
				} catch (JSONException e1) {
					e1.printStackTrace();
					resultMap.put("result", false);
					resultMap.put("message", "没有查询到记录！");
					return resultMap;
				}
				// Totals: quantity sum as sent, then formatted close P/L and fee sums.
				String[] title = new String[3];
				title[0] = REPObj.getString("QUANTITY_SUM");
				title[1] = DialogUtil.formatDecimal(REPObj.getString("CLOSE_PL_SUM"));
				title[2] = DialogUtil.formatDecimal(REPObj.getString("TRADE_FEE_SUM"));

				int contentCount = JSONRecArray.length();
				ArrayList<List<String>> resultContent = new ArrayList<List<String>>();
				// Each row has fourteen columns: nine trade fields, then trade type, operate type,
				// hold time, close time and clear date.
				for (int i = 0; i < contentCount; i++) {
					JSONObject JSONRECObj = JSONRecArray.getJSONObject(i);
					ArrayList<String> content = new ArrayList<String>();// 一条记录的数据
					content.add(JSONRECObj.getString("TRADE_NO"));// 成交编号
					content.add(JSONRECObj.getString("COMMODITY_NAME"));// 品种名称
					if ("1".equals(JSONRECObj.getString("BS_FLAG"))) {
						content.add("购入");// 买卖标志
					} else {
						content.add("售出");// 买卖标志
					}
					content.add(JSONRECObj.getString("QUANTITY"));// 交易数量
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("OPEN_PRICE")));// 开仓价
					content.add(DialogUtil
							.formatDecimal(JSONRECObj.getString("HOLD_PRICE")));// 持仓价
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("PRICE")));// 平仓价
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("CLOSE_PL")));// 平仓盈亏
					content.add(DialogUtil.formatDecimal(JSONRECObj.getString("TRADE_FEE")));// 交易费用

					// Codes 1 to 4 map to labels. Any other code still adds an empty string, so
					// the row keeps its column count.
					String tradetype = JSONRECObj.getString("TRADE_TYPE");// 交易方式
					if ("1".equals(tradetype)) {
						content.add("市价成交");
					} else if ("2".equals(tradetype)) {
						content.add("自动强平");
					} else if ("3".equals(tradetype)) {
						content.add("手动强平");
					} else if ("4".equals(tradetype)) {
						content.add("指价成交");
					} else {
						content.add("");
					}
					// Codes 1 to 4 map to labels, and any other code gives an empty string, as
					// with the trade type above.
					String operatetype = JSONRECObj.getString("OPERATE_TYPE");// 操作方式
					if ("1".equals(operatetype)) {
						content.add("用户下单");
					} else if ("2".equals(operatetype)) {
						content.add("电话下单");
					} else if ("3".equals(operatetype)) {
						content.add("系统下单");
					} else if ("4".equals(operatetype)) {
						content.add("批量指价下单");
					} else {
						content.add("");
					}
					// Hold and close times use formatDateTime, and the clear date uses formatDayFromMillis.
					content.add(DialogUtil
							.formatDateTime(JSONRECObj.getString("HOLD_TIME")));// 建仓时间
					content.add(DialogUtil.formatDateTime(JSONRECObj
							.getString("CLOSE_TIME")));// 平仓时间
					content.add(DialogUtil
							.formatDayFromMillis(JSONRECObj.getString("CLEAR_DATE")));// 交收日期
					resultContent.add(content);
				}
				resultMap.put("resourcetitle", title);
				resultMap.put("resourcecontent", resultContent);
				resultMap.put("resourcetotal", contentCount);
			} catch (Exception e) {
				e.printStackTrace();
				TradeRequest request = new TradeRequest(context);
				resultMap = request.errorResult();
			}
		}
		return resultMap;
	}

	/**
	 * 构建交易统计-交易利息请求
	 *
	 */
	public JSONObject buildCustomerTradeInterestQuery(String ST, String ET,
			String STARTNUM) {
		// Same parameters and empty paging fields as the other requests, sent as
		// report_customertradeinterest_query.
		HashMap<String, String> inParams = new HashMap<String, String>();
		inParams.put("ST", ST);
		inParams.put("ET", ET);
		inParams.put("STARTNUM", STARTNUM);
		inParams.put("RECCNT", "");
		inParams.put("SORTFLD", "");
		inParams.put("ISDESC", "");
		byte[] jsonObject = buildRequestFromMap(inParams,
				"report_customertradeinterest_query");
		JSONObject result = null;
		// 发送请求
		result = store.postJson(jsonObject, com.evnetra.htjy.android.AppConfig.tradeServer,
				"report_customertradeinterest_query");
		return result;
	}

	/**
	 * 解析响应报文
	 */
	public HashMap<String, Object> parseCustomerTradeInterest(
			JSONObject jsonObject) {
		// Only parseResponse runs here, so no resourcetitle, resourcecontent or resourcetotal keys
		// are ever added.
		HashMap<String, Object> resultMap = parseResponse(jsonObject);
		boolean result = (Boolean) resultMap.get("result");
		// Both branches return the same map from parseResponse, so the result flag does not change
		// what the caller gets.
		if (!result) {
			return resultMap;
		}

		return resultMap;
	}
}
