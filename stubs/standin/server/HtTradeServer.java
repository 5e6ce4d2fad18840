/*
 * Stand-in (not app code) for the HT trade server, at Settings.SERVICE_PORT, path /trade (the
 * directory tree's trade address, shared with the NY JSON server and told apart by the body).
 * Bodies, all little-endian where binary, as network/NetworkClient and util/XmlFieldReader send them:
 *   - plain XML (form-urlencoded): a res/raw template <REQ name="..."> with its fields filled in;
 *   - binary messages: 1 prices (TradeService.requestMetalInfo), 2 heartbeat (HeartBeatClient),
 *     4 captcha and 7 login (AccountApi.requestCaptcha / buildLoginPacket);
 *   - the encrypted frame [short -1][short 2=XML|1=binary][short n][server key][int n][AES(client key)],
 *     answered as [short -1][short kind][int n][AES(client key, reply)].
 * XML replies are <HT><REP name retcode message>...</REP></HT> with the children TradeService,
 * AccountApi read. Login: key = MD5(loginId + password); the token (AES(key, name and time)) is
 * checked, and the reply gives SRV_KEY (the frame header) and CLT_KEY = Base64 AES(key, [short n]
 * [client key][short n][account id]). State: the accounts of Settings.HT_USERS, their sessions,
 * funds, holdings, orders and deals; prices from the quote server's market. Orders at market fill
 * at the quote server's price; limit orders (ebuild) wait until the price reaches them; stop-loss
 * and take-profit close holdings when the price reaches them. Each account has one bank
 * (Settings.HT_BANK) with a balance it transfers to and from under its funds password; its login,
 * phone and funds passwords change on request.
 */
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import org.w3c.dom.Element;

final class HtTradeServer {

	private static final double MARGIN_RATE = 0.1;
	private static final double FEE_RATE = 0.0005;
	/** The CUT (allowed points between the sent and the dealt price) that means "any price". */
	private static final String ANY_CUT = "65535";
	private static final double POINT = 0.01;
	/** The contract units (CON_U) of the quote server's commodities (白银, 铜, 原油). */
	private static final String[][] UNITS = { { "1001", "千克" }, { "1002", "吨" }, { "1003", "桶" } };

	private final QuoteServer quotes;
	private final SecureRandom random = new SecureRandom();
	/** The captchas issued: id → code (the NY logon checks them too). */
	private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** Sessions by server key (the encrypted frame's header). */
	private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	private long nextNo = 1;
	/** The notices it holds: id, title, publisher, sent and expiry time (ms), content. */
	private final List<String[]> notices = new ArrayList<String[]>();
	/** Told of each account it opens: id, trade password, phone password, the verified phone (the NY trade server's too). */
	java.util.function.Consumer<String[]> opened = account -> { };

	private static final class Account {
		final String loginId;
		String password;
		final String accountId;
		final String memberId;
		final double deposit;
		double transfers;
		double bankFunds;
		String fundsPassword;
		String phonePassword;
		double realised;
		double fees;
		long lastLogon;
		String lastIp = "";
		String lastModule = "";
		final List<Holding> holdings = new ArrayList<Holding>();
		final List<Order> orders = new ArrayList<Order>();
		final List<Deal> deals = new ArrayList<Deal>();
		final List<String[]> flows = new ArrayList<String[]>(); // {no, time, I|O, amount, status}
		/** Every change of the balance: {no, time (ms), kind, amount, balance after, deal or transfer no}. */
		final List<String[]> ledger = new ArrayList<String[]>();

		Account(String[] user) {
			loginId = user[0];
			password = user[1];
			deposit = Double.parseDouble(user[2]);
			accountId = user[3];
			memberId = user[4];
			bankFunds = Double.parseDouble(user[5]);
			fundsPassword = user[6];
			phonePassword = user[7];
		}
	}

	private static final class Session {
		final String serverKey = UUID.randomUUID().toString().replace("-", "");
		final byte[] clientKey = new byte[16];
		final Account account;
		int reportedDeals;
		long sequence;

		Session(Account account, SecureRandom random) {
			this.account = account;
			random.nextBytes(clientKey);
			reportedDeals = account.deals.size();
		}
	}

	private static final class Holding {
		long id;
		String code;
		int type; // 1 long, 2 short
		int openQty;
		int qty;
		double price;
		long time;
		double stopLoss;
		double stopProfit;
	}

	private static final class Order {
		long no;
		String code;
		int direct; // 1 buy, 2 sell
		int qty;
		double price;
		int openClose; // 1 open, 2 close
		int priceType; // 1 market, 2 limit
		long holdingId;
		int state = 1; // 1 waiting, 2 dealt, 3 cancelled
		double stopLoss;
		double stopProfit;
		double frozenMargin;
		double frozenFee;
		long time;
	}

	private static final class Deal {
		long no;
		long orderNo;
		long holdingId;
		String code;
		int direct;
		int openClose;
		int qty;
		double price;
		double profit;
		double fee;
		double openPrice;
		long openTime;
		int tradeType; // 1 user order, 3 system order (stop), 6 limit order dealt
		long time;
	}

	HtTradeServer(QuoteServer quotes) {
		this.quotes = quotes;
		for (String[] user : Settings.HT_USERS) {
			accounts.put(user[0], new Account(user));
		}
		for (String[] user : Settings.HT_MORE_USERS) {
			accounts.put(user[0], new Account(user));
		}
		long today = dayStart(System.currentTimeMillis()), day = 24L * 3600 * 1000;
		if (Boolean.getBoolean("standin.settled")) {
			settledDay(accounts.get(Settings.HT_USERS[0][0]), today - day);
		}
		notices.add(new String[] { "1", "交易时间通知", "本地交易中心", String.valueOf(today), String.valueOf(today + 30 * day),
				"本中心各商品的交易时间为全天，结算在每日收市后进行。" });
		notices.add(new String[] { "2", "保证金比例说明", "本地交易中心", String.valueOf(today - 3 * day), String.valueOf(today + 60 * day),
				"各商品的保证金比例为合约价值的10%，手续费为成交金额的万分之五。" });
		notices.add(new String[] { "3", "系统升级公告", "本地交易中心", String.valueOf(today - 10 * day), String.valueOf(today),
				"交易系统已于本日零时完成升级。" });
	}

	/** Answers a body posted to /trade that is not NY JSON. */
	synchronized byte[] answer(byte[] body) throws Exception {
		ByteBuffer in = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
		Session framed = null;
		int kind = body.length > 0 && body[0] == '<' ? 2 : 1;
		byte[] data = body;
		if (body.length >= 10 && in.getShort(0) == -1) {
			in.position(2);
			kind = in.getShort();
			byte[] header = new byte[in.getShort()];
			in.get(header);
			framed = sessions.get(new String(header, "UTF-8"));
			if (framed == null) {
				// No key to answer with: a plain refusal, which the client fails to decrypt.
				return rep("", 10001, "会话已失效，请重新登录", "").getBytes("UTF-8");
			}
			byte[] encrypted = new byte[in.getInt()];
			in.get(encrypted);
			data = aes(Cipher.DECRYPT_MODE, framed.clientKey, encrypted);
		}
		checkPrices();
		byte[] reply = kind == 2 ? xml(StandInServers.parseXml(data), framed).getBytes("UTF-8") : binary(data, framed);
		if (framed == null) {
			return reply;
		}
		byte[] encrypted = aes(Cipher.ENCRYPT_MODE, framed.clientKey, reply);
		return ByteBuffer.allocate(8 + encrypted.length).order(ByteOrder.LITTLE_ENDIAN).putShort((short) -1)
				.putShort((short) kind).putInt(encrypted.length).put(encrypted).array();
	}

	// ===== XML requests =====

	private String xml(Element req, Session framed) throws Exception {
		String name = req.getAttribute("name");
		if ("version".equals(name)) {
			return rep(name, 0, "ok", "<VERSION>" + Settings.HT_VERSION + "</VERSION><VERSION2>" + Settings.HT_VERSION2 + "</VERSION2>");
		}
		if ("login".equals(name)) {
			Account account = accounts.get(text(req, "LOGINID"));
			String password = text(req, "PSD");
			if (account == null || !account.password.equals(password)) {
				return rep(name, 1, "用户名或密码错误", "");
			}
			byte[] key = md5(account.loginId + password);
			byte[] token = decryptToken(text(req, "TOKEN"), key);
			if (!Arrays.equals(token, token(account.loginId, parseLong(text(req, "TIME")), text(req, "VERSION")))) {
				return rep(name, 2, "登录令牌无效", "");
			}
			String last = account.lastLogon == 0 ? "首次登录" : String.valueOf(account.lastLogon);
			String rest = "<LAST_IP>" + account.lastIp + "</LAST_IP><LAST_TIME>" + last + "</LAST_TIME><LAST_MODULE>"
					+ account.lastModule + "</LAST_MODULE><CHG_PWD>0</CHG_PWD>";
			Session session = open(account);
			return rep(name, 0, "ok", "<SRV_KEY>" + session.serverKey + "</SRV_KEY><IS_ENCRYPT>" + (Settings.HT_ENCRYPT ? 1 : 0)
					+ "</IS_ENCRYPT><CLT_KEY>" + clientKeyToken(session, key) + "</CLT_KEY>" + rest);
		}
		if ("openaccount".equals(name) || "reopenaccount".equals(name)) {
			// The contest sign-up (AccountApi.buildOpenAccountRequest / parseAccountInfo): a new
			// account with the funds the 开户 screens promise, the first account's member, and new trade and phone passwords;
			// the NY 开户 sends the same request, so the NY trade server is told of it too.
			String id = String.valueOf(Long.parseLong(Settings.HT_USERS[0][0]) + accounts.size());
			String password = String.format("%06d", random.nextInt(1000000));
			String phonePassword = String.format("%06d", random.nextInt(1000000));
			accounts.put(id, new Account(new String[] { id, password, Settings.HT_OPENED_FUNDS, id, Settings.HT_USERS[0][4], "0", password, phonePassword }));
			opened.accept(new String[] { id, password, phonePassword, text(req, "PHNUM") });
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><HT><REP><RCD>0</RCD><DESC>开户成功</DESC><INFO><ACCN>" + id
					+ "</ACCN><TPWD>" + password + "</TPWD><PPWD>" + phonePassword + "</PPWD></INFO></REP></HT>";
		}
		Session session = framed != null ? framed : plainSession(text(req, "SID"), text(req, "USER_ID"));
		if (session == null || !session.account.accountId.equals(text(req, "USER_ID"))) {
			return rep(name, 10001, "会话已失效，请重新登录", "");
		}
		Account a = session.account;
		if ("logout".equals(name)) {
			sessions.remove(session.serverKey);
			return rep(name, 0, "ok", "");
		}
		if ("firmquery".equals(name)) {
			return rep(name, 0, "ok", list(Arrays.asList("<E_M_ID>" + a.memberId + "</E_M_ID>")));
		}
		if ("account_info".equals(name)) {
			double margin = 0, frozenMargin = 0, frozenFee = 0;
			for (Holding h : a.holdings) {
				margin += h.qty * h.price * lot(h.code) * MARGIN_RATE;
			}
			for (Order o : a.orders) {
				if (o.state == 1) {
					frozenMargin += o.frozenMargin;
					frozenFee += o.frozenFee;
				}
			}
			// IF + CM (the app's starting funds), IOF (transfers), PL (the day's closed profit) and FEE make up the
			// balance UF; the app adds the floating profit of the live quotes itself
			return rep(name, 0, "ok", list(Arrays.asList("<FN>" + a.accountId + "</FN><IF>" + num(a.deposit) + "</IF><CM>0.00</CM><UF>"
					+ num(balance(a)) + "</UF><IOF>" + num(a.transfers) + "</IOF><RM>" + num(margin) + "</RM><OR_F>"
					+ num(frozenMargin + frozenFee) + "</OR_F><PL>" + num(a.realised) + "</PL><FEE>" + num(a.fees)
					+ "</FEE><CD>0.00</CD><OR_F_M>" + num(frozenMargin) + "</OR_F_M><OR_F_F>" + num(frozenFee)
					+ "</OR_F_F><C_STA>N</C_STA>")));
		}
		if ("stuffinfo".equals(name)) {
			List<String> recs = new ArrayList<String>();
			for (String[] c : quotes.commodities()) {
				if (text(req, "STUFFNO").length() == 0 || text(req, "STUFFNO").equals(c[0])) {
					recs.add(commodity(c));
				}
			}
			return recs.isEmpty() ? rep(name, 3, "没有这个商品", "") : rep(name, 0, "ok", list(recs));
		}
		if ("holdpos".equals(name)) {
			List<String> recs = new ArrayList<String>();
			for (Holding h : a.holdings) {
				if (text(req, "STUFFID").length() == 0 || text(req, "STUFFID").equals(h.code)) {
					recs.add("<H_ID>" + h.id + "</H_ID><CO_I>" + h.code + "</CO_I><CO_ID>" + h.code + "</CO_ID><TY>" + h.type
							+ "</TY><O_QTY>" + h.openQty + "</O_QTY><C_QTY>" + h.qty + "</C_QTY><PR>" + num(h.price)
							+ "</PR><H_P>" + num(h.price) + "</H_P><STOP_LOSS>" + num(h.stopLoss) + "</STOP_LOSS><STOP_PROFIT>"
							+ num(h.stopProfit) + "</STOP_PROFIT><MAR_RATE>" + num(MARGIN_RATE) + "</MAR_RATE><MAR>"
							+ num(h.qty * h.price * lot(h.code) * MARGIN_RATE) + "</MAR><OR_T>" + h.time + "</OR_T>");
				}
			}
			return rep(name, 0, "ok", list(page(recs, text(req, "FROMNO"), text(req, "COUNT"))));
		}
		if ("holdquery".equals(name)) {
			Map<String, double[]> totals = new LinkedHashMap<String, double[]>(); // code/type → qty, cost, margin, P/L
			for (Holding h : a.holdings) {
				double[] t = totals.get(h.code + "/" + h.type);
				if (t == null) {
					totals.put(h.code + "/" + h.type, t = new double[4]);
				}
				t[0] += h.qty;
				t[1] += h.qty * h.price;
				t[2] += h.qty * h.price * lot(h.code) * MARGIN_RATE;
				t[3] += profit(h, h.qty);
			}
			List<String> recs = new ArrayList<String>();
			for (Map.Entry<String, double[]> e : totals.entrySet()) {
				double[] t = e.getValue();
				recs.add("<CO_I>" + e.getKey().split("/")[0] + "</CO_I><TY>" + e.getKey().split("/")[1] + "</TY><QTY>" + (long) t[0]
						+ "</QTY><O_A>" + num(t[1] / t[0]) + "</O_A><A_H>" + num(t[1] / t[0]) + "</A_H><MAR>" + num(t[2])
						+ "</MAR><FL_P>" + num(t[3]) + "</FL_P>");
			}
			return rep(name, 0, "ok", list(page(recs, text(req, "FROMNO"), text(req, "COUNT"))));
		}
		if ("build".equals(name) || "ebuild".equals(name)) {
			return order(name, a, req);
		}
		if ("cancleetrust".equals(name)) {
			for (Order o : a.orders) {
				if (String.valueOf(o.no).equals(text(req, "ORDER_NO")) && o.state == 1) {
					o.state = 3;
					return rep(name, 0, "撤单成功", "");
				}
			}
			return rep(name, 4, "没有可撤的委托", "");
		}
		if ("edrop".equals(name) || "rlosewin".equals(name)) {
			Holding h = holding(a, text(req, "H_ID"));
			if (h == null || !h.code.equals(text(req, "SIGNAL"))) {
				return rep(name, 4, "没有这个持仓", "");
			}
			if ("rlosewin".equals(name)) {
				String type = text(req, "WITHDRAWTYPE");
				h.stopLoss = "2".equals(type) ? h.stopLoss : 0;
				h.stopProfit = "1".equals(type) ? h.stopProfit : 0;
				return rep(name, 0, "撤销成功", "");
			}
			double last = quotes.lastPrice(h.code);
			double loss = parseDouble(text(req, "STOP_LOSS")), gain = parseDouble(text(req, "STOP_PROFIT"));
			int sign = h.type == 1 ? 1 : -1;
			if ((loss > 0 && sign * (last - loss) <= 0) || (gain > 0 && sign * (gain - last) <= 0)) {
				return rep(name, 5, "止损价或止盈价不合理", "");
			}
			h.stopLoss = Math.max(loss, 0);
			h.stopProfit = Math.max(gain, 0);
			return rep(name, 0, "设置成功", "");
		}
		if ("trust".equals(name)) {
			List<String> recs = new ArrayList<String>();
			for (int i = a.orders.size() - 1; i >= 0; i--) {
				Order o = a.orders.get(i);
				if (matches(req, "STUFFID", o.code) && matches(req, "OR_OC", o.openClose) && matches(req, "BUY_SELL", o.direct)
						&& matches(req, "OR_TYPE", o.priceType) && matches(req, "OR_STATE", o.state)) {
					recs.add("<OR_N>" + o.no + "</OR_N><CO_I>" + o.code + "</CO_I><TYPE>" + o.direct + "</TYPE><QTY>" + o.qty
							+ "</QTY><PRI>" + num(o.price) + "</PRI><STOP_LOSS>" + num(o.stopLoss) + "</STOP_LOSS><STOP_PROFIT>"
							+ num(o.stopProfit) + "</STOP_PROFIT><F_MAR>" + num(o.state == 1 ? o.frozenMargin : 0)
							+ "</F_MAR><F_FEE>" + num(o.state == 1 ? o.frozenFee : 0) + "</F_FEE><STA>" + o.state + "</STA><O_T>"
							+ o.priceType + "</O_T><SE_F>" + o.openClose + "</SE_F><H_NO>" + (o.holdingId > 0 ? o.holdingId : "")
							+ "</H_NO><CO_ID></CO_ID><TI>" + time(o.time) + "</TI>");
				}
			}
			return rep(name, 0, "ok", list(page(recs, text(req, "STARTNUM"), "")));
		}
		if ("deal".equals(name)) {
			List<String> recs = new ArrayList<String>();
			for (int i = a.deals.size() - 1; i >= 0; i--) {
				Deal d = a.deals.get(i);
				if (matches(req, "COMMID", d.code) && matches(req, "BUY_SELL", d.direct) && matches(req, "IS_DROP", d.openClose)) {
					recs.add("<TR_N>" + d.no + "</TR_N><CO_I>" + d.code + "</CO_I><TY>" + d.direct + "</TY><QTY>" + d.qty
							+ "</QTY><PR>" + num(d.price) + "</PR><LIQPL>" + num(d.profit) + "</LIQPL><COMM>" + num(d.fee)
							+ "</COMM><OR_N>" + d.orderNo + "</OR_N><HL_N>" + d.holdingId + "</HL_N><SE_F>" + d.openClose
							+ "</SE_F><OTHER_ID></OTHER_ID><TR_T>" + d.tradeType + "</TR_T><TI>" + time(d.time) + "</TI>");
				}
			}
			return rep(name, 0, "ok", list(page(recs, text(req, "STARTNUM"), "")));
		}
		if ("noticelist".equals(name) || "noticecontent".equals(name)) {
			return notices(name, req);
		}
		if (name.equals("bankinfo") || name.equals("bankremaincaiptal") || name.equals("capitaloprite") || name.equals("capitalquery")
				|| name.equals("marketcapital") || name.equals("updatecapitalpassworld")) {
			return money(name, a, req);
		}
		if (name.endsWith("form")) {
			return form(name, a, req);
		}
		if ("updateapppwd".equals(name)) {
			boolean phone = "1".equals(text(req, "PWD_TYPE")); // 0 the login password, 1 the phone password
			if (!(phone ? a.phonePassword : a.password).equals(text(req, "OLDPWD"))) {
				return rep(name, 6, "原密码错误", "");
			}
			if (text(req, "NEWPWD").length() == 0) {
				return rep(name, 7, "新密码不能为空", "");
			}
			if (phone) {
				a.phonePassword = text(req, "NEWPWD");
			} else {
				a.password = text(req, "NEWPWD");
			}
			return rep(name, 0, "密码修改成功", "");
		}
		return rep(name, -1, "不支持的请求：" + name, "");
	}

	/**
	 * The account's bank (Settings.HT_BANK): bank list with the funds-password flag, bank balance,
	 * transfers in (TYPE 1) and out (TYPE 2) checked against the funds password and the money, the
	 * transfer list with its totals, the market funds summary, and the funds password change.
	 */
	private String money(String name, Account a, Element req) {
		String bank = "<BANK_ID>" + Settings.HT_BANK[0] + "</BANK_ID><BANK_NAME>" + Settings.HT_BANK[1] + "</BANK_NAME>";
		if (name.equals("bankinfo")) {
			return rep(name, 0, "ok", "<FUNDS_PWD>" + (a.fundsPassword.length() > 0 ? "Y" : "N") + "</FUNDS_PWD>"
					+ list(Arrays.asList(bank + "<OPI>Y</OPI><IPI>Y</IPI><BBI>Y</BBI><ST>09:00</ST><ET>16:00</ET>")));
		}
		if (name.equals("marketcapital")) {
			return rep(name, 0, "ok", list(Arrays.asList("<FIRMID>" + a.accountId + "</FIRMID><EQ>" + num(a.deposit) + "</EQ><IOF>"
					+ num(a.transfers) + "</IOF><COM>" + num(Math.max(free(a), 0)) + "</COM><UF>" + num(free(a)) + "</UF>" + bank
					+ "<BANK_ACCOUNT>" + Settings.HT_BANK[2] + "</BANK_ACCOUNT><AP>M</AP><FIF>0.00</FIF>")));
		}
		if (name.equals("capitalquery")) {
			List<String> recs = new ArrayList<String>();
			double in = 0, out = 0;
			for (String[] f : a.flows) {
				recs.add("<MID>" + f[0] + "</MID><TD>" + f[1] + "</TD>" + bank + "<TT>" + f[2] + "</TT><AM>" + f[3] + "</AM><TS>" + f[4]
						+ "</TS><REM></REM>");
				in += f[2].equals("I") ? Double.parseDouble(f[3]) : 0;
				out += f[2].equals("O") ? Double.parseDouble(f[3]) : 0;
			}
			return rep(name, 0, "ok", "<IMS>" + num(in) + "</IMS><OMS>" + num(out) + "</OMS>"
					+ list(page(recs, text(req, "STARTNO"), "")));
		}
		if (name.equals("updatecapitalpassworld")) {
			if (!a.fundsPassword.equals(text(req, "OPWD")) || text(req, "NPWD").length() == 0) {
				return rep(name, 6, "原资金密码错误或新密码为空", "");
			}
			a.fundsPassword = text(req, "NPWD");
			return rep(name, 0, "资金密码修改成功", "");
		}
		if (!Settings.HT_BANK[0].equals(text(req, "BANKID")) || !a.fundsPassword.equals(text(req, "PW"))) {
			return rep(name, 11, "银行或资金密码错误", "");
		}
		if (name.equals("bankremaincaiptal")) {
			return rep(name, 0, "ok", "<BANK_FUNDS>" + num(a.bankFunds) + "</BANK_FUNDS>");
		}
		double amount = parseDouble(text(req, "AMOUNT"));
		boolean in = "1".equals(text(req, "TYPE"));
		if (amount <= 0 || amount > (in ? a.bankFunds : free(a))) {
			return rep(name, 12, in ? "银行余额不足" : "可出金额不足", "");
		}
		a.bankFunds += in ? -amount : amount;
		a.transfers += in ? amount : -amount;
		a.flows.add(new String[] { String.valueOf(nextNo++), time(System.currentTimeMillis()), in ? "I" : "O", num(amount), "成功" });
		book(a, in ? "入金" : "出金", in ? amount : -amount, nextNo - 1);
		return rep(name, 0, in ? "入金成功" : "出金成功", "");
	}

	/**
	 * The notice list (ISVISABLE 1: notices in force sent in the days STARTTIME..ENDTIME; 2: expired
	 * ones whose expiry falls in ESTART..EEND; TITLE: a part of the title; 20 from record FROM) and
	 * one notice's content (NOTICEID).
	 */
	private String notices(String name, Element req) {
		long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
		boolean inForce = !"2".equals(text(req, "ISVISABLE"));
		long from = dayStart(parseLong(text(req, inForce ? "STARTTIME" : "ESTART")));
		long to = dayStart(parseLong(text(req, inForce ? "ENDTIME" : "EEND"))) + day;
		List<String> recs = new ArrayList<String>();
		for (String[] n : notices) {
			long time = Long.parseLong(n[inForce ? 3 : 4]);
			String fields = "<ID>" + n[0] + "</ID><TITLE>" + StandInServers.escape(n[1]) + "</TITLE><TYPE>1</TYPE><PUBLISH>"
					+ StandInServers.escape(n[2]) + "</PUBLISH><SEND_TIME>" + n[3] + "</SEND_TIME><EXPIRY_TIME>" + n[4] + "</EXPIRY_TIME>";
			if ("noticecontent".equals(name) && n[0].equals(text(req, "NOTICEID"))) {
				return rep(name, 0, "ok", fields + "<CONTENT>" + StandInServers.escape(n[5]) + "</CONTENT>");
			}
			if ("noticelist".equals(name) && inForce == Long.parseLong(n[4]) > now && time >= from && time < to
					&& n[1].contains(text(req, "TITLE"))) {
				recs.add(fields);
			}
		}
		return "noticelist".equals(name) ? rep(name, 0, "ok", list(page(recs, text(req, "FROM"), "20"))) : rep(name, 4, "没有这个公告", "");
	}

	/** build (TYPE 1 opens at market; 2 closes the holding HOLDING_ID under CLOSEMODE 2, else by commodity) and ebuild (limit order with stops). */
	private String order(String name, Account a, Element req) {
		Order o = new Order();
		o.code = text(req, "SIGNAL");
		o.direct = (int) parseLong(text(req, "DIRECT"));
		o.qty = (int) parseLong(text(req, "NUM"));
		o.price = parseDouble(text(req, "PRICE"));
		o.openClose = "build".equals(name) && "2".equals(text(req, "TYPE")) ? 2 : 1;
		o.priceType = "ebuild".equals(name) ? 2 : 1;
		o.stopLoss = Math.max(parseDouble(text(req, "STOP_LOSS")), 0);
		o.stopProfit = Math.max(parseDouble(text(req, "STOP_PROFIT")), 0);
		Double last = quotes.lastPrice(o.code);
		if (last == null) {
			return rep(name, 3, "没有这个商品", "");
		}
		if ((o.direct != 1 && o.direct != 2) || o.qty <= 0) {
			return rep(name, 8, "买卖方向或数量错误", "");
		}
		if (o.openClose == 2 && "2".equals(text(req, "CLOSEMODE"))) {
			Holding h = holding(a, text(req, "HOLDING_ID"));
			if (h == null || !h.code.equals(o.code) || h.type == o.direct || o.qty > h.qty) {
				return rep(name, 4, h == null ? "没有这个持仓" : "平仓数量或方向错误", "");
			}
			o.holdingId = h.id;
		} else if (o.openClose == 2) {
			// closing by commodity: its holdings of the other side, oldest first
			int held = 0;
			for (Holding h : a.holdings) {
				held += h.code.equals(o.code) && h.type != o.direct ? h.qty : 0;
			}
			if (o.qty > held) {
				return rep(name, 4, held == 0 ? "没有这个持仓" : "平仓数量或方向错误", "");
			}
		}
		String cut = text(req, "CUT");
		if (o.priceType == 1 && cut.length() > 0 && !ANY_CUT.equals(cut) && Math.abs(last - o.price) > parseDouble(cut) * POINT + 1e-9) {
			return rep(name, 9, "价格已变动，超出允许点差", "");
		}
		if (o.openClose == 1) {
			double value = o.qty * (o.priceType == 1 ? last : o.price) * lot(o.code);
			o.frozenMargin = value * MARGIN_RATE;
			o.frozenFee = value * FEE_RATE;
			if (free(a) < o.frozenMargin + o.frozenFee) {
				return rep(name, 10, "可用资金不足", "");
			}
		}
		o.no = nextNo++;
		o.time = System.currentTimeMillis();
		a.orders.add(o);
		if (o.priceType == 1) {
			fill(a, o, last, 1);
		} else {
			checkPrices();
		}
		return rep(name, 0, o.state == 2 ? "成交" : "委托成功", "<ORDER_NO>" + o.no + "</ORDER_NO>");
	}

	/** Deals an order at this price: opens a holding, or closes (part of) its holding or the commodity's holdings. */
	private void fill(Account a, Order o, double price, int tradeType) {
		if (o.openClose == 2 && o.holdingId == 0) {
			int left = o.qty;
			for (Holding h : new ArrayList<Holding>(a.holdings)) {
				if (left > 0 && h.code.equals(o.code) && h.type != o.direct) {
					Order part = new Order();
					part.no = o.no;
					part.code = o.code;
					part.direct = o.direct;
					part.qty = Math.min(left, h.qty);
					part.openClose = 2;
					part.holdingId = h.id;
					left -= part.qty;
					fill(a, part, price, tradeType);
				}
			}
			o.state = 2;
			return;
		}
		Deal d = new Deal();
		d.no = nextNo++;
		d.orderNo = o.no;
		d.code = o.code;
		d.direct = o.direct;
		d.openClose = o.openClose;
		d.qty = o.qty;
		d.price = price;
		d.fee = o.qty * price * lot(o.code) * FEE_RATE;
		d.tradeType = tradeType;
		d.time = System.currentTimeMillis();
		if (o.openClose == 1) {
			Holding h = new Holding();
			h.id = nextNo++;
			h.code = o.code;
			h.type = o.direct;
			h.openQty = h.qty = o.qty;
			h.price = price;
			h.time = d.time;
			h.stopLoss = o.stopLoss;
			h.stopProfit = o.stopProfit;
			a.holdings.add(h);
			d.holdingId = h.id;
			d.openPrice = price;
			d.openTime = d.time;
		} else {
			Holding h = holding(a, String.valueOf(o.holdingId));
			d.holdingId = h.id;
			d.openPrice = h.price;
			d.openTime = h.time;
			d.profit = profit(h, o.qty, price);
			a.realised += d.profit;
			book(a, "平仓盈亏", d.profit, d.no);
			h.qty -= o.qty;
			if (h.qty == 0) {
				a.holdings.remove(h);
			}
		}
		a.fees += d.fee;
		book(a, "手续费", -d.fee, d.no);
		o.state = 2;
		a.deals.add(d);
	}

	/**
	 * A day settled before the run (-Dstandin.settled=true, for the reports' walk): that day the
	 * account bought 1 lot of 原油 at 480.00 at 10:00 and sold it at 482.50 at 14:00; its deposit is
	 * the balance it ended with.
	 */
	private void settledDay(Account a, long day) {
		double balance = a.deposit;
		for (int i = 0; i < 2; i++) {
			Deal d = new Deal();
			d.no = nextNo++;
			d.orderNo = nextNo++;
			d.holdingId = a.deals.isEmpty() ? nextNo++ : a.deals.get(0).holdingId;
			d.code = "1003";
			d.direct = d.openClose = i + 1;
			d.qty = 1;
			d.price = i == 0 ? 480 : 482.5;
			d.fee = d.price * lot(d.code) * FEE_RATE;
			d.profit = i == 0 ? 0 : (d.price - 480) * lot(d.code);
			d.openPrice = 480;
			d.openTime = day + 10 * 3600 * 1000L;
			d.tradeType = 1;
			d.time = d.openTime + i * 4 * 3600 * 1000L;
			a.deals.add(d);
			balance += d.fee - d.profit;
		}
		for (Deal d : a.deals) {
			if (d.openClose == 2) {
				a.ledger.add(new String[] { String.valueOf(a.ledger.size() + 1), String.valueOf(d.time), "平仓盈亏",
						String.valueOf(d.profit), num(balance += d.profit), String.valueOf(d.no) });
			}
			a.ledger.add(new String[] { String.valueOf(a.ledger.size() + 1), String.valueOf(d.time), "手续费", String.valueOf(-d.fee),
					num(balance -= d.fee), String.valueOf(d.no) });
		}
	}

	private void book(Account a, String kind, double amount, long voucher) {
		a.ledger.add(new String[] { String.valueOf(a.ledger.size() + 1), String.valueOf(System.currentTimeMillis()), kind,
				String.valueOf(amount), num(balance(a)), String.valueOf(voucher) });
	}

	/**
	 * The settlement forms of the days STARTTIME..ENDTIME (milliseconds, whole days), from record FROM:
	 * deals (dealform), closings (dropform), the holdings at today's price (holdform), the ledger
	 * (capitalflowform) and the funds statement of each day (capitalstateform).
	 */
	private String form(String name, Account a, Element req) {
		long from = dayStart(Math.max(parseLong(text(req, "STARTTIME")), 0));
		long end = parseLong(text(req, "ENDTIME"));
		long to = end <= 0 ? Long.MAX_VALUE : dayStart(end) + 24L * 3600 * 1000;
		long now = System.currentTimeMillis();
		String today = String.valueOf(dayStart(now));
		List<String> recs = new ArrayList<String>();
		double[] sums = new double[6];
		if (name.equals("dealform") || name.equals("dropform")) {
			for (Deal d : a.deals) {
				if (d.time < from || d.time >= to || (name.equals("dropform") && d.openClose != 2)) {
					continue;
				}
				double funds = d.qty * d.price * lot(d.code);
				String head = "<TRADE_NO>" + d.no + "</TRADE_NO><COMMODITY_NAME>" + StandInServers.escape(commodityName(d.code))
						+ "</COMMODITY_NAME><BS_FLAG>" + d.direct + "</BS_FLAG><QUANTITY>" + d.qty + "</QUANTITY><PRICE>" + num(d.price)
						+ "</PRICE><TRADE_FEE>" + num(d.fee) + "</TRADE_FEE><CLEAR_DATE>" + dayStart(d.time) + "</CLEAR_DATE>";
				recs.add(name.equals("dealform") ? head + "<TRADE_FUNDS>" + num(funds) + "</TRADE_FUNDS><HOLD_TIME>" + d.time + "</HOLD_TIME>"
						: head + "<OPEN_PRICE>" + num(d.openPrice) + "</OPEN_PRICE><HOLD_PRICE>" + num(d.openPrice)
								+ "</HOLD_PRICE><CLOSE_PL>" + num(d.profit) + "</CLOSE_PL><TRADE_TYPE>" + (d.tradeType == 3 ? 3 : 1)
								+ "</TRADE_TYPE><OPERATE_TYPE>" + (d.tradeType == 3 ? 3 : 1) + "</OPERATE_TYPE><HOLD_TIME>" + d.openTime
								+ "</HOLD_TIME><CLOSE_TIME>" + d.time + "</CLOSE_TIME>");
				sums[0] += d.qty;
				sums[1] += name.equals("dealform") ? funds : d.profit;
				sums[2] += d.fee;
			}
			return rep(name, 0, "ok", "<QUANTITY_SUM>" + (long) sums[0] + "</QUANTITY_SUM><" + (name.equals("dealform") ? "TRADE_FUNDS_SUM>"
					+ num(sums[1]) + "</TRADE_FUNDS_SUM>" : "CLOSE_PL_SUM>" + num(sums[1]) + "</CLOSE_PL_SUM>") + "<TRADE_FEE_SUM>"
					+ num(sums[2]) + "</TRADE_FEE_SUM>" + list(page(recs, text(req, "FROM"), "")));
		}
		boolean withToday = now >= from && now < to;
		if (name.equals("holdform")) {
			for (Holding h : withToday ? a.holdings : new ArrayList<Holding>()) {
				double margin = h.qty * h.price * lot(h.code) * MARGIN_RATE, profit = profit(h, h.qty);
				recs.add("<HOLD_NO>" + h.id + "</HOLD_NO><COMMODITY_NAME>" + StandInServers.escape(commodityName(h.code))
						+ "</COMMODITY_NAME><BS_FLAG>" + h.type + "</BS_FLAG><HOLD_QTY>" + h.qty + "</HOLD_QTY><OPEN_PRICE>" + num(h.price)
						+ "</OPEN_PRICE><HOLD_PRICE>" + num(h.price) + "</HOLD_PRICE><CLEAR_PRICE>" + num(quotes.lastPrice(h.code))
						+ "</CLEAR_PRICE><DELAY_FEE>0.00</DELAY_FEE><HOLD_PL>" + num(profit) + "</HOLD_PL><HOLD_MARGIN_RATE>"
						+ num(MARGIN_RATE) + "</HOLD_MARGIN_RATE><HOLD_MARGIN>" + num(margin) + "</HOLD_MARGIN><HOLD_TIME>" + h.time
						+ "</HOLD_TIME><CLEAR_DATE>" + today + "</CLEAR_DATE>");
				sums[0] += h.qty;
				sums[1] += profit;
				sums[2] += margin;
			}
			return rep(name, 0, "ok", "<HOLDQTY_SUM>" + (long) sums[0] + "</HOLDQTY_SUM><HOLDE_PL_SUM>" + num(sums[1])
					+ "</HOLDE_PL_SUM><HOLD_MARGIN_SUM>" + num(sums[2]) + "</HOLD_MARGIN_SUM><DELAY_FEE_SUM>0.00</DELAY_FEE_SUM>"
					+ list(page(recs, text(req, "FROM"), "")));
		}
		if (name.equals("capitalflowform")) {
			for (String[] e : a.ledger) {
				long time = Long.parseLong(e[1]);
				if (time >= from && time < to) {
					recs.add("<FUND_FLOW>" + e[0] + "</FUND_FLOW><OPR_CODE>" + e[2] + "</OPR_CODE><AMOUNT>" + num(Double.parseDouble(e[3])) + "</AMOUNT><BALANCE>"
							+ e[4] + "</BALANCE><VOUCHER_NO>" + e[5] + "</VOUCHER_NO><CLEAR_DATE>" + dayStart(time)
							+ "</CLEAR_DATE><CREATE_TIME>" + time + "</CREATE_TIME>");
					sums[0] += Double.parseDouble(e[3]);
				}
			}
			return rep(name, 0, "ok", "<AMOUNT_SUM>" + num(sums[0]) + "</AMOUNT_SUM>" + list(page(recs, text(req, "FROM"), "")));
		}
		if (name.equals("capitalstateform")) {
			// a statement per day that has ledger entries, and today's; holdings are known for today only
			java.util.TreeMap<Long, double[]> days = new java.util.TreeMap<Long, double[]>();
			if (withToday) {
				days.put(dayStart(now), new double[] { 0, 0, 0, 0, 0, 0, balance(a) });
			}
			for (String[] e : a.ledger) {
				long time = Long.parseLong(e[1]);
				if (time >= from && time < to) {
					if (!days.containsKey(dayStart(time))) {
						days.put(dayStart(time), new double[7]);
					}
					double[] day = days.get(dayStart(time));
					int k = e[2].equals("平仓盈亏") ? 1 : e[2].equals("手续费") ? 3 : 0;
					day[k] += Double.parseDouble(e[3]) * (k == 3 ? -1 : 1);
					day[4] += Double.parseDouble(e[3]);
					day[6] = dayStart(time) == dayStart(now) ? balance(a) : Double.parseDouble(e[4]);
				}
			}
			for (java.util.Map.Entry<Long, double[]> day : days.entrySet()) {
				double[] d = day.getValue();
				if (day.getKey() == dayStart(now)) {
					for (Holding h : a.holdings) {
						d[2] += profit(h, h.qty);
						d[5] += h.qty * h.price * lot(h.code) * MARGIN_RATE;
					}
				}
				double equity = d[6] + d[2];
				recs.add("<LAST_CAPITAL>" + num(d[6] - d[4]) + "</LAST_CAPITAL><CAPITAL>" + num(equity) + "</CAPITAL><FUNDIO>"
						+ num(d[0]) + "</FUNDIO><CLOSE_PL>" + num(d[1]) + "</CLOSE_PL><HOLD_PL>" + num(d[2]) + "</HOLD_PL><TRADE_FEE>"
						+ num(d[3]) + "</TRADE_FEE><DELAY_FEE>0.00</DELAY_FEE><MARGIN>" + num(d[5]) + "</MARGIN><CLEAR_DATE>" + day.getKey()
						+ "</CLEAR_DATE><STATUS>" + (d[5] == 0 ? "F" : "N") + "</STATUS><RISK_RATE>"
						+ num(d[5] == 0 ? 0 : equity / d[5] * 100) + "</RISK_RATE>");
				for (int k = 0; k < 6; k++) {
					sums[k] += d[k];
				}
			}
			return rep(name, 0, "ok", "<FUNDIO_SUM>" + num(sums[0]) + "</FUNDIO_SUM><CLOSEPL_SUM>" + num(sums[1]) + "</CLOSEPL_SUM><HOLDPL_SUM>"
					+ num(sums[2]) + "</HOLDPL_SUM><TRADEFEE_SUM>" + num(sums[3]) + "</TRADEFEE_SUM><DELAYFEE_SUM>0.00</DELAYFEE_SUM><MARGIN_SUM>"
					+ num(sums[5]) + "</MARGIN_SUM>" + list(recs));
		}
		return rep(name, -1, "不支持的请求：" + name, "");
	}

	private String commodityName(String code) {
		for (String[] c : quotes.commodities()) {
			if (c[0].equals(code)) {
				return c[1];
			}
		}
		return code;
	}

	private static long dayStart(long millis) {
		java.util.Calendar day = java.util.Calendar.getInstance();
		day.setTimeInMillis(millis);
		day.set(java.util.Calendar.HOUR_OF_DAY, 0);
		day.set(java.util.Calendar.MINUTE, 0);
		day.set(java.util.Calendar.SECOND, 0);
		day.set(java.util.Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	/** Deals waiting limit orders the price has reached, and closes holdings at their stops. */
	private void checkPrices() {
		for (Account a : accounts.values()) {
			for (Order o : new ArrayList<Order>(a.orders)) {
				Double last = o.state == 1 ? quotes.lastPrice(o.code) : null;
				if (last != null && (o.direct == 1 ? last <= o.price : last >= o.price)) {
					fill(a, o, last, 6);
				}
			}
			for (Iterator<Holding> it = new ArrayList<Holding>(a.holdings).iterator(); it.hasNext();) {
				Holding h = it.next();
				double last = quotes.lastPrice(h.code);
				int sign = h.type == 1 ? 1 : -1;
				if ((h.stopLoss > 0 && sign * (last - h.stopLoss) <= 0) || (h.stopProfit > 0 && sign * (last - h.stopProfit) >= 0)) {
					Order o = new Order();
					o.no = nextNo++;
					o.code = h.code;
					o.direct = 3 - h.type;
					o.qty = h.qty;
					o.price = last;
					o.openClose = 2;
					o.priceType = 1;
					o.holdingId = h.id;
					o.time = System.currentTimeMillis();
					a.orders.add(o);
					fill(a, o, last, 3);
				}
			}
		}
	}

	// ===== binary messages =====

	private byte[] binary(byte[] data, Session framed) throws Exception {
		ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		short type = in.getShort();
		Writer out = new Writer().s(type);
		if (type == 4) {
			// Captcha: [short 4][short n][version] → [short][short n][user][long rcode][short n][text]
			// [int n][PNG][short n][code].
			// The [code] is the captcha's id, which the login sends back with what the user typed.
			String id = UUID.randomUUID().toString().replace("-", "");
			captchas.put(id, Settings.CAPTCHA_CODE);
			byte[] png = captcha(Settings.CAPTCHA_CODE);
			return out.str16("").l(0).str16("ok").i(png.length).bytes(png).str16(id).array();
		}
		if (type == 7) {
			return login(in, out);
		}
		if (type == 1) {
			// Prices: [short 1] then six [short n][text]: version, account id, "", sid, "", "".
			str16(in);
			String accountId = str16(in);
			str16(in);
			String sid = str16(in);
			Session session = framed != null ? framed : plainSession(sid, accountId);
			if (session == null || !session.account.accountId.equals(accountId)) {
				return out.str16("").l(10001).str16("会话已失效，请重新登录").array();
			}
			List<String[]> commodities = quotes.commodities();
			out.str16(Settings.HOST).l(0).str16("ok").b(commodities.size());
			String now = new SimpleDateFormat("HH:mm:ss").format(new Date());
			for (String[] c : commodities) {
				double[] day = quotes.dayRange(c[0]); // high, low, last
				out.str16(c[0]).d(day[0]).d(day[1]).d(day[2]).d(day[2]).d(day[2]).str16(now);
			}
			return out.array();
		}
		if (type == 2) {
			return heartbeat(in, out, framed);
		}
		return out.str16("").l(-1).str16("不支持的消息类型：" + type).array();
	}

	/**
	 * Login [short 7][byte n][version][byte n][login id][byte 48][byte n][password][16 bytes]
	 * [byte n][AES(login id)][long time][byte n][oper type][byte n][token] → [short 7][byte n]
	 * [login id][long rcode][byte n][text], then [byte 1][byte n][text][long last time][byte n]
	 * [last ip][byte module][byte change password][byte n][expiry][byte n][server time][byte n]
	 * [server key][byte n][CLT_KEY][byte '1' encrypted | '0'].
	 */
	private byte[] login(ByteBuffer in, Writer out) throws Exception {
		String version = str8(in);
		String loginId = str8(in);
		in.get(); // 48
		String password = str8(in);
		in.position(in.position() + 16);
		str8(in); // AES(login id)
		long time = in.getLong();
		str8(in);
		String token = str8(in);
		Account account = accounts.get(loginId);
		out.str8(loginId);
		if (account == null || !account.password.equals(password)) {
			return out.l(1).str8("用户名或密码错误").array();
		}
		byte[] key = md5(loginId + password);
		if (!Arrays.equals(decryptToken(token, key), token(loginId, time, version))) {
			return out.l(2).str8("登录令牌无效").array();
		}
		long last = account.lastLogon;
		String lastIp = account.lastIp, lastModule = account.lastModule;
		Session session = open(account);
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		out.l(0).str8("ok").b(1).str8(last == 0 ? "" : "last").l(last).str8(lastIp).b(lastModule.length() == 0 ? 0 : lastModule.charAt(0))
				.b(0).str8("").str8(now).str8(session.serverKey).str8(clientKeyToken(session, key)).b(Settings.HT_ENCRYPT ? '1' : '0');
		return out.array();
	}

	/**
	 * Heartbeat [short 2][short n][account token][short n][user id][long last push id][long sequence]
	 * [short n][device key][byte state][short n][""][short n][""][long newest message id] →
	 * [short 2][short n][session][long rcode] then [short n][version][short n][text][short n][user id]
	 * [long server time][long newest push id][byte new deals][long sequence][short n][session]
	 * [int n]{[long deal no][short n][code][long qty][short open/close][short buy/sell][short type]}
	 * [byte trade state][long newest message id]. The deals are those since the session's last beat.
	 */
	private byte[] heartbeat(ByteBuffer in, Writer out, Session framed) throws Exception {
		str16(in);
		String userId = str16(in);
		in.getLong();
		long sequence = in.getLong();
		Session session = framed != null ? framed : plainSession("", userId);
		if (session == null || !session.account.accountId.equals(userId)) {
			return out.str16("").l(10001).array();
		}
		List<Deal> deals = session.account.deals;
		List<Deal> fresh = new ArrayList<Deal>(deals.subList(Math.min(session.reportedDeals, deals.size()), deals.size()));
		session.reportedDeals = deals.size();
		session.sequence = Math.max(session.sequence, sequence) + 1;
		out.str16(session.serverKey).l(0).str16(Settings.HT_VERSION).str16("ok").str16(userId).l(System.currentTimeMillis()).l(0)
				.b(fresh.isEmpty() ? 0 : 1).l(session.sequence).str16(session.serverKey).i(fresh.size());
		for (Deal d : fresh) {
			out.l(d.no).str16(d.code).l(d.qty).s(d.openClose).s(d.direct).s(d.tradeType);
		}
		return out.b(Settings.HT_TRADING_STATE).l(0).array();
	}

	// ===== sessions, keys, money =====

	private Session open(Account account) {
		for (Iterator<Session> it = sessions.values().iterator(); it.hasNext();) {
			if (it.next().account == account) {
				it.remove();
			}
		}
		Session session = new Session(account, random);
		sessions.put(session.serverKey, session);
		account.lastLogon = System.currentTimeMillis();
		account.lastIp = Settings.HOST;
		account.lastModule = "M";
		return session;
	}

	/** A plain (unframed) request's session: by its sid, else (no sid sent) the account's open session. */
	private Session plainSession(String sid, String accountId) {
		Session session = sessions.get(sid);
		if (session != null || sid.length() > 0) {
			return session;
		}
		for (Session s : sessions.values()) {
			if (s.account.accountId.equals(accountId)) {
				return s;
			}
		}
		return null;
	}

	/** CLT_KEY: Base64 AES(key, [short n][client key][short n][account id]). */
	private static String clientKeyToken(Session session, byte[] key) throws Exception {
		byte[] id = session.account.accountId.getBytes("UTF-8");
		byte[] plain = ByteBuffer.allocate(4 + session.clientKey.length + id.length).order(ByteOrder.LITTLE_ENDIAN)
				.putShort((short) session.clientKey.length).put(session.clientKey).putShort((short) id.length).put(id).array();
		return Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, key, plain));
	}

	/** The login token's plain bytes as the client builds them for this version. */
	private static byte[] token(String loginId, long time, String version) throws Exception {
		byte[] name = loginId.getBytes("UTF-8");
		boolean withPrefix = parseDouble(version) > 1.5;
		ByteBuffer bb = ByteBuffer.allocate(2 + 8 + name.length + (withPrefix ? 12 + name.length : 0)).order(ByteOrder.LITTLE_ENDIAN);
		if (withPrefix) {
			bb.putShort((short) 0).putLong(time).putShort((short) name.length).put(name);
		}
		return bb.putShort((short) name.length).put(name).putLong(time).array();
	}

	private static byte[] decryptToken(String token, byte[] key) {
		try {
			return aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(token));
		} catch (Exception e) {
			return null;
		}
	}

	private double balance(Account a) {
		return a.deposit + a.transfers + a.realised - a.fees;
	}

	/** What the account may still commit: balance less margin held and money frozen by waiting orders. */
	private double free(Account a) {
		double free = balance(a);
		for (Holding h : a.holdings) {
			free -= h.qty * h.price * lot(h.code) * MARGIN_RATE;
		}
		for (Order o : a.orders) {
			if (o.state == 1) {
				free -= o.frozenMargin + o.frozenFee;
			}
		}
		return free;
	}

	private double profit(Holding h, int qty) {
		return profit(h, qty, quotes.lastPrice(h.code));
	}

	private double profit(Holding h, int qty, double price) {
		double diff = (price - h.price) * qty * lot(h.code);
		return h.type == 1 ? diff : -diff;
	}

	private double lot(String code) {
		for (String[] c : quotes.commodities()) {
			if (c[0].equals(code)) {
				return Double.parseDouble(c[2]);
			}
		}
		return 1;
	}

	private static Holding holding(Account a, String id) {
		for (Holding h : a.holdings) {
			if (String.valueOf(h.id).equals(id)) {
				return h;
			}
		}
		return null;
	}

	/** A commodity's contract unit (CON_U), also the NY stand-in's. */
	static String unit(String code) {
		String unit = "手";
		for (String[] u : UNITS) {
			unit = u[0].equals(code) ? u[1] : unit;
		}
		return unit;
	}

	/** A commodity's trade parameters, every field TradeService.parseCommList and parseCommDetail read. */
	private static String commodity(String[] c) {
		StringBuilder row = new StringBuilder("<CO_I>" + c[0] + "</CO_I><CO_N>" + StandInServers.escape(c[1]) + "</CO_N><CT_S>" + c[2]
				+ "</CT_S><STA>1</STA><M_H>1000</M_H><P_MIN_H>1</P_MIN_H><P_M_H>100</P_M_H><SPREAD>" + POINT
				+ "</SPREAD><MA_V>" + MARGIN_RATE + "</MA_V><MA_A>1</MA_A><FEE_V>" + FEE_RATE
				+ "</FEE_V><FE_A>1</FE_A><FEE_T>3</FEE_T><YA_A>1</YA_A><CON_U>" + unit(c[0]) + "</CON_U><STOP_L_P>0</STOP_L_P><STOP_P_P>0</STOP_P_P>"
				+ "<U_O_D_D_MIN>0</U_O_D_D_MIN><U_O_D_D_MAX>0</U_O_D_D_MAX><U_O_D_D_DF>0</U_O_D_D_DF>"
				+ "<YARS><YAR><STEP_L>1</STEP_L><STEP_V>30</STEP_V><YA_V>0</YA_V></YAR></YARS>");
		for (String flag : new String[] { "X_O_B_D_D", "X_O_S_D_D", "B_P_D_D", "S_P_D_D" }) {
			row.append('<').append(flag).append(">0</").append(flag).append('>');
		}
		// the trade permissions ("0" forbids): cancel, withdraw stops, limit, market open and close, stops
		for (String flag : new String[] { "W_D_T_P", "W_D_S_L_P", "W_D_S_P_P", "B_X_O_P", "S_X_O_P", "B_O_P", "B_L_P", "S_O_P", "S_L_P",
				"B_S_L", "B_S_P", "S_S_L", "S_S_P" }) {
			row.append('<').append(flag).append(">1</").append(flag).append('>');
		}
		return row.toString();
	}

	/** Whether the code is the one the captcha of this id showed; an id serves one login. */
	boolean captchaMatches(String id, String code) {
		String shown = captchas.remove(id);
		return shown != null && shown.equals(code);
	}

	private static byte[] captcha(String code) throws Exception {
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.BLUE);
		g.drawString(code, 20, 20);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	// ===== XML and byte helpers =====

	private static String rep(String name, int code, String message, String children) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><HT><REP name=\"" + StandInServers.escape(name) + "\" retcode=\"" + code
				+ "\" message=\"" + StandInServers.escape(message) + "\">" + children + "</REP></HT>";
	}

	private static String list(List<String> recs) {
		StringBuilder s = new StringBuilder("<TTLREC>" + recs.size() + "</TTLREC><RESULTLIST>");
		for (String rec : recs) {
			s.append("<REC>").append(rec).append("</REC>");
		}
		return s.append("</RESULTLIST>").toString();
	}

	/** Records from the 1-based start number, at most count of them (all when count is not a number). */
	private static List<String> page(List<String> recs, String start, String count) {
		int from = Math.max((int) parseLong(start), 1) - 1;
		int n = (int) parseLong(count);
		int to = n > 0 ? Math.min(recs.size(), from + n) : recs.size();
		return from >= to ? new ArrayList<String>() : recs.subList(from, to);
	}

	/** A filter field: empty, "0" or not a number ("null") lets every record through. */
	private static boolean matches(Element req, String field, Object value) {
		String wanted = text(req, field);
		return wanted.length() == 0 || "0".equals(wanted) || "null".equals(wanted) || wanted.equals(String.valueOf(value));
	}

	private static String text(Element req, String name) {
		return StandInServers.text(req, name);
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private static String num(double value) {
		return String.format("%.2f", value);
	}

	private static long parseLong(String value) {
		try {
			return (long) Double.parseDouble(value);
		} catch (Exception e) {
			return -1;
		}
	}

	private static double parseDouble(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}

	private static byte[] md5(String text) throws Exception {
		return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
	}

	private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}

	private static String str8(ByteBuffer in) throws Exception {
		byte[] b = new byte[in.get() & 0xff];
		in.get(b);
		return new String(b, "UTF-8");
	}

	private static String str16(ByteBuffer in) throws Exception {
		byte[] b = new byte[in.getShort()];
		in.get(b);
		return new String(b, "UTF-8");
	}

	/** Little-endian message writer. */
	private static final class Writer {
		private final ByteArrayOutputStream out = new ByteArrayOutputStream();

		private Writer put(ByteBuffer b) {
			out.write(b.array(), 0, b.capacity());
			return this;
		}

		private static ByteBuffer le(int size) {
			return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
		}

		Writer b(int v) {
			out.write(v);
			return this;
		}

		Writer s(int v) {
			return put(le(2).putShort((short) v));
		}

		Writer i(int v) {
			return put(le(4).putInt(v));
		}

		Writer l(long v) {
			return put(le(8).putLong(v));
		}

		Writer d(double v) {
			return put(le(8).putDouble(v));
		}

		Writer bytes(byte[] b) {
			out.write(b, 0, b.length);
			return this;
		}

		Writer str8(String text) throws Exception {
			byte[] b = text.getBytes("UTF-8");
			return b(b.length).bytes(b);
		}

		Writer str16(String text) throws Exception {
			byte[] b = text.getBytes("UTF-8");
			return s(b.length).bytes(b);
		}

		byte[] array() {
			return out.toByteArray();
		}
	}

	/** Read-only, for the contest statistics (ServiceServer): each account id with its deals as {time, profit less fee}. */
	synchronized Map<String, List<double[]>> contestDeals() {
		Map<String, List<double[]>> deals = new LinkedHashMap<String, List<double[]>>();
		for (Account a : accounts.values()) {
			List<double[]> list = new ArrayList<double[]>();
			for (Deal d : a.deals) {
				list.add(new double[] { d.time, d.profit - d.fee });
			}
			deals.put(a.accountId, list);
		}
		return deals;
	}

	/** Read-only, for the contest statistics: an account's balance at a time (its deposit before any change). */
	synchronized double contestBalance(String accountId, long time) {
		for (Account a : accounts.values()) {
			if (a.accountId.equals(accountId)) {
				double balance = a.deposit;
				for (String[] entry : a.ledger) {
					balance = Long.parseLong(entry[1]) <= time ? Double.parseDouble(entry[4]) : balance;
				}
				return balance;
			}
		}
		return 0;
	}
}
