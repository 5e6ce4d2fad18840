/*
 * Stand-in (not app code) for the NY trade server (JSON), at Settings.SERVICE_PORT, path /trade,
 * which the directory tree's trade environment and the trade-services list name. Requests are what
 * network/protocol/BaseRequest builds, posted to url?req=name:
 * {"MMTS":{"REQ":{...,"name":..,"SESSION_ID":..,"USER_ID":..},"version":"1.0"}}; replies are
 * {"MMTS":{"REP":{"name","retcode","message",...,"RESULTLIST":{"REC":[...]}}}} with string values,
 * as TradeRequest and ServerProtocol read them; the heartbeat SYS_TIME_QUERY is flat both ways
 * (LoginStateLoader). Served: get_version, logon, logoff, SYS_TIME_QUERY, commodity_query,
 * holding_query, holding_detail_query, firm_info, order_x (price 0 opens at the quote server's
 * price; a limit order waits until that price reaches it), my_order_query and order_wd (the orders,
 * a pending one cancelled), order_s (a market order: opens, or closes a holding or nets the
 * commodity's holdings of the other side), tradequery (the deals, filtered by commodity, side and open/close). State: the accounts of Settings.TRADE_USERS, their sessions,
 * funds, orders, holdings and deals.
 */
package standin.server;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class TradeServer {

	private static final double MARGIN_RATE = 0.1;
	private static final double FEE_RATE = 0.0005;

	private final QuoteServer quotes;
	private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	private final Map<String, Account> sessions = new ConcurrentHashMap<String, Account>();
	private int nextId = 1;

	private static final class Account {
		final String userId;
		final String password;
		final double initialFunds;
		double funds;
		double fees;
		String lastLogon = "";
		final List<String[]> holdings = new ArrayList<String[]>(); // {id, code, bs, qty, price, time in ms (OR_T)}
		// {id, order no, code, qty, type (1 open, 2 close), bs, price, close profit, fee, time, holding id}
		final List<String[]> deals = new ArrayList<String[]>();
		// {order no, code, bs, qty, price, status (1 pending, 2 filled, 3 cancelled), time, stop loss, stop profit, holding id}
		final List<String[]> orders = new ArrayList<String[]>();

		Account(String userId, String password, double funds) {
			this.userId = userId;
			this.password = password;
			this.initialFunds = funds;
			this.funds = funds;
		}
	}

	TradeServer(QuoteServer quotes) {
		this.quotes = quotes;
		for (String[] user : Settings.TRADE_USERS) {
			accounts.put(user[0], new Account(user[0], user[1], Double.parseDouble(user[2])));
		}
	}

	byte[] answer(URI uri, byte[] body) throws Exception {
		String name = uri.getQuery() == null ? "" : uri.getQuery().replaceFirst("^.*req=([^&]*).*$", "$1");
		Map<?, ?> json = (Map<?, ?>) new Json(new String(body, "UTF-8")).value();
		String reply;
		synchronized (this) {
			reply = "SYS_TIME_QUERY".equals(name) ? heartbeat(json) : request(name, (Map<?, ?>) ((Map<?, ?>) json.get("MMTS")).get("REQ"));
		}
		return reply.getBytes("UTF-8");
	}

	private String request(String name, Map<?, ?> req) {
		Map<String, Object> rep = new LinkedHashMap<String, Object>();
		rep.put("name", name);
		if ("get_version".equals(name)) {
			rep.put("VERSION", "1.0");
			return ok(rep);
		}
		if ("logon".equals(name)) {
			Account account = accounts.get(str(req, "USER_ID"));
			if (account == null || !account.password.equals(str(req, "PWD"))) {
				return fail(rep, -1, "用户名或密码错误");
			}
			String session = UUID.randomUUID().toString().replace("-", "");
			sessions.put(session, account);
			rep.put("SESSION_ID", session);
			rep.put("LAST_MODULE", account.lastLogon.length() == 0 ? "" : "M");
			rep.put("LAST_IP", Settings.HOST);
			rep.put("LAST_TIME", account.lastLogon);
			rep.put("CHG_PWD", "0");
			account.lastLogon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			return ok(rep);
		}
		Account account = sessions.get(str(req, "SESSION_ID"));
		if (account == null || !account.userId.equals(str(req, "USER_ID"))) {
			return fail(rep, -201, "会话已失效，请重新登录");
		}
		match(account);
		if ("logoff".equals(name)) {
			sessions.remove(str(req, "SESSION_ID"));
			return ok(rep);
		}
		List<Object> records = new ArrayList<Object>();
		if ("commodity_query".equals(name)) {
			for (String[] c : quotes.commodities()) {
				if (str(req, "COMMODITY_ID").length() == 0 || str(req, "COMMODITY_ID").equals(c[0])) {
					records.add(commodity(c));
				}
			}
		} else if ("holding_query".equals(name)) {
			// F_QTY: the part that close orders hold, as the close screens read it (quantity less F_QTY
			// may be closed); a close here is done at once, so none is held.
			Map<String, double[]> totals = new LinkedHashMap<String, double[]>(); // code/bs → qty, cost, margin, P/L
			for (String[] h : account.holdings) {
				double[] t = totals.get(h[1] + "/" + h[2]);
				if (t == null) {
					totals.put(h[1] + "/" + h[2], t = new double[4]);
				}
				double qty = Double.parseDouble(h[3]), price = Double.parseDouble(h[4]);
				t[0] += qty;
				t[1] += qty * price;
				t[2] += qty * price * MARGIN_RATE;
				t[3] += profit(h);
			}
			for (Map.Entry<String, double[]> e : totals.entrySet()) {
				double[] t = e.getValue();
				records.add(map("CO_I", e.getKey().split("/")[0], "TY", e.getKey().split("/")[1], "QTY", String.valueOf((long) t[0]),
						"F_QTY", "0", "O_A", num(t[1] / t[0]), "A_H", num(t[1] / t[0]), "MAR", num(t[2]), "FL_P", num(t[3])));
			}
		} else if ("holding_detail_query".equals(name)) {
			// F_QTY: the quantity that may be closed; O_QTY: the part that orders hold (none).
			for (String[] h : account.holdings) {
				double value = Double.parseDouble(h[3]) * Double.parseDouble(h[4]);
				records.add(map("H_ID", h[0], "CO_I", h[1], "CO_ID", h[1], "TY", h[2], "O_QTY", "0", "C_QTY", h[3], "F_QTY", h[3],
						"PR", h[4], "H_P", h[4], "MAR", num(value * MARGIN_RATE), "MAR_RATE", num(MARGIN_RATE), "OR_T", h[5],
						"STOP_LOSS", "0", "STOP_PROFIT", "0"));
			}
		} else if ("firm_info".equals(name)) {
			double margin = 0, profit = 0;
			for (String[] h : account.holdings) {
				margin += Double.parseDouble(h[3]) * Double.parseDouble(h[4]) * MARGIN_RATE;
				profit += profit(h);
			}
			double frozenMargin = 0, frozenFee = 0;
			for (String[] o : account.orders) {
				if ("1".equals(o[5])) {
					frozenMargin += frozen(o, MARGIN_RATE);
					frozenFee += frozen(o, FEE_RATE);
				}
			}
			records.add(map("FN", account.userId, "IF", "0", "CM", "0", "UF", num(account.funds), "IOF", num(account.initialFunds),
					"RM", num(margin), "OR_F", num(frozenMargin + frozenFee), "PL", num(profit), "FEE", num(account.fees), "CD", "0",
					"OR_F_M", num(frozenMargin), "OR_F_F", num(frozenFee), "C_STA", "N"));
		} else if ("tradequery".equals(name)) {
			for (String[] d : account.deals) {
				if ((str(req, "COMMODITY_ID").length() == 0 || str(req, "COMMODITY_ID").equals(d[2]))
						&& (str(req, "BUY_SELL").length() == 0 || str(req, "BUY_SELL").equals(d[5]))
						&& (str(req, "OR_OC").length() == 0 || str(req, "OR_OC").equals(d[4]))) {
					records.add(map("TR_N", d[0], "CO_I", d[2], "TY", d[5], "QTY", d[3], "PR", d[6], "LIQPL", d[7], "COMM", d[8],
							"OR_N", d[1], "HL_N", d[10], "SE_F", d[4], "TI", d[9]));
				}
			}
		} else if ("my_order_query".equals(name)) {
			for (String[] o : account.orders) {
				if ((str(req, "BUY_SELL").length() == 0 || str(req, "BUY_SELL").equals(o[2]))
						&& (str(req, "OR_ST").length() == 0 || str(req, "OR_ST").equals(o[5]))) {
					boolean open = "1".equals(o[5]);
					records.add(map("OR_N", o[0], "CO_I", o[1], "TYPE", o[2], "QTY", o[3], "PRI", o[4], "STOP_LOSS", o[7],
							"STOP_PROFIT", o[8], "F_MAR", open ? num(frozen(o, MARGIN_RATE)) : "0", "F_FEE",
							open ? num(frozen(o, FEE_RATE)) : "0", "STA", o[5], "O_T", "0", "SE_F", "1", "H_NO", o[9],
							"CO_ID", "", "T_QTY", "2".equals(o[5]) ? o[3] : "0"));
				}
			}
		} else if ("order_wd".equals(name)) {
			for (String[] o : account.orders) {
				if (o[0].equals(str(req, "ORDER_NO")) && "1".equals(o[5])) {
					o[5] = "3";
					return ok(rep);
				}
			}
			return fail(rep, -1, "没有可撤销的委托");
		} else if ("order_x".equals(name) || "order_s".equals(name) && "1".equals(str(req, "SETTLE_BASIS"))) {
			// order_x: a limit order (price 0: at the market); order_s that opens: at the market
			String code = str(req, "COMMODITY_ID");
			Double last = quotes.lastPrice(code);
			int qty = parseInt(str(req, "QTY"));
			double limit = "order_s".equals(name) ? 0
					: parseInt(str(req, "PRICE")) < 0 ? -1 : Double.parseDouble(str(req, "PRICE"));
			if (last == null || qty <= 0 || limit < 0) {
				return fail(rep, -1, last == null ? "没有这个商品" : qty <= 0 ? "数量错误" : "价格错误");
			}
			String[] order = { String.valueOf(nextId++), code, str(req, "BUY_SELL"), String.valueOf(qty),
					num(limit > 0 ? limit : last), "1", time(), num(parseDouble(str(req, "STOP_LOSS"))),
					num(parseDouble(str(req, "STOP_PROFIT"))), "" };
			if (available(account) < frozen(order, MARGIN_RATE + FEE_RATE)) {
				return fail(rep, -1, "可用资金不足");
			}
			account.orders.add(order);
			if (limit == 0) {
				fill(account, order, last);
			}
			match(account);
			rep.put("ORDER_NO", order[0]);
			return ok(rep);
		} else if ("order_s".equals(name)) {
			// Closing (SETTLE_BASIS 2): a holding's id closes that holding; none (CLOSEMODE 1, netting) closes the
			// commodity's holdings on the other side, oldest first.
			List<String[]> closing = new ArrayList<String[]>();
			int held = 0;
			for (String[] h : account.holdings) {
				if (str(req, "HOLDING_ID").length() > 0 ? h[0].equals(str(req, "HOLDING_ID"))
						: h[1].equals(str(req, "COMMODITY_ID")) && !h[2].equals(str(req, "BUY_SELL"))) {
					closing.add(h);
					held += Integer.parseInt(h[3]);
				}
			}
			int qty = parseInt(str(req, "QTY"));
			if (closing.isEmpty() || qty <= 0 || qty > held) {
				return fail(rep, -1, closing.isEmpty() ? "没有这个持仓" : "数量错误");
			}
			String id = String.valueOf(nextId++);
			for (String[] holding : closing) {
				int part = Math.min(qty, Integer.parseInt(holding[3]));
				qty -= part;
				if (part > 0) {
					close(account, holding, part, id);
				}
			}
			rep.put("ORDER_NO", id);
			return ok(rep);
		} else {
			return fail(rep, -1, "不支持的请求：" + name);
		}
		rep.put("TTLREC", String.valueOf(records.size()));
		rep.put("RESULTLIST", map("REC", records));
		return ok(rep);
	}

	/** Closes part of a holding at the quote server's price: profit and fee settle, the deal is recorded. */
	private void close(Account account, String[] holding, int qty, String orderNo) {
		double profit = profit(holding) * qty / Integer.parseInt(holding[3]);
		double fee = qty * quotes.lastPrice(holding[1]) * FEE_RATE;
		account.funds += profit - fee;
		account.fees += fee;
		holding[3] = String.valueOf(Integer.parseInt(holding[3]) - qty);
		if ("0".equals(holding[3])) {
			account.holdings.remove(holding);
		}
		account.deals.add(new String[] { String.valueOf(account.deals.size() + 1), orderNo, holding[1], String.valueOf(qty), "2",
				"1".equals(holding[2]) ? "2" : "1", num(quotes.lastPrice(holding[1])), num(profit), num(fee), time(), holding[0] });
	}

	/** Fills the pending limit orders that the quote server's price has reached, at their price. */
	private void match(Account account) {
		for (String[] o : account.orders) {
			Double last = quotes.lastPrice(o[1]);
			double limit = Double.parseDouble(o[4]);
			if ("1".equals(o[5]) && last != null && ("1".equals(o[2]) ? last <= limit : last >= limit)) {
				fill(account, o, limit);
			}
		}
	}

	/** An order opens a holding at the price: the fee is paid, the deal recorded, the order done. */
	private void fill(Account account, String[] order, double price) {
		double value = Integer.parseInt(order[3]) * price;
		account.fees += value * FEE_RATE;
		account.funds -= value * FEE_RATE;
		account.holdings.add(new String[] { order[0], order[1], order[2], order[3], num(price),
				String.valueOf(System.currentTimeMillis()) });
		account.deals.add(new String[] { String.valueOf(account.deals.size() + 1), order[0], order[1], order[3], "1", order[2],
				num(price), "0", num(value * FEE_RATE), time(), order[0] });
		order[4] = num(price);
		order[5] = "2";
		order[9] = order[0];
	}

	/** The funds free for a new order: less the holdings' margin and what pending orders hold. */
	private static double available(Account account) {
		double free = account.funds;
		for (String[] h : account.holdings) {
			free -= Double.parseDouble(h[3]) * Double.parseDouble(h[4]) * MARGIN_RATE;
		}
		for (String[] o : account.orders) {
			if ("1".equals(o[5])) {
				free -= frozen(o, MARGIN_RATE + FEE_RATE);
			}
		}
		return free;
	}

	/** The part of an order's value at the rate: its margin or fee. */
	private static double frozen(String[] order, double rate) {
		return Integer.parseInt(order[3]) * Double.parseDouble(order[4]) * rate;
	}

	private static String time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static double parseDouble(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** SYS_TIME_QUERY: server time, trade day, and the deals after the client's last one. */
	private String heartbeat(Map<?, ?> req) {
		Account account = sessions.get(str(req, "sessionid"));
		if (account == null || !account.userId.equals(str(req, "uid"))) {
			return Json.write(map("ret", -1));
		}
		int last = parseInt(str(req, "lastid"));
		List<Object> data = new ArrayList<Object>();
		for (String[] deal : account.deals) {
			if (Integer.parseInt(deal[0]) > last) {
				data.add(map("ONO", Long.parseLong(deal[1]), "CMOID", deal[2], "QT", Long.parseLong(deal[3]),
						"TYP", Integer.parseInt(deal[4]), "BS", Integer.parseInt(deal[5])));
			}
		}
		return Json.write(map("ret", 0, "CTM", System.currentTimeMillis(), "LID", 0, "UPT", 0, "BUPT", 0, "CMOUPT", 0,
				"TLID", account.deals.size(), "TTC", account.deals.size(), "TD", new SimpleDateFormat("yyyyMMdd").format(new Date()),
				"NT", data.isEmpty() ? 0 : 1, "STA", 1, "data", data));
	}

	/** A commodity's trade parameters: code, name and lot from the quote server; the limits of this stand-in. */
	private static Map<String, Object> commodity(String[] c) {
		Map<String, Object> row = map("CO_I", c[0], "CO_N", c[1], "CT_S", c[2], "M_H", "1000", "P_MIN_H", "1", "P_M_H", "100",
				"SPREAD", "0.01", "MIN_HQ_MOVE", "0.01", "MA_V", num(MARGIN_RATE), "CON_U", "1", "TRADEMODE", "2",
				"STOP_L_P", "0", "STOP_P_P", "0", "X_O_B_D_D", "0", "X_O_S_D_D", "0", "B_P_D_D", "0", "S_P_D_D", "0",
				"U_O_D_D_MIN", "0", "U_O_D_D_MAX", "0", "U_O_D_D_DF", "0", "W_D_T_P", "1",
				// listed; fee and margin by percent, the fee on opening and on closing; no deferral fee
				"STA", "1", "FE_A", "1", "FEE_V", java.math.BigDecimal.valueOf(FEE_RATE).toPlainString(), "FEE_T", "3",
				"MA_A", "1", "YA_A", "1", "YARS", map("YAS", new ArrayList<Object>()));
		// "0" forbids: stop loss and stop profit orders are not served here
		for (String flag : new String[] { "W_D_S_L_P", "W_D_S_P_P", "B_X_O_P", "S_X_O_P",
				"B_S_L", "B_S_P", "S_S_L", "S_S_P" }) {
			row.put(flag, "0");
		}
		// opening (order_x, order_s: B_O_P / S_O_P) and closing by transfer (order_s: B_L_P / S_L_P) are
		for (String flag : new String[] { "C_L_B_O", "C_L_B_C", "C_L_C_O", "C_L_C_C", "B_O_P", "S_O_P", "B_L_P", "S_L_P" }) {
			row.put(flag, "1");
		}
		return row;
	}

	/** The holding's floating profit at the quote server's price. */
	private double profit(String[] h) {
		double now = quotes.lastPrice(h[1]);
		double diff = (now - Double.parseDouble(h[4])) * Double.parseDouble(h[3]);
		return "1".equals(h[2]) ? diff : -diff;
	}

	private static String ok(Map<String, Object> rep) {
		rep.put("retcode", "0");
		rep.put("message", "ok");
		return Json.write(map("MMTS", map("REP", rep)));
	}

	private static String fail(Map<String, Object> rep, int code, String message) {
		rep.put("retcode", String.valueOf(code));
		rep.put("message", message);
		return Json.write(map("MMTS", map("REP", rep)));
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	private static String str(Map<?, ?> map, String key) {
		Object value = map == null ? null : map.get(key);
		return value == null ? "" : String.valueOf(value).trim();
	}

	private static int parseInt(String value) {
		try {
			return (int) Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private static String num(double value) {
		return String.format("%.2f", value);
	}

	/** Reads and writes the JSON of these messages: objects, arrays, strings, numbers, true, false, null. */
	static final class Json {
		private final String text;
		private int at;

		Json(String text) {
			this.text = text;
		}

		Object value() {
			skip();
			char c = text.charAt(at);
			if (c == '{') {
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				at++;
				for (skip(); text.charAt(at) != '}'; skip()) {
					String key = (String) value();
					skip();
					at++; // ':'
					map.put(key, value());
					skip();
					if (text.charAt(at) == ',') {
						at++;
					}
				}
				at++;
				return map;
			}
			if (c == '[') {
				List<Object> list = new ArrayList<Object>();
				at++;
				for (skip(); text.charAt(at) != ']'; skip()) {
					list.add(value());
					skip();
					if (text.charAt(at) == ',') {
						at++;
					}
				}
				at++;
				return list;
			}
			if (c == '"') {
				StringBuilder s = new StringBuilder();
				for (at++; text.charAt(at) != '"'; at++) {
					char d = text.charAt(at);
					if (d == '\\') {
						d = text.charAt(++at);
						if (d == 'u') {
							d = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
							at += 4;
						} else if (d == 'n') {
							d = '\n';
						} else if (d == 't') {
							d = '\t';
						}
					}
					s.append(d);
				}
				at++;
				return s.toString();
			}
			int start = at;
			while (at < text.length() && ",}] \n\r\t".indexOf(text.charAt(at)) < 0) {
				at++;
			}
			String word = text.substring(start, at);
			return "null".equals(word) ? null : "true".equals(word) || "false".equals(word) ? Boolean.valueOf(word) : word;
		}

		private void skip() {
			while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
				at++;
			}
		}

		static String write(Object value) {
			if (value instanceof Map) {
				StringBuilder s = new StringBuilder("{");
				for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
					s.append(s.length() > 1 ? "," : "").append(write(e.getKey())).append(':').append(write(e.getValue()));
				}
				return s.append('}').toString();
			}
			if (value instanceof List) {
				StringBuilder s = new StringBuilder("[");
				for (Object item : (List<?>) value) {
					s.append(s.length() > 1 ? "," : "").append(write(item));
				}
				return s.append(']').toString();
			}
			if (value instanceof Number) {
				return value.toString();
			}
			return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		}
	}
}
