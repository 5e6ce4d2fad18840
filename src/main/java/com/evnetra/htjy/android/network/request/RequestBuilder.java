/*
 * Turns each business request into the text body that ApiClient posts. The SMS-code, device-info
 * and trade-bill requests use an XML envelope LYSS/REQ with a numeric FUNC, and the account
 * requests use a JSON object with a named FUNC. Every builder adds the token from a new
 * TokenProvider, as the JSON field TKNB or as raw text spliced into the XML by appendToken. Most
 * JSON builders read the exchange code from the market tree held by MyApplication, so that tree
 * must be loaded first. The trade-account builders encrypt their parameter object with CryptoUtil
 * and send only the ciphertext beside FUNC and the token.
 */
package com.evnetra.htjy.android.network.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.MenuNode;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.util.Md5CipherUtil;
import com.evnetra.htjy.android.util.CryptoUtil;
import com.evnetra.htjy.android.util.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlSerializer;

/**
 * 负责将业务请求转换为 xml 或 json
 */
public class RequestBuilder {

	/**
	 * Source of the token, the application-held market data, the stored account, package meta-data
	 * and CryptoUtil.
	 */
	private Context context;

	public RequestBuilder(Context context) {
		this.context = context;
	}

	/**
	 * The serializer buffers its output, so it is flushed first to move everything written so far
	 * into writer. The token is then appended straight to writer, bypassing the serializer: it is
	 * neither escaped nor wrapped in a tag and sits right after the last element written. Without
	 * the flush, the token would land ahead of markup still held in the buffer.
	 */
	private void appendToken(XmlSerializer serializer, StringWriter writer) throws Exception {
		serializer.flush();
		writer.append(new TokenProvider(context).getToken());
	}

	public String buildPhoneQuery(String phone) throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		// The standalone flag true makes the serializer write a declaration with encoding UTF-8
		// and standalone='yes' before LYSS.
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");
		xmlSerializer.startTag("", "FUNC");
		// FUNC "0" with the phone in PHNUM; the output reads LYSS, REQ, FUNC, PHNUM, then the raw
		// token text, then the closing REQ and LYSS tags.
		xmlSerializer.text("0");
		xmlSerializer.endTag("", "FUNC");
		xmlSerializer.startTag("", "PHNUM");
		xmlSerializer.text(phone);
		xmlSerializer.endTag("", "PHNUM");
		appendToken(xmlSerializer, writer);
		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");
		xmlSerializer.flush();
		return writer.toString();
	}

	public String buildAuthRequest(String userName, String authCode) throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");
		xmlSerializer.startTag("", "FUNC");
		// FUNC "1": userName goes into AUCD and authCode into SSID, in that order.
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "FUNC");
		xmlSerializer.startTag("", "AUCD");
		xmlSerializer.text(userName);
		xmlSerializer.endTag("", "AUCD");
		xmlSerializer.startTag("", "SSID");
		xmlSerializer.text(authCode);
		xmlSerializer.endTag("", "SSID");
		appendToken(xmlSerializer, writer);
		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");
		xmlSerializer.flush();
		return writer.toString();
	}

	/**
	 * 构建登录
	 */
	public String buildLoginJson(String loginId, String passwd) throws JSONException {
		// Requires MyApplication to hold market data; a null root makes root.getContent() throw
		// NullPointerException before the JSON is built.
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		reqObj.put("FUNC", "LoginE");
		reqObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		reqObj.put("LOGINID", loginId);
		// The password is sent as given, whereas buildRegisterJson passes it through
		// Md5CipherUtil.md5Hex.
		reqObj.put("PASSWD", passwd);
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 构建注册请求
	 */
	public String buildRegisterJson(String loginId, String passwd) throws JSONException {
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		reqObj.put("FUNC", "Register");
		reqObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		// Registration uses the key "RegisterId" for the login ID, not LOGINID.
		reqObj.put("RegisterId", loginId);
		reqObj.put("PASSWD", Md5CipherUtil.md5Hex(passwd));
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 构建交易账号登录请求
	 * 
	 * @param tradeAccount
	 *            交易账号
	 * @param jysCode
	 *            交易所代码
	 * @param marketCode
	 *            市场代码
	 */
	public String buildTradeLoginJson(String tradeAccount, String jysCode, String marketCode) throws Exception {
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		JSONObject paramObj = new JSONObject();
		JSONObject entireObj = new JSONObject();
		reqObj.put("FUNC", "LoginByTradeAccountE");
		paramObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		paramObj.put("ACCOUNT", tradeAccount);
		// Integer.parseInt needs a decimal integer string: "07" becomes 7, while "" or "A1" throw
		// NumberFormatException and nothing is returned.
		paramObj.put("JYSCODE", Integer.parseInt(jysCode));
		paramObj.put("MARKETCODE", Integer.parseInt(marketCode));
		entireObj.put("PARAM", paramObj);
		// Only paramObj is serialized and encrypted; the outer object carries just FUNC, the
		// ciphertext under "encrypt", and TKNB.
		String jsonStr = paramObj.toString();
		reqObj.put("encrypt",
				new CryptoUtil(context).encrypt(jsonStr));
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 通过交易账号信息和用户信息进行绑定
	 */
	public String buildTradeBindJson(String loginId, String tradeAccount, String jysCode, String marketCode) throws Exception {
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		JSONObject paramObj = new JSONObject();
		reqObj.put("FUNC", "BindByTradeAccountE");
		paramObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		paramObj.put("ACCOUNT", tradeAccount);
		paramObj.put("JYSCODE", Integer.parseInt(jysCode));
		paramObj.put("MARKETCODE", Integer.parseInt(marketCode));
		// Same encrypted parameters as the trade-login builder, plus LOGINID to name the user
		// being bound.
		paramObj.put("LOGINID", loginId);
		String jsonStr = paramObj.toString();
		reqObj.put("encrypt",
				new CryptoUtil(context).encrypt(jsonStr));
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 交易账号绑定，带 AUTOBIND 标记
	 */
	public String buildTradeAutoBindJson(String loginId, String tradeAccount, String jysCode, String marketCode) throws Exception {
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		JSONObject paramObj = new JSONObject();
		// Same FUNC as buildTradeBindJson; the two requests differ only by AUTOBIND inside the
		// encrypted parameters.
		reqObj.put("FUNC", "BindByTradeAccountE");
		paramObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		paramObj.put("ACCOUNT", tradeAccount);
		paramObj.put("JYSCODE", Integer.parseInt(jysCode));
		paramObj.put("MARKETCODE", Integer.parseInt(marketCode));
		paramObj.put("LOGINID", loginId);
		paramObj.put("AUTOBIND", true);
		String jsonStr = paramObj.toString();
		reqObj.put("encrypt",
				new CryptoUtil(context).encrypt(jsonStr));
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 交易账号解绑
	 */
	public String buildTradeUnbindJson(String loginId, String tradeAccount, String jysCode, String marketCode) throws Exception {
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		JSONObject paramObj = new JSONObject();
		// Same layout as the bind builder, with its own FUNC and no AUTOBIND flag.
		reqObj.put("FUNC", "TradeAccountUnbindE");
		paramObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		paramObj.put("ACCOUNT", tradeAccount);
		paramObj.put("JYSCODE", Integer.parseInt(jysCode));
		paramObj.put("MARKETCODE", Integer.parseInt(marketCode));
		paramObj.put("LOGINID", loginId);
		String jsonStr = paramObj.toString();
		reqObj.put("encrypt",
				new CryptoUtil(context).encrypt(jsonStr));
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 第三方登录
	 */
	public String buildThirdLoginJson(String mxzh, int INACCOUNTTYPE) throws Exception {
		MenuNode root = ((MyApplication) context.getApplicationContext()).getMarketData();
		JSONObject reqObj = new JSONObject();
		reqObj.put("FUNC", "LoginByThirdAccountE");
		reqObj.put("EXCHANGECODE", root.getContent().getExchangeCode());
		reqObj.put("ACCOUNT", mxzh);
		// Unlike the trade-account builders, these fields are sent in plain JSON without
		// CryptoUtil.
		reqObj.put("TYPE", INACCOUNTTYPE);
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 更新用户信息
	 * 
	 * @param type 0=更新用户呢称,1=更新用户电话,2=更新用户密码
	 */
	public String buildUpdateInfoJson(String info, int type) throws Exception {
		// Reads no market data and sends no EXCHANGECODE; the login ID comes from the account kept
		// in LocalUserStore.
		JSONObject reqObj = new JSONObject();
		reqObj.put("FUNC", "UpdateInfoE");
		LocalUserStore providerContent = new LocalUserStore(context);
		// 密码不输出
		System.out.println("info-----" + (type == 2 ? "******" : info));
		reqObj.put("LOGINID", providerContent.getAccount().getName());
		// The type picks the single field sent: 0 gives NICKNAME, 1 gives PHONE, 2 gives PASSWD
		// unhashed. Type 3, for example, throws a RuntimeException before the token is fetched.
		if (type == 0)
			reqObj.put("NICKNAME", info);
		else if (type == 1)
			reqObj.put("PHONE", info);
		else if (type == 2)
			reqObj.put("PASSWD", info);
		else
			throw new RuntimeException("type = " + type + "是不合法的type类型");
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 上传图片请求
	 */
	public String buildUploadPictureJson(Bitmap bmp) throws Exception {
		JSONObject reqObj = new JSONObject();
		reqObj.put("FUNC", "UploadPicture");
		LocalUserStore providerContent = new LocalUserStore(context);
		reqObj.put("LOGINID", providerContent.getAccount().getName());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality 100 has no effect on the bytes. Base64.DEFAULT inserts
		// line breaks, which JSONObject escapes inside the string value.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
		reqObj.put("PDATA", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
		reqObj.put("TKNB", new TokenProvider(context).getToken());
		return reqObj.toString();
	}

	/**
	 * 设备信息
	 */
	@SuppressLint("SimpleDateFormat")
	private String buildDeviceInfoXml() throws Exception {
		// No startDocument call here, so the fragment has no XML declaration; it is a lone INFO
		// element that is encrypted before return.
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startTag("", "INFO");

		// 系统信息
		xmlSerializer.startTag("", "OST");
		xmlSerializer.text("Android");
		xmlSerializer.endTag("", "OST");

		// API Level 信息
		xmlSerializer.startTag("", "APIV");
		xmlSerializer.text(DeviceInfo.getApiLevel());
		xmlSerializer.endTag("", "APIV");

		// 设备型号信息
		xmlSerializer.startTag("", "DEVT");
		xmlSerializer.text(DeviceInfo.getDeviceModel());
		xmlSerializer.endTag("", "DEVT");

		// 应用版本号信息
		xmlSerializer.startTag("", "APPV");
		xmlSerializer.text(DeviceInfo.getAppVersion(context));
		xmlSerializer.endTag("", "APPV");

		// 渠道号信息
		String CHN = "unkonwn";
		// The channel string comes from the app's manifest meta-data; if the package lookup fails,
		// the default value is kept.
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			CHN = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		xmlSerializer.startTag("", "CHN");
		xmlSerializer.text(CHN);
		xmlSerializer.endTag("", "CHN");

		// 当前时间
		Date date = new Date(System.currentTimeMillis());
		// Formats local time in the device's default time zone, as 19 characters in the shape
		// yyyy-MM-dd HH:mm:ss.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		xmlSerializer.startTag("", "TIME");
		xmlSerializer.text(simpleDateFormat.format(date));
		xmlSerializer.endTag("", "TIME");

		xmlSerializer.endTag("", "INFO");
		xmlSerializer.flush();
		String deviceInfo = writer.toString();
		Log.e("aaa", "xmlString = " + deviceInfo);
		// Returns the ciphertext, not the XML; buildDeviceInfoRequest places it as the text of
		// DATA.
		return new CryptoUtil(context).encrypt(deviceInfo);
	}

	public String buildDeviceInfoRequest() throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");
		xmlSerializer.startTag("", "FUNC");
		// FUNC "1" is also the code used by buildAuthRequest; this request goes to the data server
		// instead of the SMS server.
		xmlSerializer.text("1");
		xmlSerializer.endTag("", "FUNC");
		xmlSerializer.startTag("", "DATA");
		// The nested builder writes to its own writer, so its result is escaped here as character
		// data rather than nested as elements.
		xmlSerializer.text(buildDeviceInfoXml());
		xmlSerializer.endTag("", "DATA");
		appendToken(xmlSerializer, writer);
		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");
		xmlSerializer.flush();
		return writer.toString();
	}

	/**
	 * 查询财务流水
	 */
	public String buildTradeQueryRequest(String exid, String mid, String accno) throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xmlSerializer = Xml.newSerializer();
		xmlSerializer.setOutput(writer);
		xmlSerializer.startDocument("UTF-8", true);
		xmlSerializer.startTag("", "LYSS");
		xmlSerializer.startTag("", "REQ");

		xmlSerializer.startTag("", "FUNC");
		xmlSerializer.text("3");
		xmlSerializer.endTag("", "FUNC");

		// Here the token is spliced right after FUNC and before INFO, whereas the other XML
		// builders append it after their fields.
		appendToken(xmlSerializer, writer);

		// The three query keys are passed through as text with no parsing or checks.
		xmlSerializer.startTag("", "INFO");

		xmlSerializer.startTag("", "EXID");// 交易所编号
		xmlSerializer.text(exid);
		xmlSerializer.endTag("", "EXID");
		xmlSerializer.startTag("", "MID");// 市场编号
		xmlSerializer.text(mid);
		xmlSerializer.endTag("", "MID");
		xmlSerializer.startTag("", "ACCNO");// 帐号
		xmlSerializer.text(accno);
		xmlSerializer.endTag("", "ACCNO");

		xmlSerializer.endTag("", "INFO");

		xmlSerializer.endTag("", "REQ");
		xmlSerializer.endTag("", "LYSS");
		xmlSerializer.flush();
		return writer.toString();
	}
}
