/*
 * Builds trade requests (order placement, cancel, close-out withdrawal, stop changes, and queries
 * for deals, entrusts, positions, account and commodities), posts them to AppConfig.tradeUrl, and
 * turns the replies into display rows. Each build method fills a key-to-value map, hands it with a
 * raw resource id to the inherited request builder's buildEncryptedRequest, and returns the
 * Element from requester.postXmlLogged. The matching parse method reads the first REP element's
 * status through parseResultStatus and, only on success, walks the REC records under RESULTLIST.
 * Most parsers publish their output into the market data object reached through MyApplication's
 * getCommonTrade(). Several also read that object back: the order, entrust and position parsers
 * resolve names through getSymbolNames, and parseMetalInfo takes price steps from getDetailsMap.
 * requestMetalInfo is the one path that sends a hand-built little-endian binary frame, and
 * parseMetalInfo decodes the binary reply.
 */
package com.evnetra.htjy.android.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.accountlist.ItemDetail;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * 交易服务类
 */
@SuppressLint("DefaultLocale")
public class TradeService extends BaseRequest {
    public ArrayList<String> recordList = new ArrayList<String>();
    /**
     * Formatted UF value from the last successful parseAccountInfo that had a RESULTLIST. It
     * starts as "0" so it still parses as a number before any account reply arrives.
     */
    public String availableFunds = "0";

    /**
     * Both lists are replaced with empty lists at the start of every parseCommList and
     * parseCommDetail call. parseCommDetail then fills mostItems with one single-entry
     * label-to-value map per attribute, and littleItems with one map per YARS rate step.
     */
    public List<Map<String, String>> mostItems = null;
    public List<Map<String, String>> littleItems = null;
    /**
     * Quote table keyed by symbol id. Each inner map holds name, max, min, new, buy, sell and time
     * as strings. parseMetalInfo rebuilds it when its second argument is 10; otherwise it reads
     * the table back from the market data before writing updates into it.
     */
    public HashMap<String, HashMap<String, String>> metalInfos;

    /**
     * Rebuilt by parseCommList on each successful reply. commIds and commNames are appended
     * together for every REC, so index k of one matches index k of the other.
     */
    public Vector<String> commIds;
    public Vector<String> commNames;
    public Vector<Integer> commIndexes;
    /**
     * parseCommList fills this with one positional list per CO_I. parseMetalInfo reassigns the
     * field to whatever getDetailsMap returns, and reads element 12 of a list as the price step.
     */
    public HashMap<String, ArrayList<String>> commParams;
    /**
     * Two-way lookups between CO_I and CO_N. If two records share a name, commNameToId keeps only
     * the id of the later record; a repeated id likewise keeps the later name.
     */
    public HashMap<String, String> commIdToName;
    public HashMap<String, String> commNameToId;
    /**
     * Per-commodity map of the thirteen W_D_*, *_X_O_P, *_O_P, *_L_P and *_S_* fields, copied as
     * text from each REC and keyed by CO_I.
     */
    public HashMap<String, HashMap<String, String>> commTradeParams = null;

    /**
     * Rows for the account view, appended by parseAccountInfo in a fixed order of fifteen entries.
     * A new list is created on each successful reply that contains a RESULTLIST.
     */
    public ArrayList<String> accountSummary;
    /**
     * riskMargin keeps the raw RM text, while frozenFund keeps the formatted OR_F value. Both come
     * from the last account reply and are also pushed into the market data.
     */
    public String riskMargin;
    public String frozenFund;
    /**
     * Formatted buy and sell prices of the most recent commodity decoded by parseMetalInfo. They
     * are overwritten on every iteration.
     */
    String buyPrice, sellPrice;
    /**
     * Per-commodity price step used while formatting in parseMetalInfo. It falls back to "0.01"
     * when no detail list exists for the code.
     */
    private String defaultStep;
    Context context;
    MyApplication app;

    public TradeService(Context context) {
        super(context);
        this.context = context;
        // The cast requires the application object to be a MyApplication; any other Application
        // class makes the constructor throw ClassCastException.
        app = (MyApplication) context.getApplicationContext();
    }

    /**
     * 构建取消委托请求报文
     *
     * @param orderNo 委托单号
     * @return 用户下单报文 Element 对象
     */
    @SuppressLint("DefaultLocale")
    public Element buildCancelOrder(String orderNo) {
        // The order number is the only field sent; it goes to buildEncryptedRequest together with
        // R.raw.cancleetrust.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_no", orderNo);
        byte[] request = fieldReader.buildEncryptedRequest(params, R.raw.cancleetrust);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 构建平仓取消单请求报文
     *
     * @param signal       商品代码
     * @param holdId       持仓id
     * @param withdrawtype 平仓取消类型
     * @return 用户下单报文 Element 对象
     */
    public Element buildWithdraw(String signal, String holdId, String withdrawtype) {
        // The three arguments are copied into the map unchanged and paired with R.raw.rlosewin. No
        // validation or conversion happens here.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("h_id", holdId);
        params.put("signal", signal);
        params.put("withdrawtype", withdrawtype);
        byte[] request = fieldReader.buildEncryptedRequest(params, R.raw.rlosewin);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 解析返回
     *
     * @param root 返回的报文 element对象 element对象
     * @return 用户下单的结果 result:true(下单成功) false(下单失败) message:"异常信息提示"
     */
    public HashMap<String, Object> parseRep(Element root) {
        // Uses the first REP anywhere under root. A null root throws here, unlike parseNullable,
        // which returns null instead.
        Element rep = (Element) root.getElementsByTagName("REP").item(0);
        return fieldReader.parseResultStatus(rep);
    }

    /**
     * 构造成交查询请求报文
     *
     * @param params 参数数组
     *               [0] commid
     *               [1] startnum
     *               [2] buy_sell
     *               [3] is_drop
     * @return 用户下单报文 Element 对象
     */
    public Element buildDealRequest(String[] params) {
        // Reads exactly indexes 0 to 3. An array shorter than four throws
        // ArrayIndexOutOfBoundsException before any request is built.
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("commid", params[0]);
        maps.put("startnum", params[1]);
        maps.put("buy_sell", params[2]);
        maps.put("is_drop", params[3]);
        byte[] request = fieldReader.buildEncryptedRequest(maps, R.raw.deal);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 解析报文
     *
     * @param root 报文Element对象
     * @return 结果的HashMap
     */
    public HashMap<String, Object> parseOrderList(Element root) {
        // A null root yields result=false with a fixed message. Otherwise the map is replaced by
        // parseResultStatus's map, and resource is added to it only when result is true.
        HashMap<String, Object> map = new HashMap<String, Object>();
        List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
        List<String> result = new ArrayList<String>();
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {

            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            // 解析标签的返回代码和返回信息
            map = fieldReader.parseResultStatus(rep);
            // 如果解析成功，则对标签内容进行逐一分析
            if ((Boolean) map.get("result")) {
                // Stays "0" when there is no RESULTLIST. The loop then does not run, and resource
                // is an empty list.
                String dealNum = "0";
                // 拿到RESULTLIST标签
                if ((Element) rep.getElementsByTagName("RESULTLIST").item(0) != null) {
                    // Counts every REC descendant of the first RESULTLIST; for example, three REC
                    // entries give "3".
                    dealNum = String.valueOf(((Element) rep.getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").getLength());
                }
                // 如果回报单记录数不等于零，则继续
                Element fileds = "0".equals(dealNum) ? null : (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0))
                        .getElementsByTagName("REC").item(0);
                // Each row holds fourteen strings in this order: deal id, commodity name,
                // direction, quantity, price, close P/L, fee, order number, hold number,
                // open/close label, counterparty id, execution label, source label and time.
                List<List<String>> datas = new ArrayList<List<String>>();
                for (int i = 0; i < Integer.parseInt(dealNum); i++) {
                    // Climbs from the current REC back up to its REP ancestor, so every record
                    // lookup starts from the same REP. For example, with i=2 it climbs from REC 1
                    // and then takes REC 2. If no REP ancestor exists, the climb reaches the
                    // Document node and the cast throws ClassCastException.
                    for (;;) {
                        if (!fileds.getNodeName().equals("REP")) {
                            fileds = (Element) fileds.getParentNode();
                        } else {
                            break;
                        }
                    }
                    fileds = (Element) ((Element) fileds.getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").item(i);
                    List<String> params = new ArrayList<String>();
                    // 委托单号
                    String dealId = new XmlFieldReader(context).getChildText(fileds, "TR_N");
                    result.add(dealId);
                    params.add(dealId);
                    // 商品名称
                    String commId = new XmlFieldReader(context).getChildText(fileds, "CO_I");
                    // The name comes from the shared symbol-name map. A CO_I that is missing there
                    // puts null into the row.
                    params.add(app.getCommonTrade()
                            .getMarketData().getSymbolNames().get(commId));
                    // 多/空
                    if ("1".equals(new XmlFieldReader(context).getChildText(fileds, "TY")))
                        params.add("多");
                    else
                        params.add("空");
                    // 成交量
                    params.add(new XmlFieldReader(context).getChildText(fileds, "QTY"));
                    // 成交价格
                    params.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(fileds, "PR")));
                    // 平仓盈亏
                    int statu = app.getSession()
                            .getStatus();
                    // P/L shows 0.00 when the session status is 0 or 3, or when the quote's buy
                    // value is "--"; status 1 also gives 0.00, and only other statuses use LIQPL.
                    // Because of short-circuiting, a CO_I with no quote entry throws
                    // NullPointerException unless the status is 0 or 3. The fee column that
                    // follows is COMM negated, so "2.5" reaches formatDecimal as "-2.5".
                    if (((statu == 0) || statu == 3 || app.getCommonTrade()
                            .getMarketData().getQuotes().get(commId).get("buy").equals("--"))) {
                        params.add("0.00");
                    } else if (statu == 1) {
                        // This branch is reached only after the quote lookup above has run. A
                        // missing quote therefore throws even for status 1.
                        params.add("0.00");
                    } else
                        params.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(fileds, "LIQPL")));
                    // 手续费
                    params.add(DialogUtil.formatDecimal(String.valueOf(-1 * Double.valueOf(new XmlFieldReader(context).getChildText(fileds, "COMM")))));

                    // 订单号
                    params.add(new XmlFieldReader(context).getChildText(fileds, "OR_N"));
                    // 持仓号
                    params.add(new XmlFieldReader(context).getChildText(fileds, "HL_N"));
                    // 建仓,1：建仓2：平仓
                    if ("1"
                            .equals(new XmlFieldReader(context).getChildText(fileds, "SE_F"))) {
                        // SE_F "1" labels an opening trade. Any other value, including empty text,
                        // is labelled 平仓.
                        params.add("建仓");
                    } else {
                        params.add("平仓");
                    }
                    // 对手单号
                    params.add(new XmlFieldReader(context).getChildText(fileds, "OTHER_ID"));
                    // 交易类型,操作类型,1：用户下单 2：电话下单 3：系统下单,4:*， 5：*

                    String TR_T = new XmlFieldReader(context).getChildText(fileds, "TR_T");
                    // TR_T selects two labels, execution type first and source second. Codes 1 to
                    // 3 are market fills by user, phone and system; 4 and 5 are automatic and
                    // manual forced closes by the system; 6 and 7 are limit fills by system and
                    // phone. Unknown codes give 其他 twice.
                    if ("1".equals(TR_T)) {
                        params.add("市价成交");
                        params.add("用户下单");
                    } else if ("2".equals(TR_T)) {
                        params.add("市价成交");
                        params.add("电话下单");
                    } else if ("3".equals(TR_T)) {
                        params.add("市价成交");
                        params.add("系统下单");
                    } else if ("4".equals(TR_T)) {
                        params.add("自动强平");
                        params.add("系统下单");
                    } else if ("5".equals(TR_T)) {
                        params.add("手动强平");
                        params.add("系统下单");
                    } else if ("6".equals(TR_T)) {
                        params.add("指价成交");
                        params.add("系统下单");
                    } else if ("7".equals(TR_T)) {
                        params.add("指价成交");
                        params.add("电话下单");
                    } else if ("8".equals(TR_T)) {
                        // Code 8 gets the batch source label only when the session's user version
                        // is "1.3". Other versions get an empty source label, so every row still
                        // has fourteen entries.
                        if ("1.3".equals(app.getSession().getUserInfo().getVersion()))
                        {
                          params.add("指价成交");
                          params.add("批量指价下单");
                        }

                        else
                        {
                          params.add("指价成交");
                          params.add("");
                        }
                    } else {
                        params.add("其他");
                        params.add("其他");
                    }
                    // 加入订单时间
                    params.add(new XmlFieldReader(context).getChildText(fileds, "TI"));

                    // The row is appended even when lookups returned null or empty text. Only a
                    // thrown exception stops the loop, and such an exception propagates out of
                    // this method.
                    datas.add(params);
                }

                // resource exists only on a successful status, so callers must check result before
                // reading it.
                map.put("resource", datas);
            }
        }
        return map;
    }

    /**
     * 构造委托变更查询请求报文
     *
     * @param params 参数数组
     *               [0] stuffid 商品代码
     *               [1] or_oc 交易1 平仓2
     *               [2] buy_sell 1：买入 2：卖出
     *               [3] or_type 类型（0：限价单 1：市价单）
     *               [4] or_state 委托状态(1：已委托 2：已成交 默认 -1：已撤销)
     *               [5] startnum 委托单的起始号
     * @return 用户下单报文 Element 对象
     */
    public Element buildEntrustQuery(String[] params) {

        // Needs at least six entries. Each one is copied under its key as given and sent with
        // R.raw.trust.
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("stuffid", params[0]);
        maps.put("or_oc", params[1]);
        maps.put("buy_sell", params[2]);
        maps.put("or_type", params[3]);
        maps.put("or_state", params[4]);
        maps.put("startnum", params[5]);
        byte[] request = fieldReader.buildEncryptedRequest(maps, R.raw.trust);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 解析报文
     *
     * @param root 报文Element对象
     * @return 结果的HashMap
     */
    public HashMap<String, Object> parseEntrustList(Element root) {
        // Same status handling as parseOrderList. On success this map also carries recordcount as
        // a string, next to resource.
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);

            // 解析标签的返回代码和返回信息
            map = fieldReader.parseResultStatus(rep);
            // 如果解析成功，则对标签内容进行逐一分析
            if ((Boolean) map.get("result")) {

                // 委托记录数,拿到RESULTLIST标签
                int dealNum;
                // A missing RESULTLIST gives zero records: recordcount becomes "0", and resource
                // becomes an empty list.
                if ((Element) rep.getElementsByTagName("RESULTLIST").item(0) == null) {
                    dealNum = 0;
                } else {
                    dealNum = ((Element) rep.getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").getLength();
                }

                // 存储记录数
                map.put("recordcount", String.valueOf(dealNum));

                // 如果回报单记录数不等于零，则继续
                Element fileds = dealNum == 0 ? null : (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0))
                        .getElementsByTagName("REC").item(0);
                // Each row has fifteen strings: order number, name, direction, quantity, price,
                // stop loss, stop profit, margin, fee, status label, order-type label, open/close
                // label, hold number, validity text and counterparty id.
                List<List<String>> datas = new ArrayList<List<String>>();
                for (int i = 0; i < dealNum; i++) {
                    // Climbs from the previous REC up to REP before fetching REC i. On the first
                    // pass it climbs from REC 0 and then fetches REC 0 again.
                    for (;;) {
                        if (!fileds.getNodeName().equals("REP")) {
                            fileds = (Element) fileds.getParentNode();
                        } else {
                            break;
                        }
                    }

                    fileds = (Element) ((Element) fileds.getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").item(i);

                    List<String> params = new ArrayList<String>();
                    // 委托单号
                    params.add(fieldReader.getChildText(fileds, "OR_N"));
                    // 商品名称
                    String stuffId = fieldReader.getChildText(fileds, "CO_I");
                    // A CO_I unknown to the shared name map adds null as the name.
                    params.add(app.getCommonTrade()
                            .getMarketData().getSymbolNames().get(stuffId));
                    // 委托明细
                    // 买入/卖出
                    if ("1".equals(fieldReader.getChildText(fileds, "TYPE")))
                        params.add("多");
                    else
                        params.add("空");
                    // 委托数量
                    params.add(fieldReader.getChildText(fileds, "QTY"));
                    // 委托价格
                    params.add(DialogUtil.formatDecimal(fieldReader.getChildText(fileds, "PRI")));
                    // 止损价格
                    String stop_loss = fieldReader.getChildText(fileds, "STOP_LOSS");
                    // A stop price that parses to zero is shown as "--". For example, "0.00" gives
                    // "--", while "12.5" goes through formatDecimal. Empty or non-numeric text
                    // throws NumberFormatException.
                    if (Double.valueOf(stop_loss) == 0) {
                        params.add("--");
                    } else {
                        params.add(DialogUtil.formatDecimal(stop_loss));
                    }
                    // 止盈价格
                    String stop_profit = fieldReader.getChildText(fileds, "STOP_PROFIT");
                    // Same zero-to-"--" rule for the take-profit price, with the same
                    // NumberFormatException on empty text.
                    if (Double.valueOf(stop_profit) == 0) {
                        params.add("--");
                    } else {
                        params.add(DialogUtil.formatDecimal(stop_profit));
                    }
                    // 保证金
                    params.add(DialogUtil.formatDecimal(fieldReader.getChildText(fileds, "F_MAR")));

                    // 手续费
                    params.add(DialogUtil.formatDecimal(fieldReader.getChildText(fileds, "F_FEE")));

                    // 下单状态
                    String status = (fieldReader.getChildText(fileds, "STA"));
                    // STA "1" maps to 已委托 and "2" to 已成交. Every other value, including empty text,
                    // maps to 已撤单.
                    params.add("1".equals(status) ? "已委托" : ("2".equals(status) ? "已成交" : "已撤单"));
                    // 交易类型
                    params.add("1".equals(fieldReader.getChildText(fileds, "O_T")) ? "市价委托" : "指价委托");
                    // 交易方向

                    params.add("1".equals(fieldReader.getChildText(fileds, "SE_F")) ? "建仓" : ("平仓"));
                    // 持仓单号
                    Element h_noE = (Element) fileds.getElementsByTagName("H_NO").item(0);
                    // H_NO is read through its first child node rather than getChildText. An empty
                    // element shows "--", and a missing H_NO element leaves h_noE null and throws
                    // NullPointerException.
                    if (h_noE.getFirstChild() != null) {
                        params.add(h_noE.getFirstChild().getNodeValue());
                    } else {
                        params.add("--");
                    }
                    // 有效期
                    params.add("当日有效");

                    // 加入对手单号
                    String dealId = fieldReader.getChildText(fileds, "CO_ID");
                    // Empty CO_ID text shows "--"; otherwise the tag is read a second time to get
                    // the value.
                    if (dealId.equals("")) {
                        params.add("--");
                    } else {
                        params.add(fieldReader.getChildText(fileds, "CO_ID"));

                    }

                    datas.add(params);
                }

                // resource is added only inside the success branch; recordcount was stored just
                // before the loop.
                map.put("resource", datas);
            }
        }
        return map;
    }

    /**
     * 构建修改止盈止损请求报文
     *
     * @param signal      商品代码
     * @param h_id        持仓号码
     * @param orderType   委托类型
     * @param stop_loss   止损价格
     * @param stop_profit 止盈价格
     * @return 用户下单报文 Element 对象
     */
    public Element buildModifyStopOrder(String signal, String h_id, boolean orderType, String stop_loss, String stop_profit) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("h_id", h_id);
        // direct is "1" when orderType is true and "2" otherwise; for example, false sends
        // direct=2. The stop values are passed through unchanged with R.raw.edrop.
        params.put("direct", orderType ? "1" : "2");
        params.put("signal", signal);
        params.put("stop_loss", stop_loss);
        params.put("stop_profit",stop_profit);
        byte[] request = fieldReader.buildEncryptedRequest(params, R.raw.edrop);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 解析返回
     *
     * @param root 报文
     * @return 用户下单的结果 result:true(下单成功) false(下单失败) message:"异常信息提示"
     */
    public HashMap<String, Object> parseReply(Element root) {
        // Same behaviour as parseRep: it reads the first REP under root, and a null root throws.
        Element rep = (Element) root.getElementsByTagName("REP").item(0);
        return fieldReader.parseResultStatus(rep);
    }

    /**
     * 构建下单请求报文，价格取当前行情的买价或卖价
     *
     * @param signal    商品代码
     * @param orderType 委托类型
     * @param number    委托数量
     * @param cut       为空时发送 "0"
     * @param priceType 价格类型
     * @param closeMode 平仓方式
     * @param holdingId 持仓号码
     * @return 用户下单报文 Element 对象
     */
    public Element buildOrder(String signal, boolean orderType,
                              String number, String cut, boolean priceType,
                              String closeMode, String holdingId) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The same boolean picks both direct and the quote side below: true sends direct=1 with
        // the buy price, false sends direct=2 with the sell price.
        params.put("direct", orderType ? "1" : "2");
        params.put("signal", signal);
        // The price is read from the shared quote table at call time. A signal with no quote entry
        // throws NullPointerException, and a "--" quote is sent as is.
        params.put("price", app.getCommonTrade().getMarketData().getQuotes()
                .get(signal).get(orderType ? "buy" : "sell"));
        params.put("num", number);
        // The member id comes from the current session's user info, so a session without user info
        // throws here.
        params.put("mid", app.getSession()
                .getUserInfo().getMemberId());
        // type is "1" for a true priceType and "2" otherwise. closemode and holding_id are copied
        // unchanged.
        params.put("type", priceType ? "1" : "2");
        params.put("closemode", closeMode);
        params.put("holding_id", holdingId);
        // cut must not be null, because length() is called on it. Empty text is sent as "0", so ""
        // becomes "0" while "5" stays "5".
        params.put("cut", cut.length() <= 0 ? "0" : cut);
        // Builds the request with a new XmlFieldReader created from the context rather than the
        // inherited fieldReader, and uses R.raw.build.
        XmlFieldReader xmlFieldReader = new XmlFieldReader(context);
        byte[] request = xmlFieldReader.buildEncryptedRequest(params, R.raw.build);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 解析返回
     *
     * @param root 报文
     * @return 用户下单的结果 result:true(下单成功) false(下单失败) message:"异常信息提示"；报文为空时返回 null
     */
    public HashMap<String, Object> parseNullable(Element root) {
        // Returns null rather than a failure map when root is null, so callers must null-check the
        // result before reading result or message.
        HashMap<String, Object> map = null;
        if (root != null) {
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            map = fieldReader.parseResultStatus(rep);
        }
        return map;
    }

    /**
     * 构建普通下单请求报文
     *
     * @param signal      商品代码
     * @param orderType   委托类型
     * @param price       委托价格
     * @param number      委托数量
     * @param stopLoss    止损价格
     * @param stopProfit  止盈价格
     * @return 用户下单报文 Element 对象
     */
    public Element buildQuickOrder(String signal, boolean orderType,
                                   String price, String number, String stopLoss,
                                   String stopProfit) {
        // Price and stop values come from the caller. Nothing is read from the quote table, no
        // type, closemode or cut is sent, and R.raw.ebuild is used.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("direct", orderType ? "1" : "2");
        params.put("signal", signal);
        params.put("price", price);
        params.put("num", number);
        params.put("mid", app.getSession()
                .getUserInfo().getMemberId());
        params.put("stop_loss", stopLoss);
        params.put("stop_profit", stopProfit);
        byte[] request = fieldReader.buildEncryptedRequest(params, R.raw.ebuild);
        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 向服务器发送请求并解析返回的数据
     *
     * @return true (请求成功) false (请求失败)
     */
    public Boolean requestMetalInfo(final int asx) {
        // A local app shadows the field; it is a fresh cast of the same application context.
        MyApplication app = (MyApplication) this.context.getApplicationContext();
        byte[] sendBytes;
        try {
            // Version, user id and sid are encoded with XmlFieldReader.charset. A null value in
            // the session throws NullPointerException, which the catch below turns into false.
            byte[] field1 = app.getSession().getUserInfo()
                    .getVersion().getBytes(XmlFieldReader.charset);
            byte[] field2 = app.getSession().getUserInfo()
                    .getUserId().getBytes(XmlFieldReader.charset);
            // Fields three, five and six are empty arrays. Each adds only its two-byte zero length
            // to the frame.
            byte[] field3 = "".getBytes(XmlFieldReader.charset);
            byte[] field4 = app.getSession().getUserInfo()
                    .getSid().getBytes(XmlFieldReader.charset);
            byte[] field5 = "".getBytes(XmlFieldReader.charset);
            byte[] field6 = "".getBytes(XmlFieldReader.charset);
            // The order of this array is the order of the fields on the wire. After the two-byte
            // code class, each field is written as a two-byte length followed by its bytes.
            byte[][] fields = {field1, field2, field3, field4, field5, field6};
            // CodeClass = "1"
            short codeClass = (short) Integer.parseInt("1");

            // The header is two bytes for the code class plus two bytes per field length prefix,
            // so six fields give 14. For example, if the version, user id and sid encode to 3, 6
            // and 16 bytes, the body is 25 bytes and the frame is 39.
            int head = 2 + 2 * fields.length;

            // CommLength = 2 + 2 * FieldCount + 每字段的Length
            int length = head + totalLength(fields);

            // The buffer is sized exactly. The puts below fill it to capacity, so array() returns
            // the whole frame with no trailing bytes.
            ByteBuffer buf = ByteBuffer.allocate(length);

            // 设定字节为小端
            buf.order(ByteOrder.LITTLE_ENDIAN);
            // 设定CodeClass
            buf.putShort(codeClass);

            // 循环加入字段
            for (int i = 0; i < fields.length; i++) {
                // 设定单个字段的长度
                short fieldLength = (short) fields[i].length;

                // Each length is cast to short. A field longer than 32767 bytes would be written
                // with a negative length.
                buf.putShort(fieldLength);
                buf.put(fields[i]);
            }

            byte[] secondBytes = buf.array();
            // The plain frame goes through encryptPayload before posting. postBytes returns the
            // raw reply bytes, which are parsed without any XML step.
            byte[] commBag = fieldReader.encryptPayload(secondBytes);
            sendBytes = requester.postBytes(commBag, AppConfig.tradeUrl);

        } catch (Exception e1) {
            // Any failure while building or posting returns false without calling parseMetalInfo.
            e1.printStackTrace();
            return false;
        }

        // The second argument is passed through unchanged and decides whether parseMetalInfo
        // resets the quote table first.
        return parseMetalInfo(sendBytes, asx);
    }

    public Boolean parseMetalInfo(byte[] sendBytes, int siginal) {

        Log.i("mservice", "getMetalInfo");
        try {
            // When the second argument is 10, the quote table is rebuilt before decoding. Every id
            // in the shared symbols vector gets a map with its id as name and "0" for max, min,
            // new, buy, sell and time, and that table is published at once.
            if (siginal == 10) {
                metalInfos = new HashMap<String, HashMap<String, String>>();
                int i = app.getCommonTrade().getMarketData().getSymbolsVector().size();
                for (int j = 0; j < i; j++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    metalInfos.put(app.getCommonTrade().getMarketData().getSymbolsVector().get(j), map);
                    map.put("name", app.getCommonTrade().getMarketData().getSymbolsVector().get(j));
                    map.put("max", "0");
                    map.put("min", "0");
                    map.put("new", "0");
                    map.put("buy", "0");
                    map.put("sell", "0");
                    map.put("time", "0");

                }
                app.getCommonTrade().getMarketData().setQuotes(metalInfos);
            }
            // Expected reply layout, all little-endian: a short code class, a short-prefixed
            // block, an 8-byte result code, another short-prefixed block, one count byte, then per
            // commodity a short-prefixed code, five doubles (max, min, new, buy, sell) and a
            // short-prefixed time string.
            ByteBuffer buf = ByteBuffer.wrap(sendBytes);
            // 小端(Little endian)
            buf.order(ByteOrder.LITTLE_ENDIAN);

            // The code class and both length-prefixed blocks are read only to advance the buffer
            // position; their contents are not used.
            short codeClass = buf.getShort();

            int stationLen = (int) buf.getShort();
            byte[] temp1 = new byte[stationLen];

            buf.get(temp1);

            long resultCode = buf.getLong();

            stationLen = (int) buf.getShort();
            byte[] temp2 = new byte[stationLen];
            // A reply too short for the second block makes get throw BufferUnderflowException, and
            // that case returns false.
            try {
                buf.get(temp2);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            // Result codes 10001 and 1004 force a logout through ForceLogout and return false.
            // Every other code, including zero, goes on to decode quotes.
            if (resultCode != 0 && (resultCode == 10001 || resultCode == 1004)) {
                new ForceLogout(this.context).logout();
                return false;
            } else {
                // The count is a signed byte. Values from 128 up read as negative, so the loop
                // then does not run; a count byte of 5 runs five iterations.
                byte stuffCount = buf.get();
                for (int i = 0; i < stuffCount; i++) {
                    // A failure on one commodity is caught per iteration. Decoding then continues
                    // from wherever the buffer position stopped.
                    try {
                        HashMap<String, String> map = new HashMap<String, String>();
                        int buffLen = (int) buf.getShort();

                        byte[] buff = new byte[buffLen];
                        buf.get(buff);
                        String code = new String(buff, XmlFieldReader.charset);
                        map.put("name", code);
                        // Reassigns the shared field to the market data's detail map on every
                        // commodity, replacing anything parseCommList stored in it.
                        commParams = app.getCommonTrade()
                                .getMarketData().getDetailsMap();
                        // Without a detail list for the code, the step is "0.01"; otherwise
                        // element 12 of the list is used as the step for all five prices.
                        if (commParams.get(code) == null) {
                            defaultStep = "0.01";
                        } else {
                            defaultStep = commParams.get(code).get(12);
                        }
                        // Each double becomes text through String.valueOf before step formatting.
                        // For example, 1234.5 becomes "1234.5" and is then formatted with the
                        // chosen step.
                        String maxBuff = String.valueOf(buf.getDouble());
                        map.put("max", DialogUtil.formatByStep(maxBuff,
                                defaultStep));

                        String minBuff = String.valueOf(buf.getDouble());
                        map.put("min", DialogUtil.formatByStep(minBuff,
                                defaultStep));

                        String newBuff = String.valueOf(buf.getDouble());
                        map.put("new", DialogUtil.formatByStep(newBuff,
                                defaultStep));

                        // Buy and sell are read in that order, right after new. They are kept in
                        // fields as well as in the map.
                        buyPrice = DialogUtil.formatByStep(String.valueOf(buf.getDouble()),
                                defaultStep);
                        sellPrice = DialogUtil.formatByStep(String.valueOf(buf.getDouble()),
                                defaultStep);

                        map.put("buy", buyPrice);
                        map.put("sell", sellPrice);

                        // The time is a short-prefixed byte string decoded with
                        // XmlFieldReader.charset, not a number.
                        int timeLen = (int) buf.getShort();
                        byte[] time = new byte[timeLen];
                        buf.get(time);
                        map.put("time", new String(time, XmlFieldReader.charset));

                        // The current quote table is read again for each commodity. A code is
                        // written only if it is already a key, so codes missing from the table are
                        // decoded but dropped.
                        metalInfos = app.getCommonTrade().getMarketData()
                                .getQuotes();

                        if (metalInfos.containsKey(code)) {
                            metalInfos.put(code, map);
                        }
                        // setQuotes runs after every decoded commodity, including ones whose code
                        // was not in the table.
                        app.getCommonTrade().getMarketData().setQuotes(metalInfos);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returns true once the count loop ends, even if some commodities failed inside
                // it.
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 构造持仓查询请求报文
     *
     * @return 报文 Element 对象
     */
    public Element buildHoldPos(int startNum, String holdID, String stuffID) {
        HashMap<String, String> params = new HashMap<String, String>();
        // startNum becomes the fromno field as decimal text. holdID is sent under the count key
        // and stuffID under stuffid, with R.raw.holdpos.
        params.put("fromno", String.valueOf(startNum));
        params.put("count", holdID);
        params.put("stuffid", stuffID);
        byte[] client = fieldReader.buildEncryptedRequest(params, R.raw.holdpos);
        return requester.postXmlLogged(client, AppConfig.tradeUrl);
    }

    /**
     * 解析商品信息
     *
     * @param root 报文
     * @return 请求结果 map:(result:true(请求成功) false(请求失败) message:"异常信息提示")
     */
    public HashMap<String, Object> parseHoldPositions(Element root) {

        // Starts as a failure map for a null root. Otherwise parseResultStatus replaces it, and on
        // success recordcount is added.
        HashMap<String, Object> map = new HashMap<String, Object>();

        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {

            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            // 全部记录数
            String allNum;
            // The record count is taken before the status check. A missing RESULTLIST gives "0",
            // and the loop below then does nothing.
            if ((Element) rep.getElementsByTagName("RESULTLIST").item(0) == null) {
                allNum = "0";
            } else {
                allNum = String.valueOf(((Element) rep
                        .getElementsByTagName("RESULTLIST").item(0))
                        .getElementsByTagName("REC").getLength());
            }

            map = fieldReader.parseResultStatus(rep);

            if ((Boolean) map.get("result")) {

                // 临时对象
                List<List<Map<String, String>>> alldata = new ArrayList<List<Map<String, String>>>();
                // holdlist gets one eight-entry row per record with a non-zero held quantity, and
                // alldata gets the matching labelled detail list. Both are published at the end.
                ArrayList<ArrayList<String>> holdlist = new ArrayList<ArrayList<String>>();

                XmlFieldReader xmlFieldReader = new XmlFieldReader(context);

                // recordcount counts every REC, including zero-quantity records that are skipped
                // below, so it can exceed the number of rows.
                map.put("recordcount", allNum);

                for (int i = 0; i < Integer.parseInt(allNum); i++) {
                    List<String> result = new ArrayList<String>();

                    ArrayList<String> holdpos = new ArrayList<String>();

                    // rep is reused as the record cursor. On the first pass it is already REP; on
                    // later passes it climbs back from the previous REC before REC i is fetched.
                    for (;;) {
                        if (!rep.getNodeName().equals("REP")) {
                            rep = (Element) rep.getParentNode();
                        } else {
                            break;
                        }
                    }

                    rep = (Element) ((Element) rep.getElementsByTagName("RESULTLIST")
                            .item(0)).getElementsByTagName("REC").item(i);
                    // 持仓方向
                    String ty = null;
                    String directionStr = xmlFieldReader.getChildText(rep,
                            "TY");
                    // TY "1" maps to 多 and "2" to 空. Any other value leaves ty null, and that null
                    // is stored in both rows.
                    if (directionStr.equals("1")) {
                        ty = "多";
                    } else if (directionStr.equals("2")) {
                        ty = "空";
                    }

                    String stuffId = xmlFieldReader.getChildText(rep,
                            "CO_I");
                    // Names come from the shared symbol-name map. An unknown CO_I stores null.
                    String stuffName = app.getCommonTrade()
                            .getMarketData().getSymbolNames().get(stuffId);
                    // Records whose C_QTY text is exactly "0" are skipped entirely; any other
                    // text, including "0.0", counts as held.
                    if (!xmlFieldReader.getChildText(rep,
                            "C_QTY").equals("0")) {

                        // 持仓单号
                        holdpos.add(xmlFieldReader.getChildText(rep, "H_ID"));
                        // 持仓商品
                        holdpos.add(stuffName);
                        // 持仓方向
                        holdpos.add(ty);
                        // 持仓数量
                        holdpos.add(new XmlFieldReader(context).getChildText(rep,
                                "C_QTY"));
                        // 持仓价格
                        holdpos.add(new XmlFieldReader(context).getChildText(rep,
                                "H_P"));
                        // 建仓价
                        holdpos.add(new XmlFieldReader(context).getChildText(rep,
                                "PR"));
                        holdpos.add(String.valueOf(2 - i * 2));

                        // 委托时间
                        holdpos.add(new XmlFieldReader(context).getChildText(rep,
                                "OR_T"));

                        holdlist.add(holdpos);

                        // One single-key map per column. The margin-ratio column is MAR_RATE only
                        // when the session version is "1.3", and empty text otherwise, so the list
                        // length does not depend on version.
                        List<Map<String, String>> hold = new ArrayList<Map<String, String>>();
                        // 持仓单号
                        result.add(xmlFieldReader.getChildText(rep, "H_ID"));
                        // 商品名称
                        result.add(stuffName);
                        // 多空
                        result.add(ty);
                        // 建仓量
                        result.add(xmlFieldReader.getChildText(rep, "O_QTY"));
                        // 持仓量
                        result.add(xmlFieldReader.getChildText(rep, "C_QTY"));
                        // 建仓价
                        result.add(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                                rep, "PR")));
                        // 持仓价
                        result.add(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                                rep, "H_P")));
                        // 平仓价格
                        result.add("平仓价需更新");
                        // 止损价
                        result.add(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                                rep, "STOP_LOSS")));
                        // 止盈价
                        result.add(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                                rep, "STOP_PROFIT")));
                        // 持仓盈亏
                        result.add(String.valueOf(2 - i * 2));
                        // 持仓订金比例
                        if ("1.3".equals(app.getSession()
                                .getUserInfo().getVersion()))
                            result.add(xmlFieldReader.getChildText(rep, "MAR_RATE"));
                        else
                            result.add("");
                        // 已交订金
                        result.add(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                                rep, "MAR")));
                        // 建仓时间
                        result.add(DialogUtil.formatTime(xmlFieldReader.getChildText(
                                rep, "OR_T")));
                        // 电话交易员
                        result.add(xmlFieldReader.getChildText(rep,
                                "CO_ID"));
                        // 加入list

                        String[] tName = new String[]{
                                "单号",
                                "商品",
                                "多/空",
                                "建仓量",
                                "持仓量",
                                "建仓价",
                                "持仓价",
                                "平仓价",
                                "止损价",
                                "止盈价",
                                "持仓盈亏",
                                "持仓订金比例",
                                "已交订金",
                                "建仓时间",
                                "电话交易员"
                        };
                        // Pairs each result value with the label at the same index. Result holds
                        // fifteen values and tName has fifteen labels, so they line up one to one;
                        // for example, index 7 pairs 平仓价 with the placeholder text.
                        for (int j = 0; j < result.size(); j++) {
                            Map<String, String> data = new HashMap<String, String>();
                            data.put(tName[j], result.get(j));
                            hold.add(data);
                        }
                        alldata.add(hold);

                    }

                }

                // Both lists replace the shared hold details and grid on every successful reply,
                // even when they are empty.
                app.getCommonTrade().getMarketData()
                        .setHoldDetails(alldata);

                app.getCommonTrade().getMarketData()
                        .setGrid(holdlist);

            }
        }

        return map;
    }

    /**
     * 构建账号信息请求报文
     *
     * @return 用户下单报文 Element 对象
     */
    public Element buildAccountInfo() {

        // No fields are set; the empty map is sent with R.raw.account_info.
        HashMap<String, String> params = new HashMap<String, String>();

        byte[] request = fieldReader.buildEncryptedRequest(params, R.raw.account_info);

        return requester.postXmlLogged(request, AppConfig.tradeUrl);
    }

    /**
     * 解析账户信息
     *
     * @param root 报文
     * @return 请求结果 map:(result:true(请求成功) false(请求失败) message:"异常信息提示")
     */
    @SuppressLint("WorldReadableFiles")
    public HashMap<String, Object> parseAccountInfo(Element root) {
        // A reader is built once here for the account fields, while the status is still parsed by
        // the inherited fieldReader.
        HashMap<String, Object> map = new HashMap<String, Object>();
        XmlFieldReader xmlFieldReader = new XmlFieldReader(context);
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {

            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);

            map = fieldReader.parseResultStatus(rep);

            // When RESULTLIST is missing, accountSummary, availableFunds, riskMargin and
            // frozenFund keep their earlier values, and only the status map is returned.
            if ((Boolean) map.get("result")) {
                // RESULTLIST记录set
                if ((Element) rep.getElementsByTagName("RESULTLIST").item(0) != null) {
                    // 资金对象
                    accountSummary = new ArrayList<String>();
                    // Only the first REC is read. A RESULTLIST without any REC leaves fileds null,
                    // and the reads below then fail.
                    Element fileds = (Element) ((Element) rep
                            .getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").item(0);
                    // 账号
                    accountSummary.add(xmlFieldReader.getChildText(
                            fileds, "FN"));
                    // 存入金
                    String inAmount = DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                            fileds, "IF"));
                    // 取出金
                    String outAmount = DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                            fileds, "CM"));
                    // 可用资金
                    availableFunds = DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                            fileds, "UF"));
                    // 初始资金
                    String initFunds = String.valueOf(Double.valueOf(inAmount)
                            + Double.valueOf(outAmount));
                    // IOF goes through formatPlain first, so an exponent form such as "1E+3"
                    // becomes "1000" before decimal formatting. The initFunds just above is IF
                    // plus CM: for example, 1000.00 and 200.00 give "1200.0".
                    String iof = DialogUtil.formatDecimal(formatPlain(xmlFieldReader.getChildText(
                            fileds, "IOF")));
                    // 风险保证金
                    riskMargin = (xmlFieldReader.getChildText(fileds,
                            "RM"));
                    // RM is stored unformatted in riskMargin and in the market data. The
                    // calculations below use formatted copies instead.
                    app.getCommonTrade().getMarketData().setMargin(riskMargin);
                    // 冻结资金
                    frozenFund = DialogUtil.formatDecimal((xmlFieldReader.getChildText(fileds,
                            "OR_F")));
                    // Frozen funds are pushed to the market data in their formatted form. They are
                    // also subtracted from UF below.
                    app.getCommonTrade().getMarketData().setFrozenFunds(frozenFund);
                    // 可用资金
                    double freefunds = Double.valueOf(availableFunds)
                            - Double.valueOf(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                            fileds, "RM")))
                            - Double.valueOf(DialogUtil.formatDecimal(xmlFieldReader
                            .getChildText(fileds, "OR_F")));
                    // freefunds is UF minus RM minus OR_F; for example, 5000, 1200 and 300 give
                    // 3500.0. It is logged here and later becomes the available-funds row.
                    Log.i("dota2", String.valueOf(freefunds));
                    // 持仓盈亏
                    String profit = xmlFieldReader.getChildText(fileds,
                            "PL");
                    // 手续费,FEE
                    String fee = DialogUtil.formatDecimal(xmlFieldReader.getChildText(fileds,
                            "FEE"));
                    // 帐户收益 = 初始资金 + IOF + 持仓盈亏 - 手续费
                    double accountMoney = Double.valueOf(initFunds)
                            + Double.valueOf(iof) + Double.valueOf(profit)
                            - Double.valueOf(fee) + 0;
                    // accountMoney is initFunds + IOF + PL − FEE; for example, 1200 + 50 + (−30) −
                    // 10 gives 1210.0. It is the second summary row, after the account number.
                    accountSummary.add(DialogUtil
                            .formatDecimal(formatPlain(String.valueOf(accountMoney))));
                    // The third row is the session's user id. It is read through a fresh cast of
                    // the application context rather than the app field.
                    accountSummary.add(((MyApplication) this.context
                            .getApplicationContext()).getSession()
                            .getUserInfo().getUserId());
                    // 存入金
                    accountSummary.add(iof);
                    // 取出金
                    accountSummary
                            .add(DialogUtil.formatDecimal(String.valueOf(0.0)));
                    // 持仓盈亏
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(profit)));
                    // 可用资金
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(String
                            .valueOf(freefunds))));

                    // 手续费
                    if (!"0.00".equals(fee)) {
                        // A non-zero fee is shown negated by putting a minus sign before its
                        // formatted text, so "10.00" becomes "-10.00". Only text equal to "0.00"
                        // stays unsigned.
                        fee = "-" + fee;
                    }
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(fee)));
                    // 风险保证金
                    String danger_sum = xmlFieldReader.getChildText(fileds,
                            "RM");
                    // The risk-margin row is RM made plain and then formatted. The same raw text
                    // is the divisor of the ratio below.
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(danger_sum)));
                    // 信用额度
                    accountSummary.add(DialogUtil.formatDecimal(xmlFieldReader.getChildText(
                            fileds, "CD")));
                    // 可开仓量(手)
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(xmlFieldReader
                            .getChildText(fileds, "OR_F_M"))));
                    // 可开仓量(面值)
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(xmlFieldReader
                            .getChildText(fileds, "OR_F_F"))));
                    // 初始资金
                    accountSummary.add(DialogUtil.formatDecimal(formatPlain(initFunds)));
                    // 资金占比
                    if (Double.valueOf(danger_sum) == 0) {
                        // Zero RM gives "0.00%" rather than dividing by zero.
                        accountSummary.add("0.00%");

                    } else {
                        // Otherwise the ratio is accountMoney / RM × 100; for example, 1210 over
                        // 1200 gives about 100.83 before formatDecimal, with "%" appended.
                        double percentage = accountMoney
                                / Double.valueOf(danger_sum);
                        accountSummary.add(DialogUtil.formatDecimal(String
                                .valueOf(percentage * 100)) + "%");

                    }
                    // 客户状态
                    String stautF = xmlFieldReader.getChildText(fileds,
                            "C_STA");
                    // The raw C_STA letter is stored in the market data before it is replaced by
                    // its display label.
                    app.getCommonTrade()
                            .getMarketData().setLastStatus(stautF);
                    // U maps to 未激活, N to 正常, F to 冻结, D to 终止 and C to 已创建. Any other letter
                    // leaves null as the last summary row.
                    if ("U".equals(stautF)) {
                        stautF = "未激活";
                    } else if ("N".equals(stautF)) {
                        stautF = "正常";
                    } else if ("F".equals(stautF)) {
                        stautF = "冻结";
                    } else if ("D".equals(stautF)) {
                        stautF = "终止";
                    } else if ("C".equals(stautF)) {
                        stautF = "已创建";
                    } else {
                        stautF = null;
                    }

                    accountSummary.add(stautF);

                    // The summary is published only from inside the RESULTLIST branch, with
                    // fifteen rows.
                    app.getCommonTrade()
                            .getMarketData().setFirmInfo(accountSummary);
                }
            }
        }

        return map;
    }

    /**
     * 构造商品信息查询
     *
     * @return 报文 Element 对象
     */
    public Element buildStuffInfo(String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The commodity number is sent as stuffno with R.raw.stuffinfo.
        params.put("stuffno", id);
        byte[] client = fieldReader.buildEncryptedRequest(params, R.raw.stuffinfo);
        return requester.postXmlLogged(client, AppConfig.tradeUrl);
    }

    /**
     * 解析商品信息
     *
     * @param root 报文
     * @return 请求结果 map:(result:true(请求成功) false(请求失败) message:"异常信息提示")
     */
    public HashMap<String, Object> parseCommList(Element root) {

        HashMap<String, Object> map = new HashMap<String, Object>();

        mostItems = new ArrayList<Map<String, String>>();
        littleItems = new ArrayList<Map<String, String>>();

        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {

            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);

            map = fieldReader.parseResultStatus(rep);

            if ((Boolean) map.get("result")) {

                // Every lookup structure is recreated only on a successful status. After a failed
                // reply the previous ones remain, although mostItems and littleItems were already
                // emptied above.
                commParams = new HashMap<String, ArrayList<String>>();
                commIds = new Vector<String>();
                commNames = new Vector<String>();
                commIndexes = new Vector<Integer>();
                commIdToName = new HashMap<String, String>();
                commNameToId = new HashMap<String, String>();
                commTradeParams = new HashMap<String, HashMap<String, String>>();
                int dealNum;
                if ((Element) rep.getElementsByTagName("RESULTLIST").item(0) == null) {
                    dealNum = 0;
                } else {
                    dealNum = ((Element) rep.getElementsByTagName("RESULTLIST")
                            .item(0)).getElementsByTagName("REC").getLength();
                }

                for (int i = 0; i < dealNum; i++) {

                    // Each record is fetched directly by index from the first RESULTLIST, without
                    // the climb to REP used elsewhere.
                    Element fileds = (Element) ((Element) rep
                            .getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").item(i);

                    HashMap<String, String> tprm = new HashMap<String, String>();

                    String commId = fieldReader.getChildText(fileds, "CO_I");
                    String commName = fieldReader.getChildText(fileds, "CO_N");
                    // Ids and names are appended together, which keeps commIds and commNames
                    // index-aligned.
                    commIds.add(commId);
                    commNames.add(commName);
                    commIdToName.put(commId, commName);
                    commNameToId.put(commName, commId);
                    tprm.put("W_D_T_P", fieldReader.getChildText(fileds, "W_D_T_P"));
                    tprm.put("W_D_S_L_P", fieldReader.getChildText(fileds, "W_D_S_L_P"));
                    tprm.put("W_D_S_P_P", fieldReader.getChildText(fileds, "W_D_S_P_P"));

                    tprm.put("B_X_O_P", fieldReader.getChildText(fileds, "B_X_O_P"));
                    tprm.put("S_X_O_P", fieldReader.getChildText(fileds, "S_X_O_P"));

                    tprm.put("B_O_P", fieldReader.getChildText(fileds, "B_O_P"));
                    tprm.put("B_L_P", fieldReader.getChildText(fileds, "B_L_P"));
                    tprm.put("S_O_P", fieldReader.getChildText(fileds, "S_O_P"));
                    tprm.put("S_L_P", fieldReader.getChildText(fileds, "S_L_P"));

                    tprm.put("B_S_L", fieldReader.getChildText(fileds, "B_S_L"));
                    tprm.put("B_S_P", fieldReader.getChildText(fileds, "B_S_P"));
                    tprm.put("S_S_L", fieldReader.getChildText(fileds, "S_S_L"));
                    tprm.put("S_S_P", fieldReader.getChildText(fileds, "S_S_P"));
                    commTradeParams.put(commId, tprm);

                    // Readers index this list by position, so inserting or reordering entries
                    // shifts every later index. It has twenty-one entries: index 12 is SPREAD, 19
                    // is MA_V and 20 is CON_U, and several tags appear twice.
                    ArrayList<String> params = new ArrayList<String>();
                    // 商品名称:CO_N
                    params.add(fieldReader.getChildText(fileds, "CO_N"));

                    // 交易单位:CT_S
                    params.add(fieldReader.getChildText(fileds, "CT_S"));

                    // 最大持仓量:M_H
                    params.add(fieldReader.getChildText(fileds, "M_H"));

                    // 批发买涨开仓单最大委托数量: X_O_B_D_D

                    params.add(fieldReader.getChildText(fileds, "X_O_B_D_D"));

                    // X_O_S_D_D

                    params.add(fieldReader.getChildText(fileds, "X_O_S_D_D"));

                    // 最大止损点数:STOP_L_P
                    params.add(fieldReader.getChildText(fileds, "STOP_L_P"));

                    // 最大止盈点数 :STOP_P_P
                    params.add(fieldReader.getChildText(fileds, "STOP_P_P"));

                    // 建仓单最小委托点数:U_O_D_D_MIN
                    params.add(fieldReader.getChildText(fileds, "U_O_D_D_MIN"));

                    // 建仓单最大委托点数:U_O_D_D_MAX
                    params.add(fieldReader.getChildText(fileds, "U_O_D_D_MAX"));

                    // 建仓单委托点数幅度:
                    params.add(fieldReader.getChildText(fileds, "U_O_D_D_DF"));

                    // 最小可委托数目(手) : P_MIN_H

                    params.add(fieldReader.getChildText(fileds, "P_MIN_H"));

                    // 最大可委托数目(手) : P_M_H

                    params.add(fieldReader.getChildText(fileds, "P_M_H"));

                    // 保证金利息点差 : SPREAD

                    params.add(fieldReader.getChildText(fileds, "SPREAD"));

                    // X_O_B_D_D

                    params.add(fieldReader.getChildText(fileds, "X_O_B_D_D"));

                    // X_O_S_D_D

                    params.add(fieldReader.getChildText(fileds, "X_O_S_D_D"));

                    // B_P_D_D

                    params.add(fieldReader.getChildText(fileds, "B_P_D_D"));

                    // S_P_D_D
                    params.add(fieldReader.getChildText(fileds, "S_P_D_D"));

                    // 建仓单最小委托点数:U_O_D_D_MIN
                    params.add(fieldReader.getChildText(fileds, "U_O_D_D_MIN"));

                    // 建仓单最大委托点数:U_O_D_D_MAX

                    params.add(fieldReader.getChildText(fileds, "U_O_D_D_MAX"));

                    // 建仓保证金系数:MA_V

                    params.add(fieldReader.getChildText(fileds, "MA_V"));

                    // 合约单位:CON_U
                    params.add(fieldReader.getChildText(fileds, "CON_U"));

                    // Keyed by CO_I. A repeated CO_I replaces the earlier list, while commIds
                    // keeps both entries.
                    commParams.put(fieldReader.getChildText(fileds, "CO_I"), params);
                }

                MyApplication app = (MyApplication) context
                        .getApplicationContext();
                // Publishes the six structures to the market data. Later calls such as
                // getSymbolNames in the other parsers look names up there.
                app.getCommonTrade().getMarketData()
                        .setCommodityParams(commTradeParams);
                app.getCommonTrade().getMarketData()
                        .setSymbolsVector(commIds);
                app.getCommonTrade().getMarketData()
                        .setFilteredVector(commNames);
                app.getCommonTrade().getMarketData()
                        .setDetails(commParams);
                app.getCommonTrade().getMarketData()
                        .setSymbolNames(commIdToName);
                app.getCommonTrade().getMarketData()
                        .setCodeKeys(commNameToId);

            }
        }
        return map;
    }

    /**
     * 解析商品信息
     *
     * @param root 报文
     * @return 请求结果 map:(result:true(请求成功) false(请求失败) message:"异常信息提示")
     */
    public HashMap<String, Object> parseCommDetail(Element root) {

        HashMap<String, Object> map = new HashMap<String, Object>();

        mostItems = new ArrayList<Map<String, String>>();
        littleItems = new ArrayList<Map<String, String>>();

        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {

            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);

            map = fieldReader.parseResultStatus(rep);

            if ((Boolean) map.get("result")) {

                // Only REC 0 is read. If RESULTLIST or its first REC is absent, fileds is null and
                // the reads below throw.
                int dealNum;
                // 记录记录的横向参数和纵向的双层参数
                ArrayList<String> signal = new ArrayList<String>();
                // signal holds display labels and values holds the matching text at the same
                // index. Both grow together, so mostItems pairs them one to one.
                List<String> values = new ArrayList<String>();

                // 只解析第一条记录
                dealNum = 1;

                for (int i = 0; i < dealNum; i++) {

                    Element fileds = (Element) ((Element) rep
                            .getElementsByTagName("RESULTLIST").item(0))
                            .getElementsByTagName("REC").item(i);

                    String coid = fieldReader.getChildText(fileds, "CO_I");
                    String coName = fieldReader.getChildText(fileds, "CO_N");
                    String cosStatue = fieldReader.getChildText(fileds, "STA");
                    String coStatue = null;
                    // STA 0, 1 and 2 map to status labels. Unrecognised STA, FE_A, FEE_T, MA_A or
                    // YA_A codes leave their label null, and that null is added to the list
                    // unchanged.
                    if (cosStatue.equals("0")) {
                        coStatue = "编辑中";
                    } else if (cosStatue.equals("1")) {
                        coStatue = "上市";
                    } else if (cosStatue.equals("2")) {
                        coStatue = "退市";
                    }
                    String feA = fieldReader.getChildText(fileds, "FE_A");
                    String fee_alg = null;
                    if (feA.equals("1")) {
                        fee_alg = "按百分比";
                    } else if (feA.equals("2")) {
                        fee_alg = "按交易数量";
                    }
                    // FEE_T 1 to 4 select how the fee is charged: single-side open, single-side
                    // close, both open and close, or overnight.
                    String len = fieldReader.getChildText(fileds, "FEE_T");
                    String len_tag = null;
                    if (len.equals("1")) {
                        len_tag = "单边建仓";
                    } else if (len.equals("2")) {
                        len_tag = "单边平仓";
                    } else if (len.equals("3")) {
                        len_tag = "双边建平";
                    } else if (len.equals("4")) {
                        len_tag = "隔夜建平";
                    }
                    String maA = fieldReader.getChildText(fileds, "MA_A");
                    String margin_alg = null;
                    if (maA.equals("1")) {
                        margin_alg = "按百分比";
                    } else if (maA.equals("2")) {
                        margin_alg = "按交易数量";
                    }
                    String yaA = fieldReader.getChildText(fileds, "YA_A");
                    String yar_alg = null;
                    if (yaA.equals("1")) {
                        yar_alg = "按百分比";
                    } else if (yaA.equals("2")) {
                        yar_alg = "按交易数量";
                    }
                    // The trade-unit row is the formatted CT_S with CON_U appended directly, with
                    // no separator.
                    String unit = fieldReader.getChildText(fileds, "CON_U");
                    String fee = fieldReader.getChildText(fileds, "FEE_V");
                    // 商品名称
                    values.add(coName);
                    signal.add("商品名称");
                    // 商品代码
                    values.add(coid);
                    signal.add("商品代码");
                    // 状态
                    values.add(coStatue);
                    signal.add("商品状态");
                    // 交易单位
                    values.add(DialogUtil.formatDecimal(
                            fieldReader.getChildText(fileds, "CT_S"))
                            + unit);
                    signal.add("交易单位");
                    // 最大持仓量
                    values.add(fieldReader.getChildText(fileds, "M_H"));
                    signal.add("最大持仓量");
                    // 手续费算法
                    values.add(fee_alg);
                    signal.add("手续费算法");
                    // 手续费显示
                    values.add(formatPlain(fee));
                    // This labels the FEE_V value added just before it. formatPlain turns exponent
                    // notation into plain digits, so "5E-4" becomes "0.0005", and empty text
                    // throws NumberFormatException.
                    signal.add("手续费系数");
                    // 手续费计算方式

                    values.add(len_tag);
                    signal.add("手续费收取方式");
                    // 保证金算法
                    values.add(margin_alg);
                    signal.add("保证金算法");
                    // 初始保证金系数
                    values.add(fieldReader.getChildText(fileds, "MA_V"));
                    signal.add("建仓保证金系数");

                    // 延期费率算法
                    values.add(yar_alg);
                    signal.add("延期费算法");
                    // 可委托数量下限

                    values.add(fieldReader.getChildText(fileds, "P_MIN_H"));
                    signal.add("单笔最小可委托数量");

                    // 可委托数量上限
                    values.add(fieldReader.getChildText(fileds, "P_M_H"));
                    signal.add("单笔最大可委托数量");

                    // 自定义延期费率列表

                    Element rateSteps = (Element) fileds.getElementsByTagName("YARS")
                            .item(0);

                    // The loop bound is the child node count of YARS. Step j pairs the j-th
                    // STEP_L, STEP_V and YA_V descendants into a key "from至to天"; for example, 1,
                    // 30 and 0.0005 give "1至30天" mapped to "0.0005". A missing YARS element leaves
                    // rateSteps null.
                    for (int j = 0; j < rateSteps.getChildNodes().getLength(); j++) {
                        HashMap<String, String> data = new HashMap<String, String>();
                        Element fromElement = (Element) rateSteps
                                .getElementsByTagName("STEP_L").item(j);
                        String fromDay = fromElement.getFirstChild()
                                .getNodeValue();
                        Element toElement = (Element) rateSteps
                                .getElementsByTagName("STEP_V").item(j);
                        String toDay = toElement.getFirstChild()
                                .getNodeValue();
                        Element rateElement = (Element) rateSteps.getElementsByTagName("YA_V")
                                .item(j);
                        String rate = rateElement.getFirstChild()
                                .getNodeValue();
                        data.put(fromDay + "至" + toDay + "天",
                                formatPlain(rate));
                        littleItems.add(data);
                    }

                }

                // Turns the parallel lists into one single-entry map per attribute, in the order
                // the labels were added.
                for (int i = 0; i < values.size(); i++) {
                    Map<String, String> data2 = new HashMap<String, String>();
                    data2.put(signal.get(i), values.get(i));
                    mostItems.add(data2);
                }
                // The lists are returned in the map and also remain in the public fields until the
                // next parse call resets them.
                map.put("listlittle", littleItems);
                map.put("listmost", mostItems);

            }
        }
        return map;
    }

    /**
     * 构造持仓查询请求报文
     *
     * @return 报文 Element 对象
     */
    public Element buildHoldQuery(int startNum, String holdID) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Same shape as buildHoldPos without stuffid. holdID is again sent under the count key,
        // with R.raw.holdquery.
        params.put("fromno", String.valueOf(startNum));
        params.put("count", holdID);
        byte[] client = fieldReader.buildEncryptedRequest(params, R.raw.holdquery);
        return requester.postXmlLogged(client, AppConfig.tradeUrl);
    }

    /**
     * 解析商品信息
     *
     * @param root 报文
     * @return 请求结果 map:(result:true(请求成功) false(请求失败) message:"异常信息提示")
     */
    public HashMap<String, Object> parsePositions(Element root) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        // This initial true is replaced in both branches: the null branch overwrites it with
        // false, and the other branch swaps the whole map for parseResultStatus's map.
        map.put("result", true);
        List<Map<String, String>> result = new ArrayList<Map<String, String>>();
        ArrayList<String> gridStrs = new ArrayList<String>();
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {

            // 拿到REP标签
            Element rep = (Element) root.getElementsByTagName("REP").item(0);

            // 全部记录数
            String allNum;
            // Counted before the status check. A missing RESULTLIST gives "0", so no records are
            // processed.
            if ((Element) rep.getElementsByTagName("RESULTLIST").item(0) == null) {
                allNum = "0";
            } else {
                allNum = String.valueOf(((Element) rep
                        .getElementsByTagName("RESULTLIST").item(0))
                        .getElementsByTagName("REC").getLength());
            }

            map = fieldReader.parseResultStatus(rep);

            if ((Boolean) map.get("result")) {

                map.put("recordcount", allNum);
                ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();

                for (int i = 0; i < Integer.parseInt(allNum); i++) {
                    List<String> holdpos = new ArrayList<String>();
                    List<Map<String, String>> list = new ArrayList<Map<String, String>>();

                    // rep is reused as the cursor. It climbs from the previous REC back to REP
                    // before REC i is fetched.
                    for (;;) {
                        if (!rep.getNodeName().equals("REP")) {
                            rep = (Element) rep.getParentNode();
                        } else {
                            break;
                        }
                    }

                    rep = (Element) ((Element) rep.getElementsByTagName("RESULTLIST")
                            .item(0)).getElementsByTagName("REC").item(i);
                    // Code, profit, margin, direction and amount are set for every record before
                    // the quantity check below.
                    ItemDetail itemDetail = new ItemDetail();
                    itemDetail.setStuffCode(fieldReader.getChildText(rep, "CO_I"));
                    itemDetail.setProfit(DialogUtil.formatDecimal(fieldReader.getChildText(
                            rep, "FL_P")));
                    itemDetail.setLastPrice(DialogUtil.formatDecimal(fieldReader.getChildText(
                            rep, "MAR")));
                    // TY "1" becomes 多 and "2" becomes 空; any other value sets a null direction.
                    String tyStr = fieldReader.getChildText(rep, "TY");
                    if (tyStr.equals("1")) {
                        tyStr = "多";
                    } else if (tyStr.equals("2")) {
                        tyStr = "空";
                    } else {
                        tyStr = null;
                    }
                    itemDetail.setDirection(tyStr);
                    itemDetail.setAmount(fieldReader.getChildText(rep, "QTY"));
                    // Only records whose QTY text is not "0" get entrust and hold prices and are
                    // kept. Zero-quantity ones are built and then discarded.
                    if (!fieldReader.getChildText(rep, "QTY").equals("0")) {
                        itemDetail.setEntrustPrice(DialogUtil.formatDecimal(fieldReader.getChildText(
                                rep, "O_A")));
                        itemDetail
                                .setHoldPrice(DialogUtil.formatDecimal(fieldReader.getChildText(rep,
                                        "A_H")));
                        itemDetails.add(itemDetail);

                    }

                }

                // The list replaces the shared item details on each successful reply, even when it
                // is empty.
                app.getCommonTrade().getMarketData().setItemDetails(itemDetails);

            }
        }

        return map;
    }

    /**
     * 避免科学计数法，输出普通格式的数字
     */
    public String formatPlain(String data) {
        // BigDecimal accepts exponent forms, so "1.5E+3" becomes "1500". A null argument throws
        // NullPointerException, and empty or non-numeric text throws NumberFormatException.
        return new BigDecimal(data).toPlainString();
    }

    /**
     * 获取字节数据的总长度
     *
     * @param fields 二维字节数组
     * @return 字节数据总长度
     */
    private int totalLength(byte[][] fields) {
        // Sums the byte counts of all fields; for example, lengths 3, 6, 0, 16, 0 and 0 give 25.
        // The caller adds the header bytes separately.
        int length = 0;
        for (int i = 0; i < fields.length; i++) {
            length += fields[i].length;
        }
        return length;
    }

}
