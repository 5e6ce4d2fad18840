/*
 * Builds and parses XML messages for a request protocol that identifies calls by REQ_CODE numbers.
 * The key-exchange request writes its own fields, including randomly generated key material
 * encoded in Base64. buildMemberRequest instead writes a shared header through appendCommon before
 * its PARAM block. parseResponse turns a response stream into a ResultEntity through a SAX handler
 * and returns null on any failure.
 */
package com.evnetra.htjy.android.xmlrequest;

import android.content.Context;
import android.util.Base64;
import android.util.Xml;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.ResultEntity;
import com.evnetra.htjy.android.util.Md5CipherUtil;
import com.evnetra.htjy.android.util.CodecUtil;
import com.evnetra.htjy.android.handler.sax.XmlResponseHandler;

import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xmlpull.v1.XmlSerializer;

public class ResourceRequest {

	private Context context;
	public ResourceRequest(Context context){
		this.context=context;
	}
	
	private XmlSerializer appendCommon(String func, XmlSerializer xmlSerializer) throws Exception {
		// The session ID is read from the application's session on each call. The context's
		// application must be a MyApplication with a session set, or this line throws.
		String sessionid = ((MyApplication) this.context.getApplicationContext()).getSession().getSessionId();
		
		// The caller must have opened REQ already. This writes REQ_CODE and then the COMMON block,
		// and leaves the serializer inside REQ ready for further elements.
		xmlSerializer.startTag("", "REQ_CODE");
		xmlSerializer.text(func);
		xmlSerializer.endTag("", "REQ_CODE");
		
		// COMMON
		xmlSerializer.startTag("", "COMMON");
		
		// VERSION
		xmlSerializer.startTag("", "VERSION");
		xmlSerializer.text("1.0");
		xmlSerializer.endTag("", "VERSION");
		
		// SESSIONS
		xmlSerializer.startTag("", "SESSIONS");
			// SESSION
			xmlSerializer.startTag("", "SESSION");
			xmlSerializer.text(sessionid);
			xmlSerializer.endTag("", "SESSION");
		xmlSerializer.endTag("", "SESSIONS");
		
		// TOKENS
		xmlSerializer.startTag("", "TOKENS");
			// TOKEN
			xmlSerializer.startTag("", "TOKEN");
			// TOKEN carries the literal text "token", not a generated value.
			xmlSerializer.text("token");
			xmlSerializer.endTag("", "TOKEN");
		xmlSerializer.endTag("", "TOKENS");
		
		// end COMMON
		xmlSerializer.endTag("", "COMMON");
		
		// Returns the same serializer it was given, so the caller's reassignment leaves it
		// pointing at the same object.
		return xmlSerializer;
	}

	/**
	 * 1、密钥交换与安全协议协商请求
	 */
	public String buildKeyExchangeRequest() throws Exception {

		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");
		
		// 请求码
		xmlSerializer.startTag("", "REQ_CODE");
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "REQ_CODE");
		
		// 版本号
		xmlSerializer.startTag("", "VERSION");
		xmlSerializer.text("1.0.0");
		xmlSerializer.endTag("", "VERSION");
		
		// 加密类型
		xmlSerializer.startTag("", "ENCRYPTTYPE");
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "ENCRYPTTYPE");
		
		// 密钥
		xmlSerializer.startTag("", "KEY");
		byte[] rsaKey = CodecUtil.randomUuidBytes();
		// NO_WRAP keeps the Base64 output on one line, so no newline characters end up inside the
		// element text.
		String strRsaKey = Base64.encodeToString(rsaKey, Base64.NO_WRAP);
		xmlSerializer.text(strRsaKey);
		xmlSerializer.endTag("", "KEY");
		
		// 随机密钥的原文
		xmlSerializer.startTag("", "RANDOMENCRYPT");
		// Six random characters, turned to bytes with the platform default charset. If they encode
		// to six bytes, Base64 yields exactly 8 characters with no padding.
		byte[] aesKey = CodecUtil.randomString(6).getBytes();
		String strAesKey = Base64.encodeToString(aesKey, Base64.NO_WRAP);
		xmlSerializer.text(strAesKey);
		xmlSerializer.endTag("", "RANDOMENCRYPT");
		
		// 随机密钥加密后的密文
		xmlSerializer.startTag("", "DECRYPT");
		// DECRYPT holds the RANDOMENCRYPT bytes encrypted under the KEY bytes. All three elements
		// therefore come from the same two byte arrays generated in this call.
		byte[] encryptKey = Md5CipherUtil.aesEncrypt(aesKey, rsaKey);
		String base64 = Base64.encodeToString(encryptKey, Base64.NO_WRAP);
		xmlSerializer.text(base64);
		xmlSerializer.endTag("", "DECRYPT");
		
		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");
		
		xmlSerializer.flush();
		return writer.toString();
	}
	
	/** 解析返回的XML数据，失败时返回null*/
	public ResultEntity parseResponse(InputStream is) {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Turning off external entities stops the parser from loading or expanding external
		// resources. If a feature is unsupported, the exception is swallowed and parsing continues
		// with the defaults.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			// 解析器不支持时保持默认设置
		}
		XmlResponseHandler handler = new XmlResponseHandler();
		ResultEntity resultEntity = null;
		// Any parser setup, I/O or parse failure is printed and the method returns null. A null
		// from getResult is returned the same way, so callers must null-check.
		try {
			SAXParser parser = factory.newSAXParser();
			parser.parse(is, handler);
			resultEntity = handler.getResult();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultEntity;
	}
	
	/**
	 * 获取资讯信息
	 */
	public String buildMemberRequest(int count, int num)
			throws Exception {
		
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");			
		// Adds REQ_CODE 2 and the COMMON header. This must come after REQ opens and before PARAM.
		xmlSerializer= appendCommon("2", xmlSerializer);

		// start PARAM
		xmlSerializer.startTag("", "PARAM");

		// start MEMBER
		xmlSerializer.startTag("", "MEMBER");

		// MEMBERID
		xmlSerializer.startTag("", "MEMBERID");
		// MEMBERID is fixed at 1. num goes into NO, and count goes into COUNT, which sits inside
		// PARAM but outside MEMBER.
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "MEMBERID");

		// NO
		xmlSerializer.startTag("", "NO");
		xmlSerializer.text(num + "");
		xmlSerializer.endTag("", "NO");

		xmlSerializer.endTag("", "MEMBER");
		
		// COUNT
		xmlSerializer.startTag("", "COUNT");
		xmlSerializer.text(count + "");
		xmlSerializer.endTag("", "COUNT");

		xmlSerializer.endTag("", "PARAM");

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");

		xmlSerializer.flush();
		// The full request text, including the session ID, is written to the debug log before it
		// is returned.
		AppLog.debug("资讯request：" + writer.toString());
		return writer.toString();
	}
	
}
