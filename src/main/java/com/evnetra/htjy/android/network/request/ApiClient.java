/*
 * Sends each account, SMS-code, configuration and trade-bill request to a server and turns the
 * reply into a result map, a LoginResponse or a stream. Each public method asks RequestBuilder for
 * the request text, posts its default-charset bytes through RequestEncryptor.postBinary to a URL
 * taken from AppConfig, and hands the response to a new UserResponseParser. XML replies (the
 * SMS-code and trade-bill calls) go through parseXml first, while JSON replies are read into one
 * string by readStream. The three fields are set once in the constructor and shared by every call.
 */
package com.evnetra.htjy.android.network.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.AppLog;
import com.evnetra.htjy.android.entity.login.LoginResponse;
import com.evnetra.htjy.android.data.AccountStore;
import com.evnetra.htjy.android.parser.user.UserResponseParser;
import com.evnetra.htjy.android.http.RequestEncryptor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 服务器网络请求的统一接口
 */
public class ApiClient {

	/**
	 * Posts the request bytes and yields the response stream; every request method goes through
	 * this one instance.
	 */
	RequestEncryptor transport;

	/**
	 * Builds the request text for each call and shares this client's Context, so tokens and stored
	 * account data come from the same app.
	 */
	RequestBuilder requestBuilder;
	Context context;

	public ApiClient(Context context) {
		this.context = context;
		requestBuilder = new RequestBuilder(context);
		transport = new RequestEncryptor();
	}

	/**
	 * Parses the whole response stream into a DOM and returns its root element for the XML-based
	 * parsers; any parse or transform error propagates to the caller as an exception.
	 */
	private Element parseXml(InputStream in) throws Exception {
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder builder = builderFactory.newDocumentBuilder();
		Document doc = builder.parse(in);

		// 序列化响应 xml，结果未使用
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "GB23121");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		t.transform(new DOMSource(doc), new StreamResult(out));
		out.toString();
		return doc.getDocumentElement();
	}

	/**
	 * 根据手机号请求验证码
	 */
	public HashMap<String, String> checkPhone(String phoneNumber) throws Exception {
		HashMap<String, String> result = new HashMap<String, String>();
		String requestData = requestBuilder.buildPhoneQuery(phoneNumber);
		// The phone number goes to the "/reqcode" path of the SMS server; the reply is XML, so it
		// goes through parseXml rather than readStream.
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.smsServerUrl + "/reqcode");
		return new UserResponseParser(context).parsePhoneResponseMap(parseXml(in));
	}

	/**
	 * 验证短信验证码
	 */
	public HashMap<String, String> verifyCode(String userName, String authCode) throws Exception {
		HashMap<String, String> result = new HashMap<String, String>();
		String requestData = requestBuilder.buildAuthRequest(userName, authCode);
		// Same SMS server as checkPhone but the "/verifycode" path; this reply is also XML.
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.smsServerUrl + "/verifycode");
		return new UserResponseParser(context).parseResponseMap(parseXml(in));
	}

	/**
	 * 登录
	 */
	public LoginResponse login(String loginId, String pwd) throws Exception {
		String requestData = requestBuilder.buildLoginJson(loginId, pwd);
		// All JSON calls post to the single userServerUrl, and the FUNC field inside each body
		// tells them apart.
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 上传图片
	 */
	public LoginResponse uploadPicture(Bitmap bmp) throws Exception {
		// The bitmap travels Base64-encoded inside the JSON body, so the request grows with the
		// image; only the result code is parsed from the reply.
		String requestData = requestBuilder.buildUploadPictureJson(bmp);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseResultCode(readStream(in));
	}

	/**
	 * 注册
	 */
	public LoginResponse register(String loginId, String passwd) throws Exception {
		String requestData = requestBuilder.buildRegisterJson(loginId, passwd);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		// Like uploadPicture, only the result code is taken from the reply, not full user info.
		return new UserResponseParser(context).parseResultCode(readStream(in));
	}

	/**
	 * 交易账号登录
	 * 
	 * @param tradeAccount
	 *            交易账号
	 * @param jysCode
	 *            交易所代码
	 * @param marketCode
	 *            市场代码
	 */
	public LoginResponse loginByTradeAccount(String tradeAccount, String jysCode, String marketCode) throws Exception {
		// jysCode and marketCode must be decimal integer strings; the builder parses them and
		// throws NumberFormatException before anything is sent.
		String requestData = requestBuilder.buildTradeLoginJson(tradeAccount, jysCode, marketCode);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 输入流转换成String
	 */
	public String readStream(InputStream in) throws IOException {
		// Reads with the platform default charset and joins lines with no separator, so a reply
		// "a\nb" becomes "ab"; a null stream yields "" instead of an exception, and the stream is
		// closed after a full read.
		if (in != null) {
			StringBuffer sb = new StringBuffer();
			BufferedReader bf = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = bf.readLine()) != null) {
				sb.append(line);
			}
			in.close();
			return sb.toString();
		} else {
			return "";
		}
	}

	/**
	 * 通过交易账号信息和用户信息进行绑定
	 */
	public LoginResponse bindTradeAccount(String loginId, String tradeAccount, String jysCode, String marketCode) throws Exception {
		String requestData = requestBuilder.buildTradeBindJson(loginId, tradeAccount, jysCode, marketCode);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 交易账号绑定，带 AUTOBIND 标记
	 */
	public LoginResponse autoBindTradeAccount(String loginId, String tradeAccount, String jysCode, String marketCode) throws Exception {
		// Differs from bindTradeAccount only in the request body, which adds AUTOBIND true;
		// endpoint and reply parsing are the same.
		String requestData = requestBuilder.buildTradeAutoBindJson(loginId, tradeAccount, jysCode, marketCode);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 解绑交易账号
	 */
	public LoginResponse unbindTradeAccount(String loginId, String tradeAccount, String jysCode, String marketCode) throws Exception {
		String requestData = requestBuilder.buildTradeUnbindJson(loginId, tradeAccount, jysCode, marketCode);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 第三方账号登陆
	 */
	public LoginResponse loginByThirdAccount(String mxzh, int INACCOUNTTYPE) throws Exception {
		// INACCOUNTTYPE is sent unchanged as the TYPE field of the request.
		String requestData = requestBuilder.buildThirdLoginJson(mxzh, INACCOUNTTYPE);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 更新用户信息
	 * 
	 * @param type 0=更新用户呢称,1=更新用户电话,2=更新用户密码
	 */
	public LoginResponse updateInfo(String info, int type) throws Exception {
		// A type outside 0..2 makes the builder throw a RuntimeException, so nothing is posted.
		String requestData = requestBuilder.buildUpdateInfoJson(info, type);
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.userServerUrl);
		return new UserResponseParser(context).parseUserInfo(readStream(in));
	}

	/**
	 * 从服务端获取配置
	 */
	public InputStream fetchConfig() throws Exception {
		String requestData = requestBuilder.buildDeviceInfoRequest();
		InputStream in = transport.postBinary(requestData.getBytes(), AppConfig.dataServerUrl);
		// 读取响应，同时关闭该流
		if (in == null) {
			return null;
		}
		// Copies the whole reply into memory in 4096-byte chunks, so the caller gets a
		// ByteArrayInputStream it can read later without the network connection; a null stream
		// from the transport is passed back as null.
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		return new ByteArrayInputStream(buf.toByteArray());
	}

	/**
	 * 查询财务流水
	 */
	public HashMap<String, String> queryTradeBill(String exid, String mid, String accno) throws Exception {
		String requestData = requestBuilder.buildTradeQueryRequest(exid, mid, accno);
		AppLog.info("sendTradeBillRequest...requestData = " + requestData);
		String address;
		// TextUtils.isEmpty is true for both null and "", so either case falls back to the URL
		// kept by AccountStore; only that fallback URL is logged.
		if (TextUtils.isEmpty(AppConfig.dataServerUrl)) {
			address = new AccountStore(context).getServerUrl(context);
			AppLog.info("sendTradeBillRequest...url = " + address);
		} else {
			address = AppConfig.dataServerUrl;
		}
		InputStream in = transport.postBinary(requestData.getBytes(), address);
		// The trade-bill reply is XML and is parsed into a map via parseXml.
		return new UserResponseParser(context).parseTradeCheckMap(parseXml(in));
	}
}
