/*
 * Builds six trade-server queries (deals, holdings, fund flow, fund status, closed positions and
 * daily interest) and turns each XML reply into a map for display. Each build method puts three
 * strings under the keys starttime, endtime and from. It fills a raw form template through
 * fieldReader.buildEncryptedRequest, posts it with requester.postXmlLogged to AppConfig.tradeUrl
 * and returns the reply root. The matching parse method takes that root and lets
 * fieldReader.parseResultStatus read the REP element's status into a fresh map. Only when that
 * map's result flag is true does it read summary fields from REP and one row per REC under
 * RESULTLIST. The parsers share the context, used for every XmlFieldReader, and read the trade
 * config version from the application, which changes the column layout of two tables.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.entity.accountlist.AccountDetail;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 成交、持仓、资金、平仓及日利息查询的请求构建与结果解析
 */
public class InterestSource extends BaseRequest {

    /**
     * Passed to every XmlFieldReader the parsers create; kept alongside the copy handed to
     * BaseRequest.
     */
    Context context;
    /**
     * Application object, read per row by the holding and closed-position parsers to get the trade
     * config version.
     */
    MyApplication app;

    public InterestSource(Context context) {
        super(context);
        this.context = context;
        // The cast requires the application context to be a MyApplication; any other Application
        // class makes this throw ClassCastException, so the object cannot be built.
        this.app = (MyApplication) context.getApplicationContext();
    }

    /**
     * 成交查询
     */
    public Element buildDealRequest(String startTime, String sessionId, String limit) {
        // Every build method fills the same three keys: the endtime slot takes the sessionId
        // argument and from takes limit, so callers must pass values in that positional order.
        HashMap<String, String> map = new HashMap<>();
        map.put("starttime", startTime);
        map.put("endtime", sessionId);
        map.put("from", limit);
        // Returns the reply's root element, which parseDealResponse takes as input; that parser
        // treats a null root as a server failure and reports result false rather than throwing.
        return requester.postXmlLogged(fieldReader.buildEncryptedRequest(map, R.raw.dealform), AppConfig.tradeUrl);
    }

    /**
     * Returns a map with result and message; on success it also has resourcetitle (String[3]:
     * quantity total, traded funds total, fee total), resourcecontent (one 9-string row per REC)
     * and resourcetotal (row count).
     */
    public HashMap<String, Object> parseDealResponse(Element root) {
        HashMap<String, Object> map = new HashMap<>();
        // Allocated before the branch but stored only on the success path, so failure maps never
        // carry a title.
        String title[] = new String[3];
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            // Takes the first REP element anywhere below the root; any further REP elements are
            // ignored.
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            // Replaces the empty map with the one parseResult builds, so its result and message
            // keys become the base of the returned map.
            map = fieldReader.parseResultStatus(rep);

            // The cast unboxes the result flag; when it is false, the map from parseResult is
            // returned unchanged.
            if ((boolean) map.get("result")) {
                Element blockList = (Element) rep.getElementsByTagName("RESULTLIST").item(0);
                // A success reply with no RESULTLIST is reported as a failure with a no-records
                // message, so callers need only check result. A RESULTLIST with zero REC children
                // still succeeds, with an empty row list and total 0.
                if (blockList == null) {
                    map.put("result", false);
                    map.put("message", "没有查询到记录！");
                } else {
                    // Quantity total is kept raw while the money totals go through formatDecimal.
                    title[0] = new XmlFieldReader(context).getChildText(rep, "QUANTITY_SUM");
                    title[1] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "TRADE_FUNDS_SUM"));
                    title[2] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "TRADE_FEE_SUM"));
                    // getElementsByTagName matches descendants at any depth, so REC elements
                    // nested deeper inside RESULTLIST are counted too.
                    int totalLength = ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                    List<ArrayList<String>> contents = new ArrayList<>();

                    for (int i = 0; i < totalLength; i++) {
                        // The list lookup is repeated per row but yields the same node as
                        // blockList, so item(i) walks the REC elements in document order.
                        Element blockItem = (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                        ArrayList<String> blocks = new ArrayList<>();
                        // Column order is the contract with the display: trade number, commodity,
                        // direction, quantity, price, funds, fee, hold time, clear date. Inserting
                        // or reordering entries shifts every later index.
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "TRADE_NO"));
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "COMMODITY_NAME"));
                        // Only BS_FLAG exactly "1" gives 多; any other value, including an empty or
                        // absent field, gives 空.
                        if ("1".equals(new XmlFieldReader(context).getChildText(blockItem, "BS_FLAG"))) {
                            blocks.add("多");
                        } else {
                            blocks.add("空");
                        }
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "QUANTITY"));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "TRADE_FUNDS")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "TRADE_FEE")));
                        blocks.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(blockItem, "HOLD_TIME")));
                        // Dates go through formatDate while HOLD_TIME uses formatDateTime; the raw
                        // strings from XmlFieldReader are not kept.
                        blocks.add(DialogUtil.formatDayFromMillis(new XmlFieldReader(context).getChildText(blockItem, "CLEAR_DATE")));
                        contents.add(blocks);
                    }
                    // The three keys are written into the map from parseResult, so its result and
                    // message entries stay alongside them.
                    map.put("resourcetitle", title);
                    map.put("resourcecontent", contents);
                    // resourcetotal is the REC count, equal to the size of resourcecontent.
                    map.put("resourcetotal", totalLength);
                }
            }
        }
        return map;
    }

    /**
     * 持仓查询
     */
    public Element buildHoldRequest(String startTime, String sessionId, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("starttime", startTime);
        map.put("endtime", sessionId);
        map.put("from", limit);
        // Same three-key request as the deal query, filled into the holdform template.
        return requester.postXmlLogged(fieldReader.buildEncryptedRequest(map, R.raw.holdform), AppConfig.tradeUrl);
    }

    /**
     * The success map carries resourcetitle as String[4] (held quantity, holding P/L, margin and
     * delay fee totals), a row list and a row count; failure cases behave as in parseDealResponse.
     */
    public HashMap<String, Object> parseHoldResponse(Element root) {
        String title[] = new String[4];
        HashMap<String, Object> map = new HashMap<>();
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            map = fieldReader.parseResultStatus(rep);

            if ((boolean) map.get("result")) {
                Element blockList = (Element) rep.getElementsByTagName("RESULTLIST").item(0);
                if (blockList == null) {
                    map.put("result", false);
                    map.put("message", "没有查询到记录！");
                } else {
                    // Quantity total stays raw; the three money totals are formatted.
                    title[0] = new XmlFieldReader(context).getChildText(rep, "HOLDQTY_SUM");
                    title[1] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "HOLDE_PL_SUM"));
                    title[2] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "HOLD_MARGIN_SUM"));
                    title[3] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "DELAY_FEE_SUM"));
                    int totalLength = ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                    List<ArrayList<String>> contents = new ArrayList<>();

                    for (int i = 0; i < totalLength; i++) {
                        Element blockItem = (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                        ArrayList<String> blocks = new ArrayList<>();
                        // Rows are positional: hold number, commodity, direction, quantity, open,
                        // hold and clear prices, delay fee, P/L, optional margin rate, margin,
                        // hold time, clear date.
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "HOLD_NO"));
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "COMMODITY_NAME"));

                        if ("1".equals(new XmlFieldReader(context).getChildText(blockItem, "BS_FLAG"))) {
                            blocks.add("多");
                        } else {
                            blocks.add("空");
                        }

                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "HOLD_QTY"));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "OPEN_PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "HOLD_PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "CLEAR_PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "DELAY_FEE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "HOLD_PL")));
                        // The version is read again for each row. Only version exactly "1.3" adds
                        // the unformatted HOLD_MARGIN_RATE column, so rows then have 13 entries
                        // instead of 12, and HOLD_MARGIN moves from index 9 to index 10.
                        if ("1.3".equals(app.getCommonTrade().getRequestInfo().getVersion())) {
                            blocks.add(new XmlFieldReader(context).getChildText(blockItem, "HOLD_MARGIN_RATE"));
                        }
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "HOLD_MARGIN")));
                        blocks.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(blockItem, "HOLD_TIME")));
                        blocks.add(DialogUtil.formatDayFromMillis(new XmlFieldReader(context).getChildText(blockItem, "CLEAR_DATE")));
                        contents.add(blocks);
                    }
                    map.put("resourcetitle", title);
                    map.put("resourcecontent", contents);
                    map.put("resourcetotal", totalLength);
                }
            }
        }
        return map;
    }

    /**
     * 资金流水
     */
    public Element buildCapitalFlowRequest(String startTime, String sessionId, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("starttime", startTime);
        map.put("endtime", sessionId);
        map.put("from", limit);
        // Uses the capitalflowform template with the same three keys.
        return requester.postXmlLogged(fieldReader.buildEncryptedRequest(map, R.raw.capitalflowform), AppConfig.tradeUrl);
    }


    public HashMap<String, Object> parseCapitalFlowResponse(Element root) {
        HashMap<String, Object> map = new HashMap<>();
        // Only index 0 (formatted AMOUNT_SUM) is filled below; indexes 1 and 2 stay null in the
        // stored title.
        String title[] = new String[3];
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            map = fieldReader.parseResultStatus(rep);
            if ((boolean) map.get("result")) {
                Element blockList = (Element) rep.getElementsByTagName("RESULTLIST").item(0);
                if (blockList == null) {
                    map.put("result", false);
                    map.put("message", "没有查询到记录！");
                } else {
                    title[0] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "AMOUNT_SUM"));
                    int totalLength = ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                    List<ArrayList<String>> contents = new ArrayList<>();

                    for (int i = 0; i < totalLength; i++) {
                        Element blockItem = (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                        ArrayList<String> blocks = new ArrayList<>();
                        // Row layout: FUND_FLOW and OPR_CODE raw, formatted amount and balance,
                        // raw voucher number, then clear date and creation time through the date
                        // formatters, seven entries in all.
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "FUND_FLOW"));
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "OPR_CODE"));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "AMOUNT")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "BALANCE")));
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "VOUCHER_NO"));
                        blocks.add(DialogUtil.formatDayFromMillis(new XmlFieldReader(context).getChildText(blockItem, "CLEAR_DATE")));
                        blocks.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(blockItem, "CREATE_TIME")));
                        contents.add(blocks);
                    }
                    map.put("resourcetitle", title);
                    map.put("resourcecontent", contents);
                    map.put("resourcetotal", totalLength);
                }
            }
        }
        return map;
    }

    /**
     * 资金状况
     */
    public Element buildCapitalStateRequest(String startTime, String sessionId, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("starttime", startTime);
        map.put("endtime", sessionId);
        map.put("from", limit);
        // Same request shape, filled into the capitalstateform template.
        return requester.postXmlLogged(fieldReader.buildEncryptedRequest(map, R.raw.capitalstateform), AppConfig.tradeUrl);
    }


    public HashMap<String, Object> parseCapitalStateResponse(Element root) {
        HashMap<String, Object> map = new HashMap<>();
        // Holds six formatted totals: fund in/out, close P/L, hold P/L, trade fee, delay fee and
        // margin.
        String title[] = new String[6];
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            map = fieldReader.parseResultStatus(rep);
            if ((boolean) map.get("result")) {
                Element blockList = (Element) rep.getElementsByTagName("RESULTLIST").item(0);
                if (blockList == null) {
                    map.put("result", false);
                    map.put("message", "没有查询到记录！");
                } else {
                    title[0] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "FUNDIO_SUM"));
                    title[1] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "CLOSEPL_SUM"));
                    title[2] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "HOLDPL_SUM"));
                    title[3] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "TRADEFEE_SUM"));
                    title[4] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "DELAYFEE_SUM"));
                    title[5] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "MARGIN_SUM"));
                    int totalLength = ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                    List<ArrayList<String>> contents = new ArrayList<>();

                    for (int i = 0; i < totalLength; i++) {
                        Element blockItem = (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                        ArrayList<String> blocks = new ArrayList<>();
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "LAST_CAPITAL")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "CAPITAL")));
                        // An empty FUNDIO is
                        // shown as the literal 0.00 without calling formatDecimal, and any other
                        // text is formatted.
                        if ("".equals(new XmlFieldReader(context).getChildText(blockItem, "FUNDIO"))) {
                            blocks.add("0.00");
                        } else {
                            blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "FUNDIO")));
                        }
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "CLOSE_PL")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "HOLD_PL")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "TRADE_FEE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "DELAY_FEE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "MARGIN")));
                        blocks.add(DialogUtil.formatDayFromMillis(new XmlFieldReader(context).getChildText(blockItem, "CLEAR_DATE")));

                        // STATUS and RISK_RATE are read only to derive the last column and are not
                        // stored themselves.
                        String status = new XmlFieldReader(context).getChildText(blockItem, "STATUS");
                        String risk_rate = new XmlFieldReader(context).getChildText(blockItem, "RISK_RATE");

                        // Status F shows -- and skips the RISK_RATE parse, so that field need not
                        // be numeric for such rows.
                        if ("F".equals(status)) {
                            blocks.add("--");
                        } else {
                            // For any other status a RISK_RATE that does not parse as a
                            // double is shown as --. A rate of 2.0 or more is shown as 安全.
                            try {
                                if (Double.valueOf(risk_rate) >= 2.0) {
                                    blocks.add("安全");
                                } else {
                                    // Lower rates become percentages: 0.5 times 100 gives 50.0,
                                    // concatenated to the string "50.0", which formatDecimal formats
                                    // before % is appended.
                                    blocks.add(DialogUtil.formatDecimal(Double.valueOf(risk_rate) * 100 + "") + "%");
                                }
                            } catch (NumberFormatException e) {
                                blocks.add("--");
                            }
                        }

                        // Each row holds exactly ten entries, since the risk branch always adds
                        // one.
                        contents.add(blocks);
                    }
                    map.put("resourcetitle", title);
                    map.put("resourcecontent", contents);
                    map.put("resourcetotal", totalLength);
                }
            }
        }
        return map;
    }

    /**
     * 平仓查询
     */
    public Element buildDropRequest(String startTime, String sessionId, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("starttime", startTime);
        map.put("endtime", sessionId);
        map.put("from", limit);
        // Same request shape, filled into the dropform template.
        return requester.postXmlLogged(fieldReader.buildEncryptedRequest(map, R.raw.dropform), AppConfig.tradeUrl);
    }

    /**
     * The success map has a String[3] title (quantity total raw, close P/L and fee totals
     * formatted) and rows of 13 or 14 columns depending on the trade config version.
     */
    public HashMap<String, Object> parseDropResponse(Element root) {
        HashMap<String, Object> map = new HashMap<>();
        String title[] = new String[3];
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            map = fieldReader.parseResultStatus(rep);

            if ((boolean) map.get("result")) {
                Element blockList = (Element) rep.getElementsByTagName("RESULTLIST").item(0);
                if (blockList == null) {
                    map.put("result", false);
                    map.put("message", "没有查询到记录！");
                } else {
                    title[0] = new XmlFieldReader(context).getChildText(rep, "QUANTITY_SUM");
                    title[1] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "CLOSE_PL_SUM"));
                    title[2] = DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(rep, "TRADE_FEE_SUM"));
                    int totalLength = ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                    List<ArrayList<String>> contents = new ArrayList<>();

                    for (int i = 0; i < totalLength; i++) {
                        Element blockItem = (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                        ArrayList<String> blocks = new ArrayList<>();
                        // Columns: trade number, commodity, direction, quantity, open price, hold
                        // price, price, close P/L, fee, trade type, optional order source, hold
                        // time, close time, clear date.
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "TRADE_NO"));
                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "COMMODITY_NAME"));

                        if ("1".equals(new XmlFieldReader(context).getChildText(blockItem, "BS_FLAG"))) {
                            blocks.add("多");
                        } else {
                            blocks.add("空");
                        }

                        blocks.add(new XmlFieldReader(context).getChildText(blockItem, "QUANTITY"));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "OPEN_PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "HOLD_PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "PRICE")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "CLOSE_PL")));
                        blocks.add(DialogUtil.formatDecimal(new XmlFieldReader(context).getChildText(blockItem, "TRADE_FEE")));

                        // TRADE_TYPE codes 1 to 4 map to fixed labels; any other value, including
                        // empty, leaves an empty string, so the column is always present and later
                        // indexes stay fixed.
                        String buysell = new XmlFieldReader(context).getChildText(blockItem, "TRADE_TYPE");
                        String buy = "";
                        if ("1".equals(buysell)) {
                            buy = "市价成交";
                        } else if ("2".equals(buysell)) {
                            buy = "自动强平";
                        } else if ("3".equals(buysell)) {
                            buy = "手动强平";
                        } else if ("4".equals(buysell)) {
                            buy = "指价成交";
                        }
                        blocks.add(buy);

                        // Only version exactly "1.3" inserts the order-source column at index 10,
                        // pushing the three time columns back by one; OPERATE_TYPE codes outside 1
                        // to 4 give an empty string.
                        if ("1.3".equals(app.getCommonTrade().getRequestInfo().getVersion())) {
                            String orderInput = "";
                            String order = new XmlFieldReader(context).getChildText(blockItem, "OPERATE_TYPE");
                            if ("1".equals(order)) {
                                orderInput = "用户下单";
                            } else if ("2".equals(order)) {
                                orderInput = "电话下单";
                            } else if ("3".equals(order)) {
                                orderInput = "系统下单";
                            } else if ("4".equals(order)) {
                                orderInput = "批量指价下单";
                            }
                            blocks.add(orderInput);
                        }

                        blocks.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(blockItem, "HOLD_TIME")));
                        blocks.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(blockItem, "CLOSE_TIME")));
                        blocks.add(DialogUtil.formatDayFromMillis(new XmlFieldReader(context).getChildText(blockItem, "CLEAR_DATE")));
                        contents.add(blocks);
                    }
                    map.put("resourcetitle", title);
                    map.put("resourcecontent", contents);
                    map.put("resourcetotal", totalLength);
                }
            }
        }
        return map;
    }


    /**
     * 日利息信息查询
     */
    public Element buildDayInterestRequest(String startTime, String sessionId, String limit) {
        HashMap<String, String> map = new HashMap<>();
        map.put("starttime", startTime);
        map.put("endtime", sessionId);
        map.put("from", limit);
        // Same request shape, filled into the dayinterest template.
        return requester.postXmlLogged(fieldReader.buildEncryptedRequest(map, R.raw.dayinterest), AppConfig.tradeUrl);
    }


    /**
     * Unlike the other parsers, the success map stores a list of AccountDetail under the key
     * dayinterest and sets no title or total entries.
     */
    public HashMap<String, Object> parseDayInterestResponse(Element root) {
        HashMap<String, Object> map = new HashMap<>();
        if (root == null) {
            map.put("result", false);
            map.put("message", "服务器返回数据失败");
        } else {
            Element rep = (Element) root.getElementsByTagName("REP").item(0);
            map = fieldReader.parseResultStatus(rep);

            if ((boolean) map.get("result")) {
                Element blockList = (Element) rep.getElementsByTagName("RESULTLIST").item(0);
                if (blockList == null) {
                    map.put("result", false);
                    map.put("message", "没有查询到记录！");
                } else {
                    // The REC list is fetched once and reused for both the count and each row.
                    NodeList rec = ((Element) rep.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC");
                    int totalLength = rec.getLength();
                    List<AccountDetail> contents = new ArrayList<>();
                    String type = "dayinterest";
                    for (int i = 0; i < totalLength; i++) {
                        // Walks only direct children of each REC; text and whitespace nodes have
                        // names such as #text that match no branch and are skipped.
                        NodeList nl = rec.item(i).getChildNodes();
                        int length = nl.getLength();
                        // Fields whose element is absent keep whatever a new AccountDetail holds;
                        // a repeated element overwrites the earlier value because the last
                        // matching child wins.
                        AccountDetail blocks = new AccountDetail();

                        for (int j = 0, jLength = length; j < jLength; j++) {
                            Node node = nl.item(j);
                            String nodename = node.getNodeName();
                            // Values come from getTextContent unformatted, and each element name
                            // goes to the setter shown, e.g. BANK_CAPITAL to setUserId and
                            // CLEAR_DATE to setSessionId; readers of the list must use the
                            // matching getters.
                            if (nodename.equals("BANK_CAPITAL")) {
                                blocks.setUserId(node.getTextContent());
                            } else if (nodename.equals("BANK_NAME")) {
                                blocks.setNickName(node.getTextContent());
                            } else if (nodename.equals("CLEAR_DATE")) {
                                blocks.setSessionId(node.getTextContent());
                            } else if (nodename.equals("INTEREST")) {
                                blocks.setAccountName(node.getTextContent());
                            } else if (nodename.equals("OCCUPY_MARGIN")) {
                                blocks.setPassword(node.getTextContent());
                            } else if (nodename.equals("PRINCIPAL")) {
                                blocks.setEnvirNumber(node.getTextContent());
                            } else if (nodename.equals("RATESCHEMENAME")) {
                                blocks.setPlatformNumber(node.getTextContent());
                            }
                        }
                        // One AccountDetail per REC, in document order.
                        contents.add(blocks);
                    }
                    // An empty RESULTLIST still stores an empty list here with result true.
                    map.put(type, contents);
                }
            }
        }
        return map;
    }
}
