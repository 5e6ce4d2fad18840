/*
 * Stand-in (not app code) for the directory ("content") server, at Settings.DIRECTORY_PORT and
 * DIRECTORY_PORT_2, path /content. It answers the XML that data/AccountStore builds,
 * <LYSS><REQ><FUNC>f</FUNC><APPKEY>key</APPKEY><TKNB>...</TKNB></REQ></LYSS>, in the format that
 * parser/ResponseParser reads: FUNC ContentServer gets the server tree (rank 1 quote front-ends per
 * zone, 2 SMS, 3 MQTT push, 4 news; the exchange with its trade environment and trade servers),
 * AppKeyProperty / JsAppKey the app key's property, NormalAppKey its settings, UserServer / DataServer
 * the user-centre and data-collection servers. It hands each installation a token (TKNB with the
 * installation's UUIDs and a token id it keeps) and refuses, with a non-zero RESPCODE, a request it
 * can't read, an unknown app key, a token it did not hand out and an unknown FUNC.
 */
package standin.server;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

final class DirectoryServer implements StandInServers.Answer {

	/** The token ids handed out, with the installation UUID each was handed to. */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();

	/** The installations (UUID) that have asked; the contest statistics count them as the exchange's users. */
	final Set<String> users = ConcurrentHashMap.newKeySet();

	@Override
	public byte[] answer(URI uri, byte[] body) throws Exception {
		if (!uri.getPath().startsWith("/content")) {
			return null;
		}
		return reply(body).getBytes("UTF-8");
	}

	private String reply(byte[] body) {
		Element request;
		try {
			request = StandInServers.parseXml(body);
		} catch (Exception e) {
			return refused(1, "请求格式错误");
		}
		String func = StandInServers.text(request, "FUNC");
		String appKey = StandInServers.text(request, "APPKEY");
		if (func.length() == 0) {
			return refused(1, "请求格式错误");
		}
		if (!Settings.knownAppKey(appKey)) {
			return refused(2, "未知的应用：" + appKey);
		}
		Element tknb = StandInServers.child(request, "TKNB");
		String uuid = StandInServers.text(tknb, "UUID");
		String uuid2 = StandInServers.text(tknb, "UUID2");
		if (uuid.length() == 0) {
			return refused(3, "缺少令牌");
		}
		String tokenId = StandInServers.text(tknb, "TOKEN");
		if (tokenId.length() > 0 && !uuid.equals(tokens.get(tokenId))) {
			return refused(4, "令牌无效，请重新获取");
		}
		if (tokenId.length() == 0) {
			tokenId = UUID.randomUUID().toString().replace("-", "");
			tokens.put(tokenId, uuid);
		}
		users.add(uuid);
		String token = "<TKNB><UUID>" + StandInServers.escape(uuid) + "</UUID><UUID2>" + StandInServers.escape(uuid2)
				+ "</UUID2><TOKEN>" + tokenId + "</TOKEN></TKNB>";
		String content;
		if ("ContentServer".equals(func)) {
			content = contentTree();
		} else if ("AppKeyProperty".equals(func) || "JsAppKey".equals(func)) {
			content = appKeyProperty(appKey);
		} else if ("NormalAppKey".equals(func)) {
			content = "<PROPERTY APPKEY=\"" + StandInServers.escape(appKey) + "\" APPSECRET=\"" + tokenId
					+ "\" SECRET=\"\" TAG=\"" + Settings.EXCHANGE_CODE + "\" TYPE=\"1\" SORT=\"0\" ENABLED=\"1\"/>";
		} else if ("UserServer".equals(func) || "DataServer".equals(func)) {
			content = "<SERVER TYPE=\"1\" URL=\"" + Settings.url(Settings.SERVICE_PORT, "/user") + "\"/>"
					+ "<SERVER TYPE=\"2\" URL=\"" + Settings.url(Settings.SERVICE_PORT, "/collect") + "\"/>";
		} else if ("Message".equals(func)) {
			// The quote home's notice ticker (AccountStore.loadMessages): one MESSAGE a notice it
			// holds, the notice's text in USERNAME.
			content = "";
			for (String notice : new String[] { "模拟交易今晚20:30收盘", "铜、铝合约保证金比例不变", "请勿向他人透露交易密码" }) {
				content += "<MESSAGE USERNAME=\"" + StandInServers.escape(notice) + "\"/>";
			}
		} else {
			return refused(5, "未知的功能：" + func);
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LYSS><RESP><RESPCODE>0</RESPCODE><RESPMESSAGE>ok</RESPMESSAGE>"
				+ token + "</RESP>" + content + "</LYSS>";
	}

	private static String refused(int code, String message) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LYSS><RESP><RESPCODE>" + code + "</RESPCODE><RESPMESSAGE>"
				+ StandInServers.escape(message) + "</RESPMESSAGE></RESP></LYSS>";
	}

	/** The server tree: every address on this machine, at the ports of Settings. */
	private static String contentTree() {
		return "<CONTENT EXCHANGECODE=\"" + Settings.EXCHANGE_CODE + "\">"
				+ group(1, QuoteServer.ZONE, Settings.url(Settings.QUOTE_PORT, "/quote"))
				+ group(2, 1, Settings.url(Settings.SERVICE_PORT, "/sms"))
				+ group(3, 1, "tcp://" + Settings.HOST + ":" + Settings.MQTT_PORT)
				+ group(4, 1, Settings.url(Settings.SERVICE_PORT, "/news"))
				+ "<EXCHANGE NO=\"" + Settings.EXCHANGE_NO + "\" CODE=\"" + Settings.MARKET_ID
				+ "\" NAME=\"本地交易中心\" SHORTNAME=\"本地\">"
				+ "<ENV NO=\"" + Settings.ENV_ID + "\" TITLE=\"模拟交易\" STATE=\"1\" TYPE=\"0\" HOLDMODE=\"0\">"
				+ "<ITEM ORDER=\"1\"><ADDR ID=\"1\" NAME=\"trade\">" + Settings.url(Settings.SERVICE_PORT, "/trade") + "</ADDR></ITEM>"
				+ "</ENV></EXCHANGE>" + update() + "</CONTENT>";
	}

	/**
	 * The app update on offer, as CheckUpdateTask reads it (UPDATE: STATE 1, VERSION, NOTE, URL): the
	 * version name of -Dstandin.update and the notes of -Dstandin.update.notes; none when unset.
	 */
	private static String update() {
		String version = System.getProperty("standin.update", "");
		return version.isEmpty() ? "" : "<UPDATE STATE=\"1\" VERSION=\"" + StandInServers.escape(version) + "\" NOTE=\""
				+ StandInServers.escape(System.getProperty("standin.update.notes", "")) + "\" URL=\""
				+ Settings.url(Settings.SERVICE_PORT, "/download/" + StandInServers.escape(version) + ".apk") + "\"/>";
	}

	private static String group(int rank, int order, String address) {
		return "<GROUP RANK=\"" + rank + "\"><ITEM ORDER=\"" + order + "\"><ADDR ID=\"1\" NAME=\"local\">" + address
				+ "</ADDR></ITEM></GROUP>";
	}

	/**
	 * The app key's property: the contest's push channel, reminder, service phone and query service,
	 * and the trade settings (no commodity is barred from orders: KEYS is empty).
	 */
	private static String appKeyProperty(String appKey) {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		long now = System.currentTimeMillis();
		return "<PROPERTY ID=\"" + StandInServers.escape(appKey) + "\" CHANNEL=\"tcp://" + Settings.HOST + ":"
				+ Settings.MQTT_PORT + "\" SECRET=\"" + StandInServers.escape(appKey) + "\" REGION=\"local\" PLATFORM=\"contest\""
				+ " TIME=\"20:30\" STARTDATE=\"" + day.format(new Date(now)) + "\" ENDDATE=\""
				+ day.format(new Date(now + 30L * 24 * 3600 * 1000)) + "\" BODY=\"模拟大赛今晚20:30收盘\""
				+ " REMARK=\"400-000-0000\" QUERYSERVICEURL=\"" + Settings.url(Settings.SERVICE_PORT, "/statistics") + "\""
				+ " TAG=\"" + Settings.EXCHANGE_CODE + "\" KEYS=\"\"/>";
	}
}
