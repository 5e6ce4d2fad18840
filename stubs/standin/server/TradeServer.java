/*
 * Stand-in (not app code) for the NY trade server (JSON), at Settings.SERVICE_PORT, path /trade,
 * which the directory tree's trade environment and the trade-services list name. Requests are what
 * network/protocol/BaseRequest builds, posted to url?req=name:
 * {"MMTS":{"REQ":{...,"name":..,"SESSION_ID":..,"USER_ID":..},"version":"1.0"}}; replies are
 * {"MMTS":{"REP":{"name","retcode","message",...,"RESULTLIST":{"REC":[...]}}}} with string values,
 * as TradeRequest and ServerProtocol read them; the heartbeat SYS_TIME_QUERY is flat both ways
 * (LoginStateLoader). Served: get_version, logon (with the captcha the HT stand-in showed), logoff, change_password
 * (trade or phone password), SYS_TIME_QUERY, commodity_query,
 * holding_query, holding_detail_query, firm_info, order_x (price 0 opens at the quote server's
 * price; a limit order waits until that price reaches it), my_order_query and order_wd (the orders,
 * a pending one cancelled), order_s (a market order: opens, or closes a holding or nets the
 * commodity's holdings of the other side), tradequery (the deals, filtered by commodity, side and open/close);
 * listings of the commodity LISTED (order_list, order_list_wd, faes_sellingbuying_query, order_mp taking another account's),
 * stop loss and stop profit (set_loss_profit, withdraw_loss_profit, the limit orders'; reached, they close the holding),
 * 银期转账 (money_*, hxb_crossbank_transfer: Settings.TRADE_BANK), statements (report_customer*_query) and notices
 * (notice_list_query, notice_content_query: Settings.TRADE_NOTICES). State: the accounts of Settings.TRADE_USERS and
 * those HtTradeServer opens, their sessions, funds and funds flow, orders, holdings, stops, deals, bank balance and
 * transfers; the listings and notices.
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
	/** The commodity traded by listing (挂牌/摘牌, trade mode 4); the others at the market (mode 2). */
	private static final String LISTED = "1003";

	private final QuoteServer quotes;
	/** The binary captcha is served on the same path by the HT stand-in, which keeps the codes it showed. */
	private final HtTradeServer captchas;
	private final Map<String, Account> accounts = new ConcurrentHashMap<String, Account>();
	private final Map<String, Account> sessions = new ConcurrentHashMap<String, Account>();
	private int nextId = 1;
	// listings (挂牌) of all accounts: {no, code, bs, qty left, price, status (1 listed, 2 taken, 3 withdrawn), time,
	// user id, settle basis (1 open, 2 close), holding id, qty listed}
	private final List<String[]> listings = new ArrayList<String[]>();
	// notices: {id, title, text, time in ms}
	private final List<String[]> notices = new ArrayList<String[]>();

	private static final class Account {
		final String userId;
		String password;
		final String phone;
		String phonePassword;
		final double initialFunds;
		double funds;
		double fees;
		String lastLogon = "";
		final List<String[]> holdings = new ArrayList<String[]>(); // {id, code, bs, qty, price, time in ms (OR_T)}
		// {id, order no, code, qty, type (1 open, 2 close), bs, price, close profit, fee, time, holding id}
		final List<String[]> deals = new ArrayList<String[]>();
		// {order no, code, bs, qty, price, status (1 pending, 2 filled, 3 cancelled), time, stop loss, stop profit, holding id}
		final List<String[]> orders = new ArrayList<String[]>();
		final Map<String, double[]> stops = new LinkedHashMap<String, double[]>(); // holding id → {stop loss, stop profit}
		// {no, business (入金, 出金, 手续费, 平仓盈亏), amount, balance after, voucher, time}
		final List<String[]> flows = new ArrayList<String[]>();
		// bank transfers: {id, time, type (I in, O out), amount, status, remark}
		final List<String[]> transfers = new ArrayList<String[]>();
		double bank = Double.parseDouble(Settings.TRADE_BANK[3]);
		String fundsPassword = Settings.TRADE_BANK[4];

		Account(String userId, String password, double funds, String phone, String phonePassword) {
			this.userId = userId;
			this.password = password;
			this.phone = phone;
			this.phonePassword = phonePassword;
			this.initialFunds = funds;
			this.funds = funds;
		}
	}

	TradeServer(QuoteServer quotes, HtTradeServer captchas) {
		this.quotes = quotes;
		this.captchas = captchas;
		for (String[] user : Settings.TRADE_USERS) {
			accounts.put(user[0], new Account(user[0], user[1], Double.parseDouble(user[2]), user[3], user[4]));
		}
		for (String[] notice : Settings.TRADE_NOTICES) {
			notices.add(new String[] { String.valueOf(notices.size() + 1), notice[0], notice[1],
					String.valueOf(System.currentTimeMillis() - 60000L * (Settings.TRADE_NOTICES.length - notices.size())) });
		}
	}

	// ===== accounts: the forgotten password (ServiceServer's SMS gateway sends the code) =====

	/** The phone of the account, null when there is no such account. */
	synchronized String phoneOf(String userId) {
		Account account = accounts.get(userId);
		return account == null ? null : account.phone;
	}

	synchronized void resetPassword(String userId, String password) {
		accounts.get(userId).password = password;
	}

	/** An account the HT stand-in opened (开户, which the NY screens send there too): {id, password, phone password, phone}. */
	void opened(String[] account) {
		accounts.put(account[0], new Account(account[0], account[1], Double.parseDouble(Settings.HT_OPENED_FUNDS),
				account[3].length() == 0 ? null : account[3], account[2]));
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
			if (!captchas.captchaMatches(str(req, "CHECK_KEY"), str(req, "CHECK_CODE"))) {
				return fail(rep, -1, "验证码错误");
			}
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
		if ("change_password".equals(name)) {
			// PWD_TYPE 0: the trade (login) password, 1: the phone password
			boolean phone = "1".equals(str(req, "PWD_TYPE"));
			if (!(phone ? account.phonePassword : account.password).equals(str(req, "OPWD"))) {
				return fail(rep, -1, "原密码错误");
			}
			if (str(req, "NPWD").length() < 6) {
				return fail(rep, -1, "新密码须为6到16位");
			}
			if (phone) {
				account.phonePassword = str(req, "NPWD");
			} else {
				account.password = str(req, "NPWD");
			}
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
			// F_QTY: the part that may be closed; a close here is done at once, so orders hold none.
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
						"F_QTY", String.valueOf((long) t[0]), "O_A", num(t[1] / t[0]), "A_H", num(t[1] / t[0]), "MAR", num(t[2]), "FL_P", num(t[3])));
			}
		} else if ("holding_detail_query".equals(name)) {
			// F_QTY: the quantity that may be closed; O_QTY: the part that orders hold (none).
			for (String[] h : account.holdings) {
				double value = Double.parseDouble(h[3]) * Double.parseDouble(h[4]);
				records.add(map("H_ID", h[0], "CO_I", h[1], "CO_ID", h[1], "TY", h[2], "O_QTY", "0", "C_QTY", h[3], "F_QTY", h[3],
						"PR", h[4], "H_P", h[4], "MAR", num(value * MARGIN_RATE), "MAR_RATE", num(MARGIN_RATE), "OR_T", h[5],
						"STOP_LOSS", num(stop(account, h[0])[0]), "STOP_PROFIT", num(stop(account, h[0])[1])));
			}
		} else if ("firm_info".equals(name)) {
			double margin = 0;
			for (String[] h : account.holdings) {
				margin += Double.parseDouble(h[3]) * Double.parseDouble(h[4]) * MARGIN_RATE;
			}
			double frozenMargin = 0, frozenFee = 0;
			for (String[] o : account.orders) {
				if ("1".equals(o[5])) {
					frozenMargin += frozen(o, MARGIN_RATE);
					frozenFee += frozen(o, FEE_RATE);
				}
			}
			for (String[] l : openListings(account)) {
				frozenMargin += frozen(l, MARGIN_RATE);
				frozenFee += frozen(l, FEE_RATE);
			}
			// IF + CM (the app's starting funds), IOF (today's transfers in and out, out negative), PL (the day's closed
			// profit) and less FEE; the app adds the floating profit of the live quotes itself
			records.add(map("FN", account.userId, "IF", num(account.initialFunds), "CM", "0.00",
					"UF", num(account.funds), "IOF", num(today(account, "入金") + today(account, "出金")), "RM", num(margin), "OR_F", num(frozenMargin + frozenFee),
					"PL", num(today(account, "平仓盈亏")), "FEE", num(account.fees), "CD", "0",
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
			for (String[] l : listings) {
				if (l[7].equals(account.userId) && (str(req, "BUY_SELL").length() == 0 || str(req, "BUY_SELL").equals(l[2]))
						&& (str(req, "OR_ST").length() == 0 || str(req, "OR_ST").equals(l[5]))) {
					boolean listed = "1".equals(l[5]) && "1".equals(l[8]);
					records.add(map("OR_N", l[0], "CO_I", l[1], "TYPE", l[2], "QTY", l[10], "PRI", l[4], "STOP_LOSS", "0",
							"STOP_PROFIT", "0", "F_MAR", listed ? num(frozen(l, MARGIN_RATE)) : "0", "F_FEE",
							listed ? num(frozen(l, FEE_RATE)) : "0", "STA", l[5], "O_T", "0", "SE_F", "2", "H_NO", l[9],
							"CO_ID", "", "T_QTY", String.valueOf(Integer.parseInt(l[10]) - Integer.parseInt(l[3]))));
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
					close(account, holding, part, id, quotes.lastPrice(holding[1]));
				}
			}
			rep.put("ORDER_NO", id);
			return ok(rep);
		} else if ("order_list".equals(name)) {
			// 挂牌: the listing waits for another account to take it (order_mp) or its withdrawal (order_list_wd).
			// Opening (SETTLE_BASIS 1) holds its margin and fee; closing (2) lists lots of the holding HOLDING_ID,
			// or with none of the first holding of the commodity on the other side that has them unlisted.
			String code = str(req, "COMMODITY_ID");
			int qty = parseInt(str(req, "QTY"));
			double price = parseDouble(str(req, "PRICE"));
			boolean open = "1".equals(str(req, "SETTLE_BASIS"));
			if (quotes.lastPrice(code) == null || qty <= 0 || price <= 0) {
				return fail(rep, -1, quotes.lastPrice(code) == null ? "没有这个商品" : qty <= 0 ? "数量错误" : "价格错误");
			}
			String[] listing = { String.valueOf(nextId++), code, str(req, "BUY_SELL"), String.valueOf(qty), num(price), "1", time(),
					account.userId, open ? "1" : "2", "", String.valueOf(qty) };
			for (String[] h : account.holdings) {
				if (!open && listing[9].length() == 0 && Integer.parseInt(h[3]) - listed(h[0]) >= qty
						&& (str(req, "HOLDING_ID").length() > 0 ? h[0].equals(str(req, "HOLDING_ID"))
								: h[1].equals(code) && !h[2].equals(listing[2]))) {
					listing[9] = h[0];
				}
			}
			if (open ? available(account) < frozen(listing, MARGIN_RATE + FEE_RATE) : listing[9].length() == 0) {
				return fail(rep, -1, open ? "可用资金不足" : "可挂牌平仓的持仓不足");
			}
			listings.add(listing);
			rep.put("ORDER_NO", listing[0]);
			return ok(rep);
		} else if ("order_list_wd".equals(name)) {
			// withdraws a listing of this account that is still listed
			for (String[] l : listings) {
				if (l[0].equals(str(req, "ORDER_NO")) && l[7].equals(account.userId) && "1".equals(l[5])) {
					l[5] = "3";
					return ok(rep);
				}
			}
			return fail(rep, -1, "没有可撤销的挂牌");
		} else if ("faes_sellingbuying_query".equals(name)) {
			// the listings on the board: a commodity's, of one side (TY 1 buy, 2 sell, 0 both), by price (ISDESC 1: highest first)
			List<String[]> board = new ArrayList<String[]>();
			for (String[] l : listings) {
				if ("1".equals(l[5]) && (str(req, "COMMODITY_ID").length() == 0 || str(req, "COMMODITY_ID").equals(l[1]))
						&& (parseInt(str(req, "TY")) <= 0 || str(req, "TY").equals(l[2]))) {
					board.add(l);
				}
			}
			final int order = "1".equals(str(req, "ISDESC")) ? -1 : 1;
			board.sort((a, b) -> order * Double.compare(Double.parseDouble(a[4]), Double.parseDouble(b[4])));
			for (String[] l : board.subList(0, parseInt(str(req, "RECCNT")) > 0 ? Math.min(board.size(), parseInt(str(req, "RECCNT"))) : board.size())) {
				records.add(map("OR_N", l[0], "TIME", l[6], "ORDER_TYPE", "1", "TYPE", l[2], "PRI", l[4], "QTY", l[10], "UT_QTY", l[3],
						"T_QTY", String.valueOf(Integer.parseInt(l[10]) - Integer.parseInt(l[3])), "TR_I", l[9],
						"F_MAR", num(frozen(l, MARGIN_RATE)), "F_TYPE", "0"));
			}
		} else if ("order_mp".equals(name)) {
			// 摘牌: takes the other accounts' listings of the other side at PRICE or better, best price first, and
			// opens at their prices; the lister opens the other side or closes the listed holding. With ISLIST 1
			// what is not taken is listed at PRICE.
			String code = str(req, "COMMODITY_ID"), bs = str(req, "BUY_SELL");
			int qty = parseInt(str(req, "QTY"));
			double price = parseDouble(str(req, "PRICE"));
			if (quotes.lastPrice(code) == null || qty <= 0 || price <= 0) {
				return fail(rep, -1, quotes.lastPrice(code) == null ? "没有这个商品" : qty <= 0 ? "数量错误" : "价格错误");
			}
			List<String[]> offers = new ArrayList<String[]>();
			for (String[] l : listings) {
				double at = Double.parseDouble(l[4]);
				if ("1".equals(l[5]) && l[1].equals(code) && !l[2].equals(bs) && !l[7].equals(account.userId)
						&& ("1".equals(bs) ? at <= price : at >= price)) {
					offers.add(l);
				}
			}
			offers.sort((a, b) -> ("1".equals(bs) ? 1 : -1) * Double.compare(Double.parseDouble(a[4]), Double.parseDouble(b[4])));
			String id = String.valueOf(nextId);
			int wanted = qty;
			for (String[] l : offers) {
				int part = Math.min(qty, Integer.parseInt(l[3]));
				double at = Double.parseDouble(l[4]);
				String[] taken = { String.valueOf(nextId++), code, bs, String.valueOf(part), l[4], "1", time(), "0", "0", "" };
				if (part == 0 || available(account) < frozen(taken, MARGIN_RATE + FEE_RATE)) {
					break;
				}
				account.orders.add(taken);
				fill(account, taken, at);
				Account lister = accounts.get(l[7]);
				l[3] = String.valueOf(Integer.parseInt(l[3]) - part);
				l[5] = "0".equals(l[3]) ? "2" : "1";
				if ("1".equals(l[8])) {
					String[] sold = { String.valueOf(nextId++), code, l[2], String.valueOf(part), l[4], "1", time(), "0", "0", "" };
					lister.orders.add(sold);
					fill(lister, sold, at);
				} else {
					for (String[] h : new ArrayList<String[]>(lister.holdings)) {
						if (h[0].equals(l[9])) {
							close(lister, h, part, l[0], at);
						}
					}
				}
				qty -= part;
			}
			if (qty > 0 && "1".equals(str(req, "ISLIST"))) {
				listings.add(new String[] { String.valueOf(nextId++), code, bs, String.valueOf(qty), num(price), "1", time(),
						account.userId, "1", "", String.valueOf(qty) });
			} else if (qty == wanted) {
				return fail(rep, -1, offers.isEmpty() ? "没有可摘的挂牌" : "可用资金不足");
			}
			rep.put("ORDER_NO", id);
			return ok(rep);
		} else if ("set_loss_profit".equals(name) || "withdraw_loss_profit".equals(name)) {
			// a holding's stop loss and stop profit (0: none), below and above the price for a long holding, the
			// other way round for a short one; withdrawing clears one (TYPE 1 loss, 2 profit)
			String[] holding = null;
			for (String[] h : account.holdings) {
				holding = h[0].equals(str(req, "H_ID")) ? h : holding;
			}
			if (holding == null) {
				return fail(rep, -1, "没有这个持仓");
			}
			double[] stop = stop(account, holding[0]).clone();
			if ("withdraw_loss_profit".equals(name)) {
				stop["2".equals(str(req, "TYPE")) ? 1 : 0] = 0;
			} else {
				double last = quotes.lastPrice(holding[1]), sign = "1".equals(holding[2]) ? 1 : -1;
				stop = new double[] { parseDouble(str(req, "STOP_LOSS")), parseDouble(str(req, "STOP_PROFIT")) };
				if (stop[0] > 0 && sign * (last - stop[0]) <= 0 || stop[1] > 0 && sign * (stop[1] - last) <= 0) {
					return fail(rep, -1, stop[0] > 0 && sign * (last - stop[0]) <= 0 ? "止损价格错误" : "止盈价格错误");
				}
			}
			account.stops.put(holding[0], stop);
			return ok(rep);
		} else if ("money_userinfo_query".equals(name)) {
			// 银期转账: the account's bank, the password each transfer asks for (the funds password) and its hours
			rep.put("FUNDS_PWD", "Y");
			records.add(map("BANK_ID", Settings.TRADE_BANK[0], "BANK_NAME", Settings.TRADE_BANK[1], "OPI", "资金密码",
					"IPI", "资金密码", "BBI", "资金密码", "ST", "00:00", "ET", "23:59"));
		} else if ("money_bankfunds".equals(name) || "money_transfer".equals(name) || "hxb_crossbank_transfer".equals(name)) {
			// the bank balance, and transfers in (TYPE 1, INOUTSTART I) and out of the trade funds, with the funds password
			boolean cross = "hxb_crossbank_transfer".equals(name);
			if (!account.fundsPassword.equals(str(req, "PWD"))) {
				return fail(rep, -1, "资金密码错误");
			}
			if ("money_bankfunds".equals(name)) {
				rep.put("BANK_FUNDS", num(account.bank));
				return ok(rep);
			}
			boolean in = cross ? "I".equals(str(req, "INOUTSTART")) : "1".equals(str(req, "TYPE"));
			double amount = parseDouble(str(req, cross ? "AMT" : "AMOUNT"));
			if (amount <= 0 || amount > (in ? account.bank : available(account))) {
				return fail(rep, -1, amount <= 0 ? "金额错误" : in ? "银行余额不足" : "可出金额不足");
			}
			String id = String.valueOf(account.transfers.size() + 1);
			account.bank += in ? -amount : amount;
			flow(account, in ? "入金" : "出金", in ? amount : -amount, id);
			account.transfers.add(new String[] { id, time(), in ? "I" : "O", num(amount), "成功", cross ? "跨行转账" : "" });
			return ok(rep);
		} else if ("money_modpwd".equals(name)) {
			if (!account.fundsPassword.equals(str(req, "OPWD")) || str(req, "NPWD").length() == 0) {
				return fail(rep, -1, str(req, "NPWD").length() == 0 ? "新密码不能为空" : "原资金密码错误");
			}
			account.fundsPassword = str(req, "NPWD");
			return ok(rep);
		} else if ("money_iom_query".equals(name)) {
			// the transfers between ST and ET, newest first, with the sums in and out
			double in = 0, out = 0;
			for (int i = account.transfers.size() - 1; i >= 0; i--) {
				String[] t = account.transfers.get(i);
				if (inRange(t[1], req)) {
					in += "I".equals(t[2]) ? Double.parseDouble(t[3]) : 0;
					out += "O".equals(t[2]) ? Double.parseDouble(t[3]) : 0;
					records.add(map("MID", t[0], "TD", t[1], "BANK_NAME", Settings.TRADE_BANK[1], "TT", t[2], "AM", t[3], "TS", t[4],
							"REM", t[5]));
				}
			}
			rep.put("IMS", num(in));
			rep.put("OMS", num(out));
		} else if ("money_marketfundsinfo_query".equals(name)) {
			// the trade account's funds today, then its bank account's
			double io = today(account, "入金") + today(account, "出金"), start = account.funds - today(account, null);
			records.add(map("FIRMID", account.userId, "EQ", num(start), "IOF", num(io), "COM", num(available(account)),
					"UF", num(available(account))));
			records.add(map("BANK_NAME", Settings.TRADE_BANK[1], "BANK_ACCOUNT", Settings.TRADE_BANK[2], "AP", "M", "EQ", num(start),
					"IOF", num(io), "COM", num(available(account)), "FIF", "0"));
		} else if (name.startsWith("report_customer")) {
			// statements (账户资金) between ST and ET: deals, holdings, funds flow, the day's funds, closed positions, interest
			double[] sum = new double[6];
			if ("report_customerorders_query".equals(name) || "report_customercloseposition_query".equals(name)) {
				boolean closes = "report_customercloseposition_query".equals(name);
				for (String[] d : account.deals) {
					if (inRange(d[9], req) && (!closes || "2".equals(d[4]))) {
						String[] opened = d;
						for (String[] o : account.deals) {
							opened = "1".equals(o[4]) && o[1].equals(d[10]) ? o : opened;
						}
						double qty = Double.parseDouble(d[3]), price = Double.parseDouble(d[6]), fee = Double.parseDouble(d[8]);
						sum[0] += qty;
						sum[1] += closes ? Double.parseDouble(d[7]) : qty * price;
						sum[2] += fee;
						records.add(map("TRADE_NO", d[0], "COMMODITY_NAME", commodityName(d[2]), "BS_FLAG", d[5], "QUANTITY", d[3],
								"PRICE", d[6], "TRADE_FUNDS", num(qty * price), "TRADE_FEE", d[8], "OPEN_PRICE", opened[6],
								"HOLD_PRICE", opened[6], "CLOSE_PL", d[7], "TRADE_TYPE", "1", "OPERATE_TYPE", "1",
								"HOLD_TIME", millis(opened[9]), "CLOSE_TIME", millis(d[9]), "CLEAR_DATE", millis(d[9])));
					}
				}
				rep.putAll(closes ? map("QUANTITY_SUM", String.valueOf((long) sum[0]), "CLOSE_PL_SUM", num(sum[1]), "TRADE_FEE_SUM", num(sum[2]))
						: map("QUANTITY_SUM", String.valueOf((long) sum[0]), "TRADE_FUNDS_SUM", num(sum[1]), "TRADE_FEE_SUM", num(sum[2])));
			} else if ("report_customerhold_query".equals(name)) {
				for (String[] h : account.holdings) {
					double margin = Double.parseDouble(h[3]) * Double.parseDouble(h[4]) * MARGIN_RATE;
					sum[0] += Double.parseDouble(h[3]);
					sum[1] += profit(h);
					sum[2] += margin;
					records.add(map("HOLD_NO", h[0], "COMMODITY_NAME", commodityName(h[1]), "BS_FLAG", h[2], "HOLD_QTY", h[3],
							"OPEN_PRICE", h[4], "HOLD_PRICE", h[4], "CLEAR_PRICE", num(quotes.lastPrice(h[1])), "DELAY_FEE", "0",
							"HOLD_PL", num(profit(h)), "HOLD_MARGIN_RATE", num(MARGIN_RATE), "HOLD_MARGIN", num(margin),
							"HOLD_TIME", h[5], "CLEAR_DATE", String.valueOf(System.currentTimeMillis())));
				}
				rep.putAll(map("HOLDQTY_SUM", String.valueOf((long) sum[0]), "HOLDE_PL_SUM", num(sum[1]), "HOLD_MARGIN_SUM", num(sum[2]),
						"DELAY_FEE_SUM", "0"));
			} else if ("report_customerfundsflow_query".equals(name)) {
				for (String[] f : account.flows) {
					if (inRange(f[5], req)) {
						sum[0] += Double.parseDouble(f[2]);
						records.add(map("FUND_FLOW", f[0], "OPR_CODE", f[1], "AMOUNT", f[2], "BALANCE", f[3], "VOUCHER_NO", f[4],
								"CLEAR_DATE", millis(f[5]), "CREATE_TIME", millis(f[5])));
					}
				}
				rep.put("AMOUNT_SUM", num(sum[0]));
			} else if ("report_customerfundsstat_query".equals(name)) {
				if (inRange(time(), req)) {
					for (String[] h : account.holdings) {
						sum[4] += profit(h);
						sum[5] += Double.parseDouble(h[3]) * Double.parseDouble(h[4]) * MARGIN_RATE;
					}
					sum[0] = today(account, "入金") + today(account, "出金");
					sum[1] = today(account, "平仓盈亏");
					sum[2] = -today(account, "手续费");
					records.add(map("LAST_CAPITAL", num(account.funds - today(account, null)), "CAPITAL", num(account.funds),
							"FUNDIO", num(sum[0]), "CLOSE_PL", num(sum[1]), "HOLD_PL", num(sum[4]), "TRADE_FEE", num(sum[2]),
							"DELAY_FEE", "0", "MARGIN", num(sum[5]), "CLEAR_DATE", String.valueOf(System.currentTimeMillis()),
							"STATUS", sum[5] > 0 ? "N" : "F", "RISK_RATE", sum[5] > 0 ? num((account.funds + sum[4]) / sum[5]) : "0"));
				}
				rep.putAll(map("FUNDIO_SUM", num(sum[0]), "CLOSEPL_SUM", num(sum[1]), "HOLDPL_SUM", num(sum[4]),
						"TRADEFEE_SUM", num(sum[2]), "DELAYFEE_SUM", "0", "MARGIN_SUM", num(sum[5])));
			} else if (!"report_customertradeinterest_query".equals(name)) {
				return fail(rep, -1, "不支持的请求：" + name);
			}
		} else if ("notice_list_query".equals(name)) {
			// 公告: the notices sent between ST and ET whose title holds TITLE, newest first
			for (int i = notices.size() - 1; i >= 0; i--) {
				String[] n = notices.get(i);
				String sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(n[3])));
				if (n[1].contains(str(req, "TITLE")) && inRange(sent, req)) {
					records.add(map("ID", n[0], "TITLE", n[1], "TYPE", "1", "PUBLISH", "交易中心", "SEND_TIME", n[3],
							"EXPIRY_TIME", String.valueOf(Long.parseLong(n[3]) + 30L * 24 * 3600000)));
				}
			}
		} else if ("notice_content_query".equals(name)) {
			for (String[] n : notices) {
				if (n[0].equals(str(req, "NOTICE_ID"))) {
					rep.putAll(map("PUBLISH", "交易中心", "SEND_TIME", n[3], "EXPIRY_TIME",
							String.valueOf(Long.parseLong(n[3]) + 30L * 24 * 3600000), "TITLE", n[1], "CONTENT", n[2]));
					return ok(rep);
				}
			}
			return fail(rep, -1, "没有这个公告");
		} else {
			return fail(rep, -1, "不支持的请求：" + name);
		}
		rep.put("TTLREC", String.valueOf(records.size()));
		rep.put("RESULTLIST", map("REC", records));
		return ok(rep);
	}

	/** Closes part of a holding at the price: profit and fee settle, the deal is recorded. */
	private void close(Account account, String[] holding, int qty, String orderNo, double price) {
		double diff = (price - Double.parseDouble(holding[4])) * qty;
		double profit = "1".equals(holding[2]) ? diff : -diff;
		double fee = qty * price * FEE_RATE;
		flow(account, "平仓盈亏", profit, orderNo);
		flow(account, "手续费", -fee, orderNo);
		account.fees += fee;
		holding[3] = String.valueOf(Integer.parseInt(holding[3]) - qty);
		if ("0".equals(holding[3])) {
			account.holdings.remove(holding);
		}
		account.deals.add(new String[] { String.valueOf(account.deals.size() + 1), orderNo, holding[1], String.valueOf(qty), "2",
				"1".equals(holding[2]) ? "2" : "1", num(price), num(profit), num(fee), time(), holding[0] });
	}

	/**
	 * Fills the pending limit orders that the quote server's price has reached, at that price, and
	 * closes the holdings whose stop loss or stop profit it has reached, at that price.
	 */
	private void match(Account account) {
		for (String[] h : new ArrayList<String[]>(account.holdings)) {
			double last = quotes.lastPrice(h[1]), loss = stop(account, h[0])[0], gain = stop(account, h[0])[1];
			boolean buy = "1".equals(h[2]);
			if (loss > 0 && (buy ? last <= loss : last >= loss) || gain > 0 && (buy ? last >= gain : last <= gain)) {
				close(account, h, Integer.parseInt(h[3]), String.valueOf(nextId++), last);
				account.stops.remove(h[0]);
			}
		}
		for (String[] o : account.orders) {
			Double last = quotes.lastPrice(o[1]);
			double limit = Double.parseDouble(o[4]);
			if ("1".equals(o[5]) && last != null && ("1".equals(o[2]) ? last <= limit : last >= limit)) {
				fill(account, o, last);
			}
		}
	}

	/** An order opens a holding at the price: the fee is paid, the deal recorded, the order done. */
	private void fill(Account account, String[] order, double price) {
		double value = Integer.parseInt(order[3]) * price;
		account.fees += value * FEE_RATE;
		flow(account, "手续费", -value * FEE_RATE, order[0]);
		if (parseDouble(order[7]) > 0 || parseDouble(order[8]) > 0) {
			account.stops.put(order[0], new double[] { parseDouble(order[7]), parseDouble(order[8]) });
		}
		account.holdings.add(new String[] { order[0], order[1], order[2], order[3], num(price),
				String.valueOf(System.currentTimeMillis()) });
		account.deals.add(new String[] { String.valueOf(account.deals.size() + 1), order[0], order[1], order[3], "1", order[2],
				num(price), "0", num(value * FEE_RATE), time(), order[0] });
		order[4] = num(price);
		order[5] = "2";
		order[9] = order[0];
	}

	/** The funds free for a new order: less the holdings' margin and what pending orders hold. */
	private double available(Account account) {
		double free = account.funds;
		for (String[] h : account.holdings) {
			free -= Double.parseDouble(h[3]) * Double.parseDouble(h[4]) * MARGIN_RATE;
		}
		for (String[] o : account.orders) {
			if ("1".equals(o[5])) {
				free -= frozen(o, MARGIN_RATE + FEE_RATE);
			}
		}
		for (String[] l : openListings(account)) {
			free -= frozen(l, MARGIN_RATE + FEE_RATE);
		}
		return free;
	}

	/** The part of an order's value at the rate: its margin or fee. */
	private static double frozen(String[] order, double rate) {
		return Integer.parseInt(order[3]) * Double.parseDouble(order[4]) * rate;
	}

	/** A holding's stop loss and stop profit (0: none). */
	private static double[] stop(Account account, String holdingId) {
		double[] stop = account.stops.get(holdingId);
		return stop == null ? new double[2] : stop;
	}

	/** The account's opening listings still listed: they hold margin and fee as pending orders do. */
	private List<String[]> openListings(Account account) {
		List<String[]> open = new ArrayList<String[]>();
		for (String[] l : listings) {
			if (l[7].equals(account.userId) && "1".equals(l[5]) && "1".equals(l[8])) {
				open.add(l);
			}
		}
		return open;
	}

	/** The lots of a holding that its closing listings still list. */
	private int listed(String holdingId) {
		int qty = 0;
		for (String[] l : listings) {
			qty += "1".equals(l[5]) && holdingId.equals(l[9]) ? Integer.parseInt(l[3]) : 0;
		}
		return qty;
	}

	/** Moves the account's funds by the amount and writes it in the funds flow. */
	private static void flow(Account account, String business, double amount, String voucher) {
		account.funds += amount;
		account.flows.add(new String[] { String.valueOf(account.flows.size() + 1), business, num(amount), num(account.funds),
				voucher, time() });
	}

	/** Today's sum of the account's funds flow of that business (null: all). */
	private static double today(Account account, String business) {
		double sum = 0;
		for (String[] f : account.flows) {
			if (f[5].startsWith(time().substring(0, 10)) && (business == null || business.equals(f[1]))) {
				sum += Double.parseDouble(f[2]);
			}
		}
		return sum;
	}

	/** Whether the time ("yyyy-MM-dd HH:mm:ss") lies between the request's ST and ET (either empty: open). */
	private static boolean inRange(String time, Map<?, ?> req) {
		String end = str(req, "ET"); // a day alone ends with it
		return (str(req, "ST").length() == 0 || time.compareTo(str(req, "ST")) >= 0)
				&& (end.length() == 0 || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0);
	}

	private static String millis(String time) {
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
		} catch (java.text.ParseException e) {
			return "0";
		}
	}

	private String commodityName(String code) {
		for (String[] c : quotes.commodities()) {
			if (c[0].equals(code)) {
				return c[1];
			}
		}
		return code;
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

	/** SYS_TIME_QUERY: server time, trade day, the market trading (STA 5), and the deals after the client's last one. */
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
				"NT", data.isEmpty() ? 0 : 1, "STA", 5, "data", data));
	}

	/** A commodity's trade parameters: code and name from the quote server; a lot of one unit (CT_S, the app's multiplier of margin and profit, as this stand-in counts them); its limits. */
	private static Map<String, Object> commodity(String[] c) {
		Map<String, Object> row = map("CO_I", c[0], "CO_N", c[1], "CT_S", "1", "M_H", "1000", "P_MIN_H", "1", "P_M_H", "100",
				"SPREAD", "0.01", "MIN_HQ_MOVE", "0.01", "MA_V", num(MARGIN_RATE), "CON_U", HtTradeServer.unit(c[0]), "TRADEMODE", LISTED.equals(c[0]) ? "4" : "2",
				"STOP_L_P", "0", "STOP_P_P", "0", "X_O_B_D_D", "0", "X_O_S_D_D", "0", "B_P_D_D", "0", "S_P_D_D", "0",
				"U_O_D_D_MIN", "0", "U_O_D_D_MAX", "0", "U_O_D_D_DF", "0", "W_D_T_P", "1",
				// listed; fee and margin by percent, the fee on opening and on closing; no deferral fee
				"STA", "1", "FE_A", "1", "FEE_V", java.math.BigDecimal.valueOf(FEE_RATE).toPlainString(), "FEE_T", "3",
				"MA_A", "1", "YA_A", "1", "YARS", map("YAS", new ArrayList<Object>()));
		// "1" allows: opening (order_x, order_s: B_O_P / S_O_P), closing by transfer (order_s: B_L_P / S_L_P),
		// limit orders (B_X_O_P / S_X_O_P), stop loss and stop profit (set_loss_profit and the limit orders')
		for (String flag : new String[] { "C_L_B_O", "C_L_B_C", "C_L_C_O", "C_L_C_C", "B_O_P", "S_O_P", "B_L_P", "S_L_P",
				"W_D_S_L_P", "W_D_S_P_P", "B_X_O_P", "S_X_O_P", "B_S_L", "B_S_P", "S_S_L", "S_S_P" }) {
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
