/*
 * Stand-in (not app code) for the app's smaller servers, one HTTP server at Settings.SERVICE_PORT
 * routed by path; the directory server's replies hand the app these addresses:
 *   /collect     data collection (network/request/ApiClient: FUNC 1 device info, FUNC 3 trade bill)
 *   /statistics  contest statistics (xmlrequest/StatisticsClient: SelectUsercount, SelectStarttime, SelectRank,
 *                SelectPersonalPoint, SelectActiveStatics, SelectClearanceStatics: from HtTradeServer's deals)
 *   /services    the trade services of each exchange and environment (data/AccountApi.parseServices)
 *   /sms/reqcode, /sms/verifycode  SMS code gateway (data/AccountApi, parser/user/UserResponseParser; a wrong
 *                code answers RCOD 202, one no longer valid 205)
 *   /trade       NY trade (JSON bodies: TradeServer; its forgotten password, XML forgetpasswordcode/reset,
 *                through the SMS gateway); HT trade (XML, binary and encrypted bodies: HtTradeServer)
 *   /user        the user centre: 慧通号 accounts and the community login (CommunityServer)
 *   /community/  the community (CommunityServer; the base the app's MyApplication.getSessionToken() must give)
 *   /contest/    the contest's pages: rules, rankings, an account's day (the manifest's HTJY_CONTEST_*)
 *   /news        news front-end (xmlrequest/ResourceRequest: REQ_CODE 1 key exchange, handler/sax/
 *                XmlResponseHandler; REQ_CODE 2 news flashes, parser/contest/NewsFlashXmlParser)
 * Replies are the XML those clients read. State: the device reports received, the SMS sessions
 * with their codes (a code "sent" is printed to the log, as a gateway would text it), the news
 * sessions and flashes: a dozen market reports of the past eight hours from the quote server's
 * prices at start, then each flash published to the MQTT broker's topic "newsflash" (the form
 * service/PushService reads), which the server listens to and publishes a market report to every
 * ten minutes. /news pages them newest first: NO -1 the newest, else those numbered below NO.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.w3c.dom.Element;

import com.sun.net.httpserver.Headers;

final class ServiceServer implements StandInServers.Answer {

	private final DirectoryServer directory;
	private final SecureRandom random = new SecureRandom();

	/** The device reports (FUNC 1 DATA) received. */
	final List<String> deviceReports = new CopyOnWriteArrayList<String>();

	/** SMS sessions: SSID → {phone, code, the requester's token with the phone number}. */
	private final Map<String, String[]> smsSessions = new ConcurrentHashMap<String, String[]>();

	private final QuoteServer quotes;
	private final TradeServer trade;
	private final HtTradeServer htTrade;
	private final CommunityServer community = new CommunityServer();

	/** News sessions handed out by the key exchange. */
	private final Set<String> newsSessions = ConcurrentHashMap.newKeySet();

	/** Counted down once the news listener subscribed to the broker. */
	final CountDownLatch listening = new CountDownLatch(1);

	/** News flashes, oldest first: {no, title, content, time, source}. */
	private final List<String[]> flashes = new ArrayList<String[]>();

	ServiceServer(DirectoryServer directory, QuoteServer quotes) {
		this.directory = directory;
		this.quotes = quotes;
		this.htTrade = new HtTradeServer(quotes);
		this.trade = new TradeServer(quotes, htTrade);
		htTrade.opened = trade::opened;
		long now = System.currentTimeMillis();
		for (int i = 11; i >= 0; i--) {
			long time = now - i * 40 * 60 * 1000L;
			addFlash("行情快报", quotes.marketSummary(time), time, "本地行情");
		}
		Executors.newSingleThreadScheduledExecutor(runnable -> {
			Thread thread = new Thread(runnable, "stand-in news");
			thread.setDaemon(true);
			return thread;
		}).scheduleAtFixedRate(() -> publish(quotes.marketSummary(System.currentTimeMillis())), 10, 10, TimeUnit.MINUTES);
		Thread listener = new Thread(this::listen, "stand-in news listener");
		listener.setDaemon(true);
		listener.start();
	}

	/** Adds a flash: {no, title, content, time, source}. */
	private void addFlash(String title, String content, long time, String source) {
		synchronized (flashes) {
			flashes.add(new String[] { String.valueOf(flashes.size() + 1), title, content,
					new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)), source });
		}
	}

	/**
	 * Publishes a market report to topic "newsflash" at QoS 1, so that subscribers with a kept
	 * session get it later too: MQTT 3.1.1 CONNECT, PUBLISH, wait for PUBACK, DISCONNECT.
	 */
	private void publish(String content) {
		String payload;
		synchronized (flashes) {
			payload = "{id=" + (flashes.size() + 1) + ", title=行情快报, source=本地行情, time="
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + ", type=1, content=" + content + "}";
		}
		try (Socket socket = new Socket(Settings.HOST, Settings.MQTT_PORT)) {
			socket.setSoTimeout(5000);
			OutputStream out = socket.getOutputStream();
			InputStream in = socket.getInputStream();
			out.write(packet(0x10, concat(utf("MQTT"), new byte[] { 4, 2, 0, 60 }, utf("standin-news"))));
			in.read(new byte[4]);
			out.write(packet(0x32, concat(utf("newsflash"), new byte[] { 0, 1 }, payload.getBytes("UTF-8"))));
			in.read(new byte[4]);
			out.write(new byte[] { (byte) 0xe0, 0 });
		} catch (Exception e) {
			System.err.println("stand-in news: no push (" + e.getMessage() + ")");
		}
	}

	/**
	 * Subscribes to topic "newsflash" (MQTT 3.1.1, QoS 1, no keep-alive) and adds each flash
	 * published there, in PushService's form {id=.., title=.., source=.., time=.., type=..[, content=..]}:
	 * the list numbers it itself; without a content its title is its content. A message without a
	 * title or a numeric id is no flash (PushService drops it too). Connects again a second after the broker is gone or not up yet.
	 */
	private void listen() {
		while (true) {
			try (Socket socket = new Socket(Settings.HOST, Settings.MQTT_PORT)) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				OutputStream out = socket.getOutputStream();
				out.write(packet(0x10, concat(utf("MQTT"), new byte[] { 4, 2, 0, 0 }, utf("standin-news-list"))));
				out.write(packet(0x82, concat(new byte[] { 0, 1 }, utf("newsflash"), new byte[] { 1 })));
				while (true) {
					int type = in.readUnsignedByte();
					int length = 0;
					for (int shift = 0, digit = 0x80; (digit & 0x80) != 0; shift += 7) {
						digit = in.readUnsignedByte();
						length |= (digit & 0x7f) << shift;
					}
					byte[] body = new byte[length];
					in.readFully(body);
					if (type == 0x90) {
						listening.countDown();
					}
					if ((type & 0xf0) == 0x30) {
						int topic = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
						int start = 2 + topic + ((type & 0x06) != 0 ? 2 : 0);
						if ((type & 0x06) != 0) {
							out.write(new byte[] { 0x40, 2, body[2 + topic], body[3 + topic] });
						}
						received(new String(body, start, length - start, "UTF-8"));
					}
				}
			} catch (Exception e) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException stop) {
					return;
				}
			}
		}
	}

	private void received(String payload) {
		Map<String, String> fields = new HashMap<String, String>();
		String body = payload.trim().replaceAll("^\\{|\\}$", "");
		for (String field : body.split(",\\s*(?=\\w+=)")) {
			String[] pair = field.split("=", 2);
			fields.put(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "");
		}
		String title = fields.get("title");
		if (title == null || title.isEmpty() || !fields.getOrDefault("id", "").matches("\\d+")) {
			System.err.println("stand-in news: no flash in " + payload);
			return;
		}
		long time;
		try {
			time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(fields.get("time")).getTime();
		} catch (Exception e) {
			time = System.currentTimeMillis();
		}
		addFlash(title, fields.getOrDefault("content", title), time, fields.getOrDefault("source", "本地行情"));
	}

	private static byte[] packet(int type, byte[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(type);
		int length = body.length;
		do {
			int digit = length % 128;
			length /= 128;
			out.write(length > 0 ? digit | 0x80 : digit);
		} while (length > 0);
		out.write(body, 0, body.length);
		return out.toByteArray();
	}

	private static byte[] utf(String text) throws Exception {
		byte[] data = text.getBytes("UTF-8");
		return concat(new byte[] { (byte) (data.length >> 8), (byte) data.length }, data);
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	@Override
	public byte[] answer(URI uri, byte[] body, Headers headers) throws Exception {
		String path = uri.getPath();
		if (path.startsWith("/community/") || path.startsWith("/user")) {
			return community.answer(uri, body, headers);
		}
		return answer(uri, body);
	}

	@Override
	public byte[] answer(URI uri, byte[] body) throws Exception {
		String path = uri.getPath();
		if (path.startsWith("/trade") && body.length > 0 && body[0] == '{') {
			return trade.answer(uri, body);
		}
		if (path.startsWith("/trade") && new String(body, "UTF-8").contains("<REQ name=\"forgetpassword")) {
			return forgetPassword(StandInServers.parseXml(body)).getBytes("UTF-8");
		}
		if (path.startsWith("/trade")) {
			return htTrade.answer(body);
		}
		if (path.startsWith("/contest/")) {
			return page(path.substring("/contest/".length()).split("/"));
		}
		Element request = StandInServers.parseXml(body);
		String reply;
		if (path.startsWith("/collect")) {
			reply = collect(request);
		} else if (path.startsWith("/statistics")) {
			reply = statistics(request);
		} else if (path.startsWith("/services")) {
			reply = "<RESP><CODE>0</CODE><MSG>ok</MSG></RESP><SERVICES><SERVICE><JYSCODE>" + Settings.EXCHANGE_NO
					+ "</JYSCODE><ENVCODE>" + Settings.ENV_ID + "</ENVCODE><URL>" + Settings.url(Settings.SERVICE_PORT, "/trade")
					+ "</URL></SERVICE></SERVICES>";
		} else if (path.startsWith("/sms/reqcode")) {
			reply = requestCode(request);
		} else if (path.startsWith("/sms/verifycode")) {
			reply = verifyCode(request);
		} else if (path.startsWith("/news")) {
			reply = news(request);
		} else {
			return null;
		}
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><LYSS>" + reply + "</LYSS>").getBytes("UTF-8");
	}

	private String collect(Element request) {
		String func = StandInServers.text(request, "FUNC");
		if ("1".equals(func)) {
			deviceReports.add(StandInServers.text(request, "DATA"));
			return rep(0, "ok", "");
		}
		if ("3".equals(func)) {
			if (StandInServers.text(request, "ACCNO").length() == 0) {
				return rep(1, "缺少帐号", "");
			}
			// No trade of this account has reached the stand-in trade server's bill.
			return rep(0, "ok", "<RST>0</RST>");
		}
		return rep(2, "未知的功能：" + func, "");
	}

	private String statistics(Element request) {
		String func = StandInServers.text(request, "FUNC");
		if (!Settings.EXCHANGE_CODE.equals(StandInServers.text(request, "EXCHANGECODE"))) {
			return resp(1, "未知的交易中心", "");
		}
		if ("SelectUsercount".equals(func)) {
			return resp(0, "ok", "<USERCOUNT>" + directory.users.size() + "</USERCOUNT>");
		}
		if ("SelectStarttime".equals(func)) {
			return resp(0, "ok", "<STARTTIME>" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())
					+ "</STARTTIME>");
		}
		String rankTime = StandInServers.text(request, "RANKTIME");
		int count = StandInServers.text(request, "COUNT").isEmpty() ? 0 : Integer.parseInt(StandInServers.text(request, "COUNT"));
		Map<String, List<double[]>> deals = htTrade.contestDeals();
		if ("SelectRank".equals(func)) {
			return resp(0, "ok", "<RANKS>" + ranks(deals, StandInServers.text(request, "TYPE"), rankTime, count) + "</RANKS>");
		}
		String account = StandInServers.text(request, "ACCOUNT");
		if (!deals.containsKey(account)) {
			return resp(3, "未知的账户：" + account, "");
		}
		List<String> days = days(deals.get(account));
		if ("SelectPersonalPoint".equals(func)) {
			return resp(0, "ok", "<POINTS>" + points(deals, account, days, rankTime, count) + "</POINTS>");
		}
		if ("SelectActiveStatics".equals(func)) {
			return resp(0, "ok", "<ACCOUNT>" + account + "</ACCOUNT><ACTIVEDAY>" + days.size() + "</ACTIVEDAY>" + prizes(days));
		}
		if ("SelectClearanceStatics".equals(func)) {
			List<String> won = new ArrayList<String>();
			for (String day : days) {
				if (net(deals.get(account), day, day) > 0) {
					won.add(day);
				}
			}
			return resp(0, "ok", "<ACCOUNT>" + account + "</ACCOUNT><MEDALCOUNT>" + won.size() + "</MEDALCOUNT>" + prizes(won));
		}
		return resp(2, "未知的功能：" + func, "");
	}

	/*
	 * The contest, from the HT trade server's accounts and deals: a day's standing ranks the accounts
	 * that dealt that day by their deals' profit less fees; the total ranking counts every deal up
	 * to the day, the week's ranking those from its Monday on. An account earns, each day it deals,
	 * one point for itself and one for each account it beats. Every fifth day it dealt is an
	 * activity prize, every fifth day it dealt at a profit a clearance prize.
	 */

	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

	private static synchronized String day(long time) {
		return DAY.format(new Date(time));
	}

	/** The days with deals, newest first. */
	private static List<String> days(List<double[]> deals) {
		TreeSet<String> days = new TreeSet<String>(Collections.reverseOrder());
		for (double[] deal : deals) {
			days.add(day((long) deal[0]));
		}
		return new ArrayList<String>(days);
	}

	/** Profit less fees of the deals on the days from..to (inclusive, yyyy-MM-dd). */
	private static double net(List<double[]> deals, String from, String to) {
		double net = 0;
		for (double[] deal : deals) {
			String day = day((long) deal[0]);
			net += day.compareTo(from) >= 0 && day.compareTo(to) <= 0 ? deal[1] : 0;
		}
		return net;
	}

	/** The accounts that dealt on from..to, best first: {account, net}. */
	private static List<String[]> standings(Map<String, List<double[]>> deals, String from, String to) {
		List<String[]> standings = new ArrayList<String[]>();
		for (Map.Entry<String, List<double[]>> e : deals.entrySet()) {
			for (String day : days(e.getValue())) {
				if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
					standings.add(new String[] { e.getKey(), String.format("%.2f", net(e.getValue(), from, to)) });
					break;
				}
			}
		}
		standings.sort((a, b) -> Double.compare(Double.parseDouble(b[1]), Double.parseDouble(a[1])));
		return standings;
	}

	private static String summary(List<String[]> standings) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < standings.size(); i++) {
			text.append(i == 0 ? "" : "；").append("第").append(i + 1).append("名 ").append(standings.get(i)[0]).append(" ")
					.append(standings.get(i)[1].startsWith("-") ? "" : "+").append(standings.get(i)[1]);
		}
		return text.toString();
	}

	/** Type 1: a total ranking for each day with deals; type 2: a week's ranking for each week with deals (its Monday). */
	private static String ranks(Map<String, List<double[]>> deals, String type, String rankTime, int count) {
		List<double[]> all = new ArrayList<double[]>();
		for (List<double[]> list : deals.values()) {
			all.addAll(list);
		}
		TreeSet<String> times = new TreeSet<String>(Collections.reverseOrder());
		for (String day : days(all)) {
			LocalDate date = LocalDate.parse(day);
			times.add("2".equals(type) ? date.minusDays(date.getDayOfWeek().getValue() - 1).toString() : day);
		}
		StringBuilder ranks = new StringBuilder();
		for (String time : times) {
			if (time.compareTo(rankTime) > 0) {
				continue;
			}
			if (count-- <= 0) {
				break;
			}
			String title = "2".equals(type) ? time + "起 周排行榜" : time + " 总排行榜";
			List<String[]> standings = "2".equals(type)
					? standings(deals, time, LocalDate.parse(time).plusDays(6).toString())
					: standings(deals, "", time);
			ranks.append("<RANK><SESSIONID>1</SESSIONID><EXCHANGECODE>").append(Settings.EXCHANGE_CODE).append("</EXCHANGECODE><RANKTIME>")
					.append(time).append("</RANKTIME><URL>rank/").append(type).append("/").append(time).append("</URL><CREATETIME>")
					.append(time).append("</CREATETIME><TITLE>").append(title).append("</TITLE><SUMMARY>").append(summary(standings))
					.append("</SUMMARY></RANK>");
		}
		return ranks.toString();
	}

	/** The account's points on each day it dealt, up to rankTime, newest first. */
	private String points(Map<String, List<double[]>> deals, String account, List<String> days, String rankTime, int count) {
		List<String> oldestFirst = new ArrayList<String>(days);
		Collections.reverse(oldestFirst);
		int total = 0;
		List<String> points = new ArrayList<String>();
		for (String day : oldestFirst) {
			List<String[]> standings = standings(deals, day, day);
			int rank = 1;
			while (!standings.get(rank - 1)[0].equals(account)) {
				rank++;
			}
			int previous = total;
			total += standings.size() - rank + 1;
			long start = LocalDate.parse(day).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
			double before = htTrade.contestBalance(account, start - 1);
			double after = htTrade.contestBalance(account, start + 24L * 3600 * 1000 - 1);
			points.add(0, "<POINT><SESSIONID>1</SESSIONID><EXCHANGECODE>" + Settings.EXCHANGE_CODE + "</EXCHANGECODE><RANKTIME>" + day
					+ "</RANKTIME><ACCOUNT>" + account + "</ACCOUNT><PHONE></PHONE><TOTALPOINT>" + total + "</TOTALPOINT><PREVIOUSPOINT>"
					+ previous + "</PREVIOUSPOINT><PREVIOUSBALANCE>" + String.format("%.2f", before) + "</PREVIOUSBALANCE><REMAINDER>"
					+ String.format("%.2f", after) + "</REMAINDER><UPDOWN>" + String.format("%.2f", after - before) + "</UPDOWN><RANKCOUNT>"
					+ standings.size() + "</RANKCOUNT><URL>point/" + account + "/" + day + "</URL><REMARKS></REMARKS><CREATETIME>" + day
					+ "</CREATETIME><TITLE>" + day + " 个人战绩</TITLE><SUMMARY>第" + rank + "名（共" + standings.size() + "人），累计积分"
					+ total + "</SUMMARY></POINT>");
		}
		StringBuilder reply = new StringBuilder();
		for (int i = 0; i < points.size() && count > 0; i++) {
			if (days.get(i).compareTo(rankTime) <= 0) {
				reply.append(points.get(i));
				count--;
			}
		}
		return reply.toString();
	}

	/**
	 * The contest's pages (the manifest's HTJY_CONTEST_BASE_URL, _RULE_PATH and _RANK_URL), XHTML:
	 * rule.html the rules, rank/{type}/{day} a ranking's standings, point/{account}/{day} an
	 * account's day.
	 */
	private byte[] page(String[] path) throws Exception {
		Map<String, List<double[]>> deals = htTrade.contestDeals();
		String title;
		String body;
		if (path[0].equals("rule.html")) {
			title = "大赛规则";
			body = "<p>每个交易日按当日成交的盈亏（扣除手续费）排名；总排行榜计入开赛至当日的全部成交，周排行榜计入当周周一起的成交。</p>"
					+ "<p>每个交易日有成交的账户得 1 分，每胜过一名当日有成交的账户再得 1 分。</p>"
					+ "<p>每满 5 个交易日有成交得话费 5 元；每满 5 个盈利交易日得大闸蟹一份。</p>";
		} else if (path[0].equals("rank") && path.length == 3) {
			LocalDate day = LocalDate.parse(path[2]);
			title = "2".equals(path[1]) ? path[2] + "起 周排行榜" : path[2] + " 总排行榜";
			body = "<p>" + StandInServers.escape(summary("2".equals(path[1]) ? standings(deals, path[2], day.plusDays(6).toString())
					: standings(deals, "", path[2]))) + "</p>";
		} else if (path[0].equals("point") && path.length == 3 && deals.containsKey(path[1])) {
			title = path[1] + " " + path[2] + " 个人战绩";
			body = "<p>" + StandInServers.escape(summary(standings(deals, path[2], path[2]))) + "</p>";
		} else {
			return null;
		}
		return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>" + title
				+ "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes("UTF-8");
	}

	/** Every fifth of the days is a prize day. */
	private static String prizes(List<String> days) {
		List<String> oldestFirst = new ArrayList<String>(days);
		Collections.reverse(oldestFirst);
		StringBuilder prizes = new StringBuilder("<BALANCEDAY>" + (days.isEmpty() ? "" : days.get(0)) + "</BALANCEDAY><PRIZES>");
		for (int i = 4; i < oldestFirst.size(); i += 5) {
			prizes.append("<PRIZEDAY>").append(oldestFirst.get(i)).append("</PRIZEDAY>");
		}
		return prizes.append("</PRIZES>").toString();
	}

	private String requestCode(Element request) {
		String phone = StandInServers.text(request, "PHONENUMBER");
		if (phone.length() == 0) {
			phone = StandInServers.text(request, "PHNUM");
		}
		if (!phone.matches("1\\d{10}")) {
			return rep(1, "手机号码格式错误", "");
		}
		String ssid = UUID.randomUUID().toString().replace("-", "");
		String code = String.format("%06d", random.nextInt(1000000));
		String token = token(request, phone);
		for (Map.Entry<String, String[]> e : smsSessions.entrySet()) {
			if (e.getValue()[0].equals(phone)) {
				smsSessions.remove(e.getKey()); // a new code replaces the phone's last one
			}
		}
		smsSessions.put(ssid, new String[] { phone, code, token });
		System.out.println("stand-in SMS to " + phone + ": code " + code);
		return rep(0, "验证码已发送", "<SSID>" + ssid + "</SSID>" + token);
	}

	private String verifyCode(Element request) {
		String ssid = StandInServers.text(request, "SSID");
		for (Map.Entry<String, String[]> e : smsSessions.entrySet()) {
			ssid = e.getValue()[0].equals(ssid) ? e.getKey() : ssid; // the services tab's register sends the phone number
		}
		String[] session = smsSessions.get(ssid);
		String code = StandInServers.text(request, "CODE");
		if (code.length() == 0) {
			code = StandInServers.text(request, "AUCD");
		}
		if (session == null) {
			return rep(205, "验证码已失效，请重新获取", "");
		}
		if (!session[1].equals(code)) {
			return rep(202, "验证码错误", "");
		}
		smsSessions.remove(ssid);
		return rep(0, "验证成功", "<SSID>" + StandInServers.text(request, "SSID") + "</SSID>" + session[2]);
	}

	/**
	 * The NY forgotten password (ServerProtocol): forgetpasswordcode sends a code to the phone of the
	 * trade account ACCN (SSID and the phone's last four digits PN answer); forgetpasswordreset with
	 * that SSID and code sets the account's password to PWD. Replies: REP with RCD (0 ok) and DESC.
	 */
	private String forgetPassword(Element request) {
		String reply;
		if ("forgetpasswordcode".equals(request.getAttribute("name"))) {
			String accn = StandInServers.text(request, "ACCN");
			String phone = trade.phoneOf(accn);
			if (phone == null) {
				reply = "<RCD>1</RCD><DESC>账号不存在</DESC>";
			} else {
				String ssid = UUID.randomUUID().toString().replace("-", "");
				String code = String.format("%06d", random.nextInt(1000000));
				smsSessions.put(ssid, new String[] { phone, code, accn });
				System.out.println("stand-in SMS to " + phone + ": code " + code);
				reply = "<RCD>0</RCD><DESC>验证码已发送</DESC><SSID>" + ssid + "</SSID><PN>" + phone.substring(phone.length() - 4) + "</PN>";
			}
		} else {
			String[] session = smsSessions.get(StandInServers.text(request, "SSID"));
			String password = StandInServers.text(request, "PWD");
			if (session == null) {
				reply = "<RCD>1</RCD><DESC>验证码已失效，请重新获取</DESC>";
			} else if (!session[1].equals(StandInServers.text(request, "CODE"))) {
				reply = "<RCD>2</RCD><DESC>验证码错误</DESC>";
			} else if (password.length() < 6 || password.length() > 16) {
				reply = "<RCD>3</RCD><DESC>密码位数只能为6到16位</DESC>";
			} else {
				smsSessions.remove(StandInServers.text(request, "SSID"));
				trade.resetPassword(session[2], password);
				reply = "<RCD>0</RCD><DESC>密码已重设，请用新密码登录</DESC>";
			}
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><LYSS><REP>" + reply + "</REP></LYSS>";
	}

	private String news(Element request) throws Exception {
		String code = StandInServers.text(request, "REQ_CODE");
		String head = "<REP><REQ_CODE>" + StandInServers.escape(code) + "</REQ_CODE><COMMON>";
		if ("1".equals(code)) {
			Base64.Decoder base64 = Base64.getDecoder();
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(base64.decode(StandInServers.text(request, "KEY")), "AES"));
			byte[] random = base64.decode(StandInServers.text(request, "RANDOMENCRYPT"));
			if (!Arrays.equals(random, cipher.doFinal(base64.decode(StandInServers.text(request, "DECRYPT"))))) {
				return head + "<RETURN_CODE>1003</RETURN_CODE><RETURN_MESSAGE>密钥协商失败</RETURN_MESSAGE></COMMON></REP>";
			}
			String session = UUID.randomUUID().toString().replace("-", "");
			newsSessions.add(session);
			return head + "<RETURN_CODE>1001</RETURN_CODE><RETURN_MESSAGE>ok</RETURN_MESSAGE><SESSIONS><SESSION>" + session
					+ "</SESSION></SESSIONS></COMMON></REP>";
		}
		if (!"2".equals(code)) {
			return head + "<RETURN_CODE>1004</RETURN_CODE><RETURN_MESSAGE>未知的请求</RETURN_MESSAGE></COMMON></REP>";
		}
		if (!newsSessions.contains(StandInServers.text(request, "SESSION"))) {
			return head + "<RETURN_CODE>1002</RETURN_CODE><RETURN_MESSAGE>会话无效，请重新协商</RETURN_MESSAGE></COMMON></REP>";
		}
		int before = Integer.parseInt(StandInServers.text(request, "NO"));
		int count = Integer.parseInt(StandInServers.text(request, "COUNT"));
		StringBuilder results = new StringBuilder("<RESULTS>");
		synchronized (flashes) {
			for (int i = flashes.size() - 1; i >= 0 && count > 0; i--) {
				String[] flash = flashes.get(i);
				if (before < 0 || Integer.parseInt(flash[0]) < before) {
					results.append("<NEWSFLASH><NF_MEMBERID>").append(StandInServers.text(request, "MEMBERID"))
							.append("</NF_MEMBERID><NF_NO>").append(flash[0]).append("</NF_NO><TYPE>1</TYPE><TITLE>")
							.append(StandInServers.escape(flash[1])).append("</TITLE><SOURCE>").append(StandInServers.escape(flash[4])).append("</SOURCE><CONTENT>")
							.append(StandInServers.escape(flash[2])).append("</CONTENT><NF_TIME>").append(flash[3])
							.append("</NF_TIME></NEWSFLASH>");
					count--;
				}
			}
		}
		return head + "<RETURN_CODE>1001</RETURN_CODE><RETURN_MESSAGE>ok</RETURN_MESSAGE></COMMON>" + results
				+ "</RESULTS></REP>";
	}

	/** The sender's token with the verified phone number added. */
	private static String token(Element request, String phone) {
		Element tknb = StandInServers.child(request, "TKNB");
		String inner = "";
		for (String name : new String[] { "UUID", "UUID2", "TOKEN" }) {
			String value = StandInServers.text(tknb, name);
			inner += value.length() == 0 ? "" : "<" + name + ">" + StandInServers.escape(value) + "</" + name + ">";
		}
		return "<TKNB>" + inner + "<PHNUM>" + phone + "</PHNUM></TKNB>";
	}

	private static String rep(int code, String message, String rest) {
		return "<REP><RCOD>" + code + "</RCOD><DESC>" + StandInServers.escape(message) + "</DESC>" + rest + "</REP>";
	}

	private static String resp(int code, String message, String rest) {
		return "<RESP><RESPCODE>" + code + "</RESPCODE><RESPMESSAGE>" + StandInServers.escape(message)
				+ "</RESPMESSAGE>" + rest + "</RESP>";
	}
}
