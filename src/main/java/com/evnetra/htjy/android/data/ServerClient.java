/*
 * Sends the notice-list and notice-content XML requests and turns the returned DOM into result
 * maps. Build methods fill a raw XML template from positional string parameters and post it to
 * AppConfig.tradeUrl. The parse methods always return a map with a boolean "result": on failure
 * it carries a "message", and on success it carries a "resource" list of strings in a fixed order,
 * plus "totalCount" for lists.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.util.Log;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.util.DialogUtil;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * Keeps the context so that each field read can build its own XmlFieldReader.
 */
public class ServerClient extends BaseRequest {
    MyApplication app;
    Context context;

    /**
     * Element names looked up in the server's XML reply; parseNoticeList also repeats some of them
     * as literals.
     */
    private final String repTag = "REP";
    private final String errorTotalTag = "RESULTLIST";
    private final String noticePerTag = "REC";
    private final String idTag = "ID";
    private final String noticetypeTag = "TYPE";

    // 公告接口
    public ServerClient(Context mContext) {
        super(mContext);
        this.context = mContext;
        app = (MyApplication) mContext.getApplicationContext();
    }


    /**
     * Expects at least seven parameters in the fixed order of the map keys; fewer throws
     * ArrayIndexOutOfBoundsException before anything is sent.
     */
    public HashMap<String, Object> buildNoticeListRequest(String[] params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("isvisable", params[0]);
        map.put("starttime", params[1]);
        map.put("endtime", params[2]);
        map.put("estart", params[3]);
        map.put("eend", params[4]);
        map.put("title", params[5]);
        map.put("from", params[6]);

        Log.i("maps",params[0]+"/"+params[1]+"/"+params[3]+"/"+params[5]);

        // The map keys must match the placeholders in the noticelist template for buildEncryptedRequest to
        // substitute them.
        byte[] requestXML = this.fieldReader.buildEncryptedRequest(map, R.raw.noticelist);
        return requester.postForMap(requestXML, AppConfig.tradeUrl, 101);
    }


    /**
     * A null element means no reply was parsed; a reply without RESULTLIST is treated as a server
     * error and its REP message attribute is returned.
     */
    public HashMap<String, Object> parseNoticeList(Element requestXML, ArrayList<String> typeNameList) {
        HashMap<String, Object> parseXMLData = new HashMap<>();
        ArrayList<Object> resource = new ArrayList<Object>();
        ArrayList<Object> result = new ArrayList<Object>();
        if (requestXML == null) {
            parseXMLData.put("result", false);
            parseXMLData.put("message", "服务器返回数据失败");
        } else {
            // Assumes a REP element exists whenever requestXML is non-null.
            Element root = (Element) requestXML.getElementsByTagName(repTag).item(0);
            Element errorTotal = (Element) root.getElementsByTagName(errorTotalTag).item(0);
            if (errorTotal == null) {
                String message = root.getAttribute("message");
                parseXMLData.put("result", false);
                parseXMLData.put("message", message);
            } else {
                // Counts REC elements under the first RESULTLIST; typeNameList must hold at least
                // this many entries, because entry i is paired with record i.
                int recordCount = ((Element) root.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").getLength();
                String total = new XmlFieldReader(context).getChildText(root, "TTLREC");
                for (int i = 0; i < recordCount; i++) {
                    // The loop variable root is reassigned to a REC element each pass, so it
                    // climbs parent nodes back to REP before the i-th record is selected.
                    while (!root.getNodeName().equals("REP")) {
                        root = (Element) root.getParentNode();
                    }
                    root = (Element) ((Element) root.getElementsByTagName("RESULTLIST").item(0)).getElementsByTagName("REC").item(i);
                    ArrayList<String> noticeInfo = new ArrayList<String>();
                    noticeInfo.add(new XmlFieldReader(context).getChildText(root, idTag));
                    // Each notice row is id, the caller's type name, raw TYPE, PUBLISH, formatted
                    // send time, formatted expiry time, then the raw send time.
                    noticeInfo.add(typeNameList.get(i));
                    noticeInfo.add(new XmlFieldReader(context).getChildText(root, noticetypeTag));
                    noticeInfo.add(new XmlFieldReader(context).getChildText(root, "PUBLISH"));
                    // SEND_TIME is kept twice: formatted for display here, and unformatted as the
                    // last element.
                    noticeInfo.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(root, "SEND_TIME")));
                    String endtime = DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(root, "EXPIRY_TIME"));
                    Log.i("times", endtime);
                    noticeInfo.add(endtime);
                    noticeInfo.add(new XmlFieldReader(context).getChildText(root, "SEND_TIME"));
                    result.add(noticeInfo);
                }

                // The rows are collected in result and then copied into resource, so both lists
                // hold the same row objects.
                resource.addAll(result);
                parseXMLData.put("result", true);
                parseXMLData.put("resource", resource);
                parseXMLData.put("totalCount", total);
            }
        }
        return parseXMLData;
    }


    /**
     * Expects the notice id, visibility flag and notice type as the first three parameters, in
     * that order.
     */
    public HashMap<String, Object> buildNoticeContentRequest(String[] params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("noticeid", params[0]);
        map.put("isVisable", params[1]);
        map.put("noticetype", params[2]);

        byte[] requestXML = this.fieldReader.buildEncryptedRequest(map, R.raw.noticecontent);
        return requester.postForMap(requestXML, AppConfig.tradeUrl, 102);
    }


    /**
     * noticeid and strtype are passed in by the caller and copied into the result rather than read
     * from the reply.
     */
    public HashMap<String, Object> parseNoticeContent(Element requestXML, String noticeid, String strtype) {
        HashMap<String, Object> parseXMLData = new HashMap<>();
        if (requestXML == null) {
            parseXMLData.put("result", false);
            parseXMLData.put("message", "服务器返回数据失败");
        } else {
            Element root = (Element) requestXML.getElementsByTagName(repTag).item(0);
            // Success is decided by an ID element anywhere in the reply; without one, REP's
            // message attribute becomes the error text.
            Element id = (Element) requestXML.getElementsByTagName(idTag).item(0);
            if (id == null) {
                String message = root.getAttribute("message");
                parseXMLData.put("result", false);
                parseXMLData.put("message", message);
            } else {
                // Content order is PUBLISH, formatted send time, expiry formatted as a day only,
                // type, id, then the raw send time.
                ArrayList<String> noticeContent = new ArrayList<String>();
                noticeContent.add(new XmlFieldReader(context).getChildText(root, "PUBLISH"));
                noticeContent.add(DialogUtil.formatDateTime(new XmlFieldReader(context).getChildText(root, "SEND_TIME")));
                noticeContent.add(DialogUtil.formatDayFromMillis(new XmlFieldReader(context).getChildText(root, "EXPIRY_TIME")));
                noticeContent.add(strtype);
                noticeContent.add(noticeid);
                noticeContent.add(new XmlFieldReader(context).getChildText(root, "SEND_TIME"));

                parseXMLData.put("result", true);
                parseXMLData.put("resource", noticeContent);
            }
        }
        return parseXMLData;
    }

}
