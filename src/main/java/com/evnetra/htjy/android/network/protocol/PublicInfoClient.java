/*
 * Queries the public notice service and turns its replies into list-based results. Each query
 * method maps positional string arguments onto request fields, builds the request with the base
 * class and sends it to AppConfig.tradeServer. Each parse method first checks the base parseResponse result
 * and only then reads MMTS.REP. Parsed data goes into the result map under RESOUCE as lists in a
 * fixed element order.
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicInfoClient extends BaseRequest {
    private final String repKey = "REP";

    private final String resultListKey = "RESULTLIST";

    private final String recKey = "REC";

    private final String idKey = "ID";

    private final String titleKey = "TITLE";

    private final String typeKey = "TYPE";

    Context context;
    MyApplication app;

    public PublicInfoClient(Context context) {
        super(context);
        this.context = context;
        this.app = (MyApplication) this.context.getApplicationContext();
    }

    /**
     * args needs at least seven entries, in order: EFFECTIVE, ST, ET, EXPIRE_ST, EXPIRE_ET, TITLE
     * and STARTNUM; TYPE, RECCNT, ISDESC and SORTFLD are always sent empty.
     */
    public JSONObject queryNoticeList(String[] args) {
        HashMap params = new HashMap();
        params.put("EFFECTIVE", args[0]);
        params.put("TYPE", "");
        params.put("ST", args[1]);
        params.put("ET", args[2]);
        params.put("EXPIRE_ST", args[3]);
        params.put("EXPIRE_ET", args[4]);
        params.put("TITLE", args[5]);
        params.put("STARTNUM", args[6]);
        params.put("RECCNT", "");
        params.put("ISDESC", "");
        params.put("SORTFLD", "");
        byte[] request = buildRequestFromMap(params, "notice_list_query");
        JSONObject response = this.store.postJson(request, AppConfig.tradeServer,
                "notice_list_query");
        return response;
    }

    /**
     * Returns the base result unchanged when it is not successful. On success it adds totalCount,
     * TTLREC as a string, and RESOUCE, holding one seven-element list per record: ID, TITLE, TYPE,
     * PUBLISH, formatted SEND_TIME, formatted EXPIRY_TIME, then the raw SEND_TIME.
     */
    public HashMap<String, Object> parseNoticeList(JSONObject response) {
        HashMap result = parseResponse(response);
        if (((Boolean) result.get("result")).booleanValue())
            try {
                JSONObject mmts = response.getJSONObject("MMTS");
                JSONObject rep = mmts.getJSONObject("REP");
                JSONArray records;
                // A missing RESULTLIST or REC means no notices: result becomes false with a
                // no-new-notice message rather than an empty list.
                try {
                    JSONObject resultList = rep.getJSONObject("RESULTLIST");
                    records = resultList.getJSONArray("REC");
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.put("result", Boolean.valueOf(false));
                    result.put("message", "没有新公告");
                    return result;
                }
                String totalCount = rep.getString("TTLREC");
                int count = records.length();
                ArrayList resource = new ArrayList();

                ArrayList notices = new ArrayList();
                for (int index = 0; index < count; index++) {
                    JSONObject record = records.getJSONObject(index);
                    ArrayList notice = new ArrayList();
                    notice.add(record.getString("ID"));
                    notice.add(record.getString("TITLE"));
                    notice.add(record.getString("TYPE"));
                    notice.add(record.getString("PUBLISH"));
                    notice.add(DialogUtil.formatDateTime(record
                            .getString("SEND_TIME")));
                    notice.add(DialogUtil.formatDateTime(record
                            .getString("EXPIRY_TIME")));
                    notice.add(record.getString("SEND_TIME"));
                    notices.add(notice);
                }

                resource.addAll(notices);

                result.put("totalCount", totalCount);
                result.put("RESOUCE", resource);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap errorResult = new TradeRequest(this.context).errorResult();
                return errorResult;
            }
        return result;
    }

    /**
     * args needs at least three entries: notice id at 0, EFFECTIVE at 1 and TYPE at 2.
     */
    public JSONObject queryNoticeContent(String[] args) {
        HashMap params = new HashMap();
        params.put("NOTICE_ID", args[0]);
        params.put("TYPE", args[2]);
        params.put("EFFECTIVE", args[1]);
        byte[] request = buildRequestFromMap(params, "notice_content_query");
        return this.store.postJson(request, AppConfig.tradeServer, "notice_content_query");
    }

    /**
     * On success RESOUCE is a six-element list: PUBLISH, SEND_TIME as date and time, EXPIRY_TIME
     * as a day only, TITLE, CONTENT, then the raw SEND_TIME.
     */
    public HashMap<String, Object> parseNoticeContent(JSONObject response) {
        HashMap result = parseResponse(response);
        if (((Boolean) result.get("result")).booleanValue())
            try {
                JSONObject mmts = response.getJSONObject("MMTS");
                JSONObject rep = mmts.getJSONObject("REP");

                ArrayList content = new ArrayList();
                content.add(rep.getString("PUBLISH"));
                content.add(DialogUtil.formatDateTime(rep
                        .getString("SEND_TIME")));
                content.add(DialogUtil.formatDayFromMillis(rep
                        .getString("EXPIRY_TIME")));
                content.add(rep.getString("TITLE"));
                content.add(rep.getString("CONTENT"));
                content.add(rep.getString("SEND_TIME"));
                result.put("result", Boolean.valueOf(true));
                result.put("RESOUCE", content);
            } catch (Exception e) {
                e.printStackTrace();
                HashMap errorResult = new TradeRequest(this.context).errorResult();
                return errorResult;
            }

        return result;
    }
}
