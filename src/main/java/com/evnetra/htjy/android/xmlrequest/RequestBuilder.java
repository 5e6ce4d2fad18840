/*
 * Builds XML request strings for a query service, with one public method per function name written
 * into FUNC. Every builder runs the same sequence. It serializes an LYSS/REQ envelope into a
 * StringWriter and adds FUNC, EXCHANGECODE and the method's own fields. It then calls
 * signAndAppend to flush and append a token, closes REQ and LYSS, flushes again and returns the
 * text. Each call reads the exchange code from the application's market data and the token from a
 * new TokenProvider, so both must be available before any builder runs.
 */
package com.evnetra.htjy.android.xmlrequest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Xml;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.data.TokenProvider;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xmlpull.v1.XmlSerializer;

public class RequestBuilder {
	/**
	 * Context handed to TokenProvider each time a token is appended.
	 */
	Context context;
	MyApplication app;

	public RequestBuilder(Context context) {
		this.context = context;
		// The cast throws ClassCastException unless the application object is a MyApplication.
		app = (MyApplication) context.getApplicationContext();
	}


	private String getExchangeCode() {
		// Walks application, then market data, then content. A null at any link throws
		// NullPointerException, so market data must be loaded before any request is built.
		return app.getMarketData().getContent().getExchangeCode();
	}

	@SuppressLint("SimpleDateFormat")
	private String getCurrentDate() {
		Date date = new Date(System.currentTimeMillis());
		// The pattern gives a four-digit year, two-digit month and two-digit day joined by
		// hyphens, in the device's default time zone. A new formatter is made per call, so none is
		// shared between threads.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	/** 输出已序列化的内容后追加令牌 */
	private void signAndAppend(XmlSerializer xmlSerializer, StringWriter writer)
			throws Exception {
		// Flush first so every tag written so far reaches the writer. Appending to the writer
		// before flushing could place the token ahead of output still buffered in the serializer.
		xmlSerializer.flush();
		// The token goes straight into the writer, bypassing the serializer. It is therefore not
		// escaped the way text() escapes, and it lands inside REQ right after the last closed
		// element.
		writer.append(new TokenProvider(this.context).getToken());
	}

	public String buildStartTimeRequest() throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		// Writes an XML declaration naming UTF-8 with standalone set to yes. Because the output is
		// a String, the encoding only labels the text.
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("SelectStarttime");
		xmlSerializer.endTag("", "FUNC");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");

		// The token must be appended before REQ is closed, so that it is the last content inside
		// REQ.
		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		// The final flush pushes the closing tags into the writer. Without it, toString could miss
		// the end of the document.
		xmlSerializer.flush();
		return writer.toString();
	}

	/**
	 *  获取排行请求包，rankTime为null时使用当天日期
	 */
	public String buildRankRequest(int type, int count, String rankTime)
			throws Exception {
		
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("SelectRank");
		xmlSerializer.endTag("", "FUNC");
		
		xmlSerializer.startTag("", "SESSIONID");
		// SESSIONID is fixed at 1 in the rank, personal point and deploy requests. The other
		// builders send no SESSIONID.
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "SESSIONID");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");

		xmlSerializer.startTag("", "RANKTIME");
		// A null rankTime falls back to today's date from getCurrentDate. Any non-null value is
		// sent unchanged, with no format check.
		if (rankTime == null) {
			rankTime = getCurrentDate();
		}
		xmlSerializer.text(rankTime);
		xmlSerializer.endTag("", "RANKTIME");

		xmlSerializer.startTag("", "TYPE");
		// type and count are written as plain decimal text, so a count of 20 becomes "20".
		// Negative values are not rejected.
		xmlSerializer.text(type + "");
		xmlSerializer.endTag("", "TYPE");

		xmlSerializer.startTag("", "COUNT");
		xmlSerializer.text(count + "");
		xmlSerializer.endTag("", "COUNT");
		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		return writer.toString();
	}

	/**
	 * SelectPersonalPoint
	 * */
	public String buildPersonalPointRequest(String account, int count,
			String rankTime) throws Exception {
		
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("SelectPersonalPoint");
		xmlSerializer.endTag("", "FUNC");
		
		xmlSerializer.startTag("", "SESSIONID");
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "SESSIONID");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");

		xmlSerializer.startTag("", "RANKTIME");
		if (rankTime == null) {
			rankTime = getCurrentDate();
		}
		xmlSerializer.text(rankTime);
		xmlSerializer.endTag("", "RANKTIME");

		xmlSerializer.startTag("", "ACCOUNT");
		xmlSerializer.text(account);
		xmlSerializer.endTag("", "ACCOUNT");

		xmlSerializer.startTag("", "COUNT");
		xmlSerializer.text(count + "");
		xmlSerializer.endTag("", "COUNT");
		
		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		return writer.toString();
	}

	/** 发布个人排名情况 */
	public String buildDeployRequest(String account, String rankTime) throws Exception {
		
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("DeployPersonalPoint");
		xmlSerializer.endTag("", "FUNC");
		
		xmlSerializer.startTag("", "SESSIONID");
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "SESSIONID");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");

		xmlSerializer.startTag("", "RANKTIME");
		// Unlike the rank and personal point builders, this one has no fallback to today's date,
		// so the caller must supply rankTime.
		xmlSerializer.text(rankTime);
		xmlSerializer.endTag("", "RANKTIME");

		xmlSerializer.startTag("", "ACCOUNT");
		xmlSerializer.text(account);
		xmlSerializer.endTag("", "ACCOUNT");

		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		return writer.toString();
	}


	public String buildUserCountRequest() throws Exception {
		
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		// Only FUNC and EXCHANGECODE come before the token. No session, date or account is sent.
		xmlSerializer.text("SelectUsercount");
		xmlSerializer.endTag("", "FUNC");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");
		
		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		
		return writer.toString();
	}


	public String buildActiveStaticsRequest(String account) throws Exception {
		
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("SelectActiveStatics");
		xmlSerializer.endTag("", "FUNC");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");

		xmlSerializer.startTag("", "ACCOUNT");
		// Same layout as the clearance request below; only the FUNC value differs.
		xmlSerializer.text(account);
		xmlSerializer.endTag("", "ACCOUNT");
		
		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		return writer.toString();
	}


	public String buildClearanceStaticsRequest(String account)
			throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("SelectClearanceStatics");
		xmlSerializer.endTag("", "FUNC");

		xmlSerializer.startTag("", "EXCHANGECODE");
		xmlSerializer.text(getExchangeCode());
		xmlSerializer.endTag("", "EXCHANGECODE");

		xmlSerializer.startTag("", "ACCOUNT");
		xmlSerializer.text(account);
		xmlSerializer.endTag("", "ACCOUNT");
		
		signAndAppend(xmlSerializer, writer);

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		return writer.toString();

	}
}
