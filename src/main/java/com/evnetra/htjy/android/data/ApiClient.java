/*
 * Builds encrypted XML requests for funds operations and turns the server's XML replies into
 * HashMaps. Each query method fills a parameter map, hands it with a raw resource template to
 * fieldReader.buildEncryptedRequest, posts the bytes to AppConfig.tradeUrl through requester, and
 * returns the root Element. Each parse method turns a null root into result false with a fixed
 * message; otherwise it takes the first REP element, gets the status map from parseResultStatus,
 * and adds more keys only when result is true. The caller pairs each query with its parse method.
 * openBankList also fills the application's shared bank store and starts the Bank activity.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.Bank;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

public class ApiClient extends BaseRequest {

    /**
     * Used only by openBankList to reach the shared bank store.
     */
    MyApplication application;
    /**
     * Used for the many XmlFieldReader instances and for starting the Bank activity.
     */
    Context context;


    public ApiClient(Context context) {
        super(context);
        this.context = context;
        application = (MyApplication) context.getApplicationContext();
    }

    /**
     * values[0] goes in as bankid and values[1] as pw, so the array needs at least two entries.
     */
    public Element queryBankBalance(String[] values){
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("bankid", values[0]);
        requestParams.put("pw", values[1]);
        // The map and the raw template resource together produce the encrypted body.
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.bankremaincaiptal);
        return requester.postXmlLogged(postBytes, AppConfig.tradeUrl);
    }

    /**
     * On success it adds resource, a display string made of a fixed prefix followed by the
     * BANK_FUNDS text.
     */
    public HashMap<String, Object> parseBankBalance(Element rootElement) {
        Element responseElement;
        HashMap<String, Object> resultOfServer = new HashMap<String, Object>();
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
            // The cast requires parseResultStatus to store a Boolean under result.
            if ((Boolean)resultOfServer.get("result")){
                resultOfServer.put("resource", "银行余额: "+ new XmlFieldReader(context).getChildText(responseElement, "BANK_FUNDS"));
            }
        }
        return  resultOfServer;
    }

    /**
     * values must hold st, et and startno in that order, at least three entries.
     */
    public Element queryCapitalDetails(String[] values ){
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("st", values[0]);
        requestParams.put("et", values[1]);
        requestParams.put("startno", values[2]);
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.capitalquery);
        return requester.postXmlLogged(postBytes, AppConfig.tradeUrl);
    }

    /**
     * Builds one row per distinct MID and counts and sums the successful inbound and outbound
     * records it keeps.
     */
    public HashMap<String, Object> parseCapitalDetails(Element rootElement) {
        Element responseElement;
        double totalOutMoney=0;
        double totalInMoney=0;
        HashMap<String, Object> resultOfServer = new HashMap<>();
        ArrayList<String> resultList= new ArrayList<>();
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
            if ((Boolean)resultOfServer.get("result")){
                ArrayList<String> firmIdList = new ArrayList<String>();
                ArrayList<Object> resourceList = new ArrayList<Object>();
                String[] mons = new String[2];
                Element resourceElement;
                // The number of REC elements under the first RESULTLIST; the loop looks each
                // record up again by this index.
                int recordnumber = ((Element)responseElement.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                // IMS, OMS and TTLREC are totals reported by the server; they are stored as
                // strings, apart from the sums worked out locally.
                String IMS = new XmlFieldReader(context).getChildText(responseElement, "IMS");
               String OMS = new XmlFieldReader(context).getChildText(responseElement, "OMS");
               String TTLREC = new XmlFieldReader(context).getChildText(responseElement, "TTLREC");
                ArrayList<ArrayList> datalist = new ArrayList<ArrayList>();
                int innum = 0;int outnum=0;
                for (int i = 0; i < recordnumber; i++) {
                    while (!responseElement.getNodeName().equals("REP")){
                        responseElement = (Element) responseElement.getParentNode();
                    }
                    resultList = new ArrayList<String>();
                    resourceElement = (Element)((Element)responseElement.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                    String mid = new XmlFieldReader(context).getChildText(resourceElement, "MID");
                    // A record whose MID has already been seen is skipped entirely, amount
                    // included: MIDs A, A, B give rows A and B, and the second A's amount never
                    // reaches the totals.
                    if (!firmIdList.contains(mid)) {
                        firmIdList.add(mid);
                        resultList.add(mid);
                        resultList.add(new XmlFieldReader(context).getChildText(resourceElement, "TD"));
                        resultList.add(new XmlFieldReader(context).getChildText(resourceElement, "BANK_NAME"));
                        String te = new XmlFieldReader(context).getChildText(resourceElement, "TT");
                        String AM = new XmlFieldReader(context).getChildText(resourceElement, "AM");
                        // Commas are removed before parsing, so 1,234.50 becomes 1234.5; text that
                        // still is not a number throws NumberFormatException, which nothing here
                        // catches, so it reaches the caller.
                        double am = Double.valueOf(AM.replace(",",""));
                        String TS = new XmlFieldReader(context).getChildText(resourceElement, "TS");
                        String REM = new XmlFieldReader(context).getChildText(resourceElement, "REM");
                        String tr;
                        String tm;
                        if ("I".equals(te)) {
                            tr = "入金";

                            if ("成功".equals(TS)) {
                                innum++;
                                totalInMoney += am;
                            }
                        }else {
                            tr="";
                        }
                        // The display amount keeps the server text, commas included.
                        tm=AM;
                        // TT equal to O labels the row 出金, and a status of 成功 adds to outnum and
                        // totalOutMoney; a TT that is neither leaves the label empty.
                        if ("O".equals(te)) {
                            tr = "出金";

                            if ("成功".equals(TS)) {
                                outnum++;
                                totalOutMoney += am;
                            }
                        }
                        // Each row holds seven strings in this order: MID, TD, BANK_NAME, label,
                        // amount text, TS, REM.
                        resultList.add(tr);
                        resultList.add(tm);
                        resultList.add(TS);
                        resultList.add(REM);
                        datalist.add(resultList);
                    }
                }
                mons[0] = outnum + "笔; 共计 " + OMS + "元";
                mons[1] = innum + "笔; 共计 " + IMS + "元";
                // resource holds the row lists; the counts and local double sums sit beside the
                // server's own total strings.
                resourceList.addAll(datalist);
                resultOfServer.put("resource", resourceList);
                resultOfServer.put("innum", innum);
                resultOfServer.put("outnum", outnum);
                resultOfServer.put("totalOutAmount", OMS);
                resultOfServer.put("totalInAmount", IMS);
                resultOfServer.put("totalCount", TTLREC);
                resultOfServer.put("totalOutMoney", totalOutMoney);
                resultOfServer.put("totalInMoney", totalInMoney);
                Log.i("totalmoneys", totalOutMoney+"--------"+totalInMoney);
            }
        }
        return  resultOfServer;
    }


    /**
     * 出入金请求
     * @param values [ type, bankid, amount, pw ]
     */
    public Element submitCapitalOperation(String[] values){
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("type", values[0]);
        requestParams.put("bankid", values[1]);
        requestParams.put("amount", values[2]);
        requestParams.put("pw", values[3]);
        // parseCapitalOperation reads this reply.
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.capitaloprite);
        return requester.postXmlLogged(postBytes, AppConfig.tradeUrl);
    }

    /**
     * 跨行划转
     */
    public Element submitCrossBankTransfer(String[] values){
        HashMap<String, String> requestParams = new HashMap<String, String>();
        // bankid is always the constant 006, whatever the caller passes.
        requestParams.put("bankid", "006");
        requestParams.put("getmoney", values[0]);
        requestParams.put("getwhat", values[1]);
        requestParams.put("crosstime", values[2]);
        requestParams.put("crossname", values[3]);
        requestParams.put("crossbank", values[4]);
        requestParams.put("cossnum", values[5]);
        requestParams.put("pwd", values[6]);
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.crossbanktransfer);
        // Unlike the other requests here, this one is posted with postXmlWithTimeout.
        return requester.postXmlWithTimeout(postBytes, AppConfig.tradeUrl);
    }

    /**
     * 出入金结果
     */
    public HashMap<String, Object> parseCapitalOperation(Element rootElement) {
        Element responseElement ;
        HashMap<String, Object> resultOfServer = new HashMap<>();
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
            if ((Boolean)resultOfServer.get("result")){
            }
        }
        return  resultOfServer;
    }


    /**
     * Same as parseCapitalOperation: null root gives result false, otherwise the status map is
     * returned unchanged.
     */
    public HashMap<String, Object> parseCrossBankTransfer(Element rootElement) {
        Element responseElement ;
        HashMap<String, Object> resultOfServer = new HashMap<>();
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
        }
        return  resultOfServer;
    }

    /**
     * 修改资金密码
     *
     * @param values[旧密码，新密码]
     */
    public  Element updateFundsPassword(String[] values){
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("opwd", values[0]);
        requestParams.put("npwd", values[1]);
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.updatecapitalpassworld);
        return requester.postXmlLogged(postBytes, AppConfig.tradeUrl);
    }

    /**
     * 修改资金密码结果
     */

    public HashMap<String, Object> parseFundsPasswordResult(Element rootElement) {

       Element responseElement ;
        HashMap<String, Object> resultOfServer = new HashMap<>();
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
            if ((Boolean)resultOfServer.get("result")){
            }
        }
        return  resultOfServer;
    }

    /**
     * 查询市值请求
     */
    public Element queryMarketCapital(){
        HashMap<String, String> requestParams = new HashMap<String, String>();
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.marketcapital);
        return requester.postXmlLogged(postBytes, AppConfig.tradeUrl);
    }

    /**
     * 市值查询结果
     */
    public HashMap<String,Object> parseMarketCapital(Element rootElement) {
        Element responseElement ;
        HashMap<String, Object> resultOfServer = new HashMap<>();
        // Stays null when there are no REC elements, so marketCaptialList_1 is then stored as
        // null.
        ArrayList<String> PayChannelCode = null;
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
            if ((Boolean)resultOfServer.get("result")){
                Element resourceElement;
                int size = ((Element)responseElement.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                ArrayList<String> accountValues = new ArrayList<String>();
                ArrayList<String> PayChannelName = new ArrayList<String>();
                for (int i = 0; i < size; i++) {
                    resourceElement = (Element)((Element) responseElement.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                    if (i == 0) {
                        PayChannelName.add("交易账号:");
                        PayChannelName.add("期初权益:");
                        PayChannelName.add("当日出入金:");
                        PayChannelName.add("当前可出金额:");
                        PayChannelName.add("可用资金:");
                        PayChannelCode = new ArrayList<>();
                        PayChannelCode.add(new XmlFieldReader(context).getChildText(resourceElement, "FIRMID"));
                        PayChannelCode.add(new XmlFieldReader(context).getChildText(resourceElement, "EQ"));
                        PayChannelCode.add(new XmlFieldReader(context).getChildText(resourceElement, "IOF"));
                        PayChannelCode.add(new XmlFieldReader(context).getChildText(resourceElement, "COM"));
                        PayChannelCode.add(new XmlFieldReader(context).getChildText(resourceElement, "UF"));
                    } else {
                        resourceElement = (Element)((Element) responseElement.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                       // Each account group opens with BANK_NAME paired with the label change, and
                       // BANK_NAME is added again further down under the bank label.
                       accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "BANK_NAME"));
                        PayChannelName.add("change");
                        accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "BANK_ACCOUNT"));
                        PayChannelName.add("银行账号:");

                        accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "BANK_NAME"));
                        PayChannelName.add("银行:");

                        String AP = new XmlFieldReader(context).getChildText(resourceElement, "AP");
                        // AP V maps to 虚拟账户 and M to 主账户; any other value, null included, maps to
                        // 次账户.
                        accountValues.add("V".equals(AP) ? "虚拟账户" : ("M".equals(AP) ? "主账户" : "次账户"));
                        PayChannelName.add("账户属性:");

                        accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "EQ"));
                        PayChannelName.add("期初权益:");

                        accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "IOF"));
                        PayChannelName.add("当日出入金:");

                        accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "COM"));
                        PayChannelName.add("当前最大可出金额:");

                        accountValues.add(new XmlFieldReader(context).getChildText(resourceElement, "FIF"));
                        PayChannelName.add("在途资金:");
                    }
                }
                // These key names are stored exactly as spelled, and callers must look them up the
                // same way.
                resultOfServer.put("marketCaptialList_1",PayChannelCode );
                resultOfServer.put("marketCaptialList_2", accountValues);
                resultOfServer.put("marketCaptialAttrs",PayChannelName );
            }
        }
        return  resultOfServer;
    }

    /**
     * 获取开户银行信息
     */

    public Element queryBankInfo(int firmid){
        HashMap<String, String> requestParams = new HashMap<>();
        byte[] postBytes= fieldReader.buildEncryptedRequest(requestParams, R.raw.bankinfo);
        return requester.postXmlLogged(postBytes, AppConfig.tradeUrl);
    }

    /**
     * On success it fills six index-aligned bank lists, stores them in the application's bank
     * store, and starts the Bank activity, so calling it has a UI side effect.
     */
    public HashMap<String, Object> openBankList(Element rootElement) {
        Element responseElement;
        HashMap<String, Object> resultOfServer = new HashMap<String, Object>();
        if (rootElement==null){
            resultOfServer.put("result", false);
            resultOfServer.put("message", "服务器返回数据失败");
        }else {
            responseElement = (Element) rootElement.getElementsByTagName("REP").item(0);
            resultOfServer = fieldReader.parseResultStatus(responseElement);
            if ((Boolean)resultOfServer.get("result")){
                // FUNDS_PWD Y sets the format extra to false and N sets it to true; any other
                // value leaves format off the intent.
                String isPayPwd = ((Element)responseElement.getElementsByTagName("FUNDS_PWD").item(0)).getFirstChild().getNodeValue();//是否有资金密码，用以判断设置或更改密码
                Element resourceElement;
                resourceElement = (Element)responseElement.getElementsByTagName("RESULTLIST").item(0);
                int size = resourceElement.getElementsByTagName("REC").getLength();
                ArrayList<String> bankNameList = new ArrayList<String>();
                ArrayList<String> bankIdlist = new ArrayList<String>();
                ArrayList<String> opiList = new ArrayList<String>();
                ArrayList<String> ipiList = new ArrayList<String>();
                ArrayList<String> bbiList = new ArrayList<String>();
                ArrayList<String> timequan = new ArrayList<String>();
                for (int i = 0; i < size; i++) {
                    // Each pass leaves resourceElement on a REC, and RESULTLIST cannot be found
                    // from there, so this climbs back to REP first. On the first pass it climbs
                    // from RESULTLIST.
                    while (!resourceElement.getNodeName().equals("REP")){
                        resourceElement = (Element) resourceElement.getParentNode();
                    }
                    resourceElement = (Element) ((Element)resourceElement.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                    String bankId = new XmlFieldReader(context).getChildText(resourceElement, "BANK_ID");
                    // Records with BANK_ID 900 go into none of the six lists, so the lists stay
                    // aligned by index.
                    if (!bankId.equals("900")) {
                        bankIdlist.add(bankId);
                        bankNameList.add(new XmlFieldReader(context).getChildText(resourceElement, "BANK_NAME"));
                        String opi = new XmlFieldReader(context).getChildText(resourceElement, "OPI");
                        String ipi = new XmlFieldReader(context).getChildText(resourceElement, "IPI");
                        String bbi = new XmlFieldReader(context).getChildText(resourceElement, "BBI");
                        // Joins the ST text and the ET text with two dashes.
                        String tiquan = new XmlFieldReader(context).getChildText(resourceElement, "ST") +"--"+ new XmlFieldReader(context).getChildText(resourceElement, "ET");
                        timequan.add(tiquan);
                        opiList.add(opi);
                        ipiList.add(ipi);
                        bbiList.add(bbi);
                    }
                }
                //邦存代转服务器返回信息
               Intent intent =new Intent(context, Bank.class);
               // hasbank is true when at least one bank other than 900 was kept.
               if (bankIdlist.size() == 0) {
                   intent.putExtra("hasbank", false);
               } else {
                   intent.putExtra("hasbank", true);
               }
               if ("Y".equals(isPayPwd)) {
                   intent.putExtra("format", false);
               } else if ("N".equals(isPayPwd)) {
                   intent.putExtra("format", true);
               }
                // All six lists are written to the shared bank store before startActivity runs.
                application.getCommonTrade().getMarketData().setBankNames(bankNameList);
                application.getCommonTrade().getMarketData().setBankIds(bankIdlist);
                application.getCommonTrade().getMarketData().setInInfos(ipiList);
                application.getCommonTrade().getMarketData().setBalanceInfos(bbiList);
                application.getCommonTrade().getMarketData().setOutInfos(opiList);
                application.getCommonTrade().getMarketData().setPeriods(timequan);
                context.startActivity(intent);
            }
        }
        return  resultOfServer;
    }



}
