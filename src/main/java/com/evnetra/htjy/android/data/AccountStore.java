package com.evnetra.htjy.android.data;

import android.content.Context;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.entity.NormalAppKeyConfig;
import com.evnetra.htjy.android.entity.AppKeyProperty;
import com.evnetra.htjy.android.entity.NormalAppKeyPropertyEntity;
import com.evnetra.htjy.android.entity.login.LoginCredentials;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;
import com.evnetra.htjy.android.util.PreferenceHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The app's requests to the directory server (AppConfig.contentServerUrl1) and the copies of its
 * replies kept in cacheDir/contentServer. A request is
 * <LYSS><REQ><FUNC>name</FUNC><APPKEY>key</APPKEY><TKNB>...</TKNB></REQ></LYSS>, with FUNC
 * ContentServer (the server tree), AppKeyProperty, JsAppKey, NormalAppKey or UserServer; ResponseParser
 * describes the replies.
 */
public class AccountStore {

	private final Context context;

	public AccountStore(Context context) {
		this.context = context;
	}

	/** The request for the server tree. */
	public String getRequestData(Context context) {
		return buildRequest("ContentServer");
	}

	/**
	 * Keeps the accepted server tree as contentServerEntity, which the start falls back to for
	 * seven days from now.
	 */
	public void saveResponse(Context context, Element root) {
		try {
			writeCache(root, "contentServerEntity");
			new PreferenceHelper(context, "Htjy_Price_Setting_SharedPreferences").putLong(context,
					"key_content_server_refresh_time", System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The contest app key's property (FUNC JsAppKey): "code" and "msg", and "property"
	 * (AppKeyProperty) when the code is "0". An accepted reply is kept as appKeyPropertyEntity,
	 * which the push service, the contest reminder and the login screens read.
	 */
	public HashMap<String, Object> fetchJsAppKey() throws Exception {
		Element root = post("JsAppKey");
		HashMap<String, Object> result = new ResponseParser(context).parseAppKeyProperty(root);
		if ("0".equals(result.get("code"))) {
			writeCache(root, "appKeyPropertyEntity");
		}
		return result;
	}

	/**
	 * The app key's property (FUNC AppKeyProperty), kept as appKeyPropertyEntity like
	 * fetchJsAppKey's: "code" and "msg", and "property" (NormalAppKeyPropertyEntity: TAG, the
	 * commodity codes that may not be ordered in KEYS, comma-separated, and in JSON the code
	 * suffix of each commodity digit code) when the code is "0".
	 */
	public HashMap<String, Object> fetchAppKeyProperty() throws Exception {
		Element root = post("AppKeyProperty");
		HashMap<String, Object> result = new ResponseParser(context).parseResult(root);
		Element element = (Element) root.getElementsByTagName("PROPERTY").item(0);
		if ("0".equals(result.get("code")) && element != null) {
			writeCache(root, "appKeyPropertyEntity");
			NormalAppKeyPropertyEntity property = new NormalAppKeyPropertyEntity();
			property.setTag(element.getAttribute("TAG"));
			property.setKeys(element.getAttribute("KEYS"));
			property.setJson(new JSONObject(element.hasAttribute("JSON") ? element.getAttribute("JSON") : "{}"));
			result.put("property", property);
		}
		return result;
	}

	/**
	 * The servers of this app key: "code" and "msg", and under "list" one LoginCredentials per
	 * server, its type as account (1 user centre, 2 data collection) and its URL as platform.
	 */
	public HashMap<String, Object> fetchUserServer() throws Exception {
		Element root = post("UserServer");
		HashMap<String, Object> result = new ResponseParser(context).parseResult(root);
		List<LoginCredentials> list = new ArrayList<LoginCredentials>();
		NodeList servers = root.getElementsByTagName("SERVER");
		for (int i = 0; i < servers.getLength(); i++) {
			Element server = (Element) servers.item(i);
			LoginCredentials credentials = new LoginCredentials();
			credentials.setAccount(server.getAttribute("TYPE"));
			credentials.setPlatform(server.getAttribute("URL"));
			list.add(credentials);
		}
		result.put("list", list);
		return result;
	}

	/**
	 * The app key's own settings: "code" and "msg", and "property" (NormalAppKeyConfig) when the code is
	 * "0".
	 */
	public HashMap<String, Object> fetchNormalAppKey() throws Exception {
		Element root = post("NormalAppKey");
		HashMap<String, Object> result = new ResponseParser(context).parseResult(root);
		Element element = (Element) root.getElementsByTagName("PROPERTY").item(0);
		if ("0".equals(result.get("code")) && element != null) {
			NormalAppKeyConfig property = new NormalAppKeyConfig();
			property.setAppKey(element.getAttribute("APPKEY"));
			property.setAppSecret(element.getAttribute("APPSECRET"));
			property.setSecret(element.getAttribute("SECRET"));
			property.setTag(element.getAttribute("TAG"));
			property.setType(Integer.parseInt(element.getAttribute("TYPE")));
			property.setSort(Integer.parseInt(element.getAttribute("SORT")));
			property.setEnabled("1".equals(element.getAttribute("ENABLED")));
			result.put("property", property);
		}
		return result;
	}

	/** The service phone of the kept app-key property, or null when none is kept. */
	public String getServicePhone() {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(cacheFile("appKeyPropertyEntity")).getDocumentElement();
			AppKeyProperty property = (AppKeyProperty) new ResponseParser(context).parseAppKeyProperty(root).get("property");
			return property == null ? null : property.getRemark();
		} catch (Exception e) {
			return null;
		}
	}

	private String buildRequest(String func) {
		return "<LYSS><REQ><FUNC>" + func + "</FUNC><APPKEY>" + AppConfig.appKey + "</APPKEY>"
				+ new TokenProvider(context).getToken() + "</REQ></LYSS>";
	}

	private Element post(String func) throws Exception {
		InputStream in = new RequestEncryptor().postBinary(buildRequest(func).getBytes("UTF-8"),
				AppConfig.contentServerUrl1);
		if (in == null) {
			throw new Exception("目录服务器无应答");
		}
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} finally {
			in.close();
		}
	}

	private File cacheFile(String name) {
		File dir = new File(context.getCacheDir(), "contentServer");
		dir.mkdirs();
		return new File(dir, name);
	}

	private void writeCache(Element root, String name) throws Exception {
		TransformerFactory.newInstance().newTransformer()
				.transform(new DOMSource(root), new StreamResult(cacheFile(name)));
	}

	/**
	 * The notices the quote home's ticker shows: "code" and "msg", and under "messages" one
	 * Credentials per MESSAGE element, its USERNAME attribute as the text.
	 */
	public HashMap<String, Object> loadMessages() throws Exception {
		Element root = post("Message");
		HashMap<String, Object> result = new ResponseParser(context).parseResult(root);
		ArrayList<com.evnetra.htjy.android.entity.Credentials> messages = new ArrayList<com.evnetra.htjy.android.entity.Credentials>();
		NodeList nodes = root.getElementsByTagName("MESSAGE");
		for (int i = 0; i < nodes.getLength(); i++) {
			com.evnetra.htjy.android.entity.Credentials message = new com.evnetra.htjy.android.entity.Credentials();
			message.setUsername(((Element) nodes.item(i)).getAttribute("USERNAME"));
			messages.add(message);
		}
		result.put("messages", messages);
		return result;
	}

	/**
	 * The data collection server's URL: the type-2 server of this app key's user-server reply,
	 * or null when the reply names none.
	 */
	public String getServerUrl(Context context) throws Exception {
		String url = null;
		for (LoginCredentials server : (List<LoginCredentials>) fetchUserServer().get("list")) {
			if ("2".equals(server.getAccount())) {
				url = server.getPlatform();
			}
		}
		return url;
	}
}
