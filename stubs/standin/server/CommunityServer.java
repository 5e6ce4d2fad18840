/*
 * Stand-in (not app code) for the community server, at Settings.SERVICE_PORT, base path
 * /community/ (the prefix the app reads from MyApplication.getSessionToken()), and for the user
 * centre at /user (posted by http/RequestEncryptor to AppConfig.userServerUrl): FUNC CommunityLogin
 * (data/CommunityService.login) and the 慧通号 accounts of Settings.USER_CENTRE_ACCOUNTS and those
 * registered (userCentre). Requests are what net/http/ApiClient and
 * data/CommunityService send: GETs, and JSON POSTs with "Cookie: SESSIONNAME=SESSIONID" and
 * "X-CSRF-Token: TOKEN" from the login's USER; replies are the JSON that CommunityService's parsers
 * read (all values strings):
 *   GET  mobile/hot?page=n, mobile/new?page=n, mobile/recommend?page=n, mobile/person?uid=u&page=n
 *        → [{nid, node_title, Body "<p>..</p>", Image "[]", node_created (milliseconds), node_uid,
 *           users_node_name, users_node__realname_realname, node_comment_statistics_comment_count,
 *           flag_counts_node_count}]  (ten a page, from page 0)
 *   GET  mobile/nodecomment?nid=n → [{comment_nid, comment_subject, comment_created (milliseconds), nikename, users_comment_name}]
 *   GET  mobile/node/n → {nid, created (seconds), title}
 *   GET  mobile/userrelationship/u → [{rid, uid, htid, realname}] whom u follows
 *   GET  mobile/activity/u → [{nid, uid, uname, urealname, body, image, flag_count, comment_count}] of whom u follows
 *   POST mobile/node/ {title, body} → {nid, uri};  mobile/comment/ {nid, comment} → {cid, uri}
 *   POST mobile/userrelationship/follow/ {uid} → {success};  .../unfollow/ {rid} → {success}
 *   POST flag/flag/good/n?destination=node&token=TOKEN → 200 liked, 409 liked before (its text says so)
 * A POST without a logged-in session and its token is refused with 403. State: the members of
 * Settings.COMMUNITY_USERS, their sessions, articles (from Settings.COMMUNITY_ARTICLES on), comments,
 * likes and follows.
 */
package standin.server;

import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.w3c.dom.Element;

import com.sun.net.httpserver.Headers;

final class CommunityServer {

	private static final int PAGE = 10;

	private final List<Member> members = new ArrayList<Member>();
	private final List<Article> articles = new ArrayList<Article>();
	/** Follows: {relation id, follower uid, followed uid}. */
	private final List<String[]> follows = new ArrayList<String[]>();
	private int nextId = 1;
	/** Relations are numbered on their own, one up from the last (the app unfollows a new follow by rid + 1). */
	private int nextRelation = 1;

	private static final class Member {
		final String uid;
		final String loginId;
		final String nickname;
		String sessionName;
		String sessionId;
		String token;

		Member(String uid, String loginId, String nickname) {
			this.uid = uid;
			this.loginId = loginId;
			this.nickname = nickname;
		}
	}

	private static final class Article {
		String nid;
		Member author;
		String title;
		String body;
		long created; // milliseconds
		final List<String[]> comments = new ArrayList<String[]>(); // {cid, uid, text, created}
		final Set<String> likes = new HashSet<String>();
	}

	CommunityServer() {
		for (String[] user : Settings.COMMUNITY_USERS) {
			members.add(new Member(String.valueOf(members.size() + 1), user[0], user[1]));
		}
		long first = System.currentTimeMillis() - 3600000L * Settings.COMMUNITY_ARTICLES.length;
		for (String[] text : Settings.COMMUNITY_ARTICLES) {
			Article a = new Article();
			a.nid = String.valueOf(nextId++);
			for (Member m : members) {
				a.author = m.loginId.equals(text[0]) ? m : a.author;
			}
			a.title = text[1];
			a.body = text[2];
			a.created = first + 3600000L * articles.size(); // an hour apart
			articles.add(a);
		}
	}

	synchronized byte[] answer(URI uri, byte[] body, Headers headers) throws Exception {
		String path = uri.getPath();
		Map<String, String> query = query(uri.getRawQuery());
		Object reply;
		if (path.startsWith("/user")) {
			reply = userCentre((Map<?, ?>) new TradeServer.Json(new String(body, "UTF-8")).value());
		} else {
			path = path.substring("/community/".length());
			boolean post = body.length > 0 || path.startsWith("flag/");
			Member me = session(headers);
			if (post && (me == null || !(me.token.equals(headers.getFirst("X-CSRF-Token")) || me.token.equals(query.get("token"))))) {
				throw new StandInServers.Status(403);
			}
			reply = post ? post(path, body.length == 0 ? null : (Map<?, ?>) new TradeServer.Json(new String(body, "UTF-8")).value(), me)
					: get(path, query, me);
		}
		if (reply instanceof Integer) {
			if ((Integer) reply != 200) {
				throw new StandInServers.Status((Integer) reply);
			}
			return new byte[0];
		}
		return reply == null ? null : TradeServer.Json.write(reply).getBytes("UTF-8");
	}

	/** FUNC CommunityLogin {LOGINID, TKNB} → {RESPCODE, RESPMESSAGE, USER: "{LOGINID, NICKNAME, UID, SESSIONID, SESSIONNAME, TOKEN}"}. */
	private Object login(Map<?, ?> request) {
		if (!"CommunityLogin".equals(request.get("FUNC"))) {
			return map("RESPCODE", "9", "RESPMESSAGE", "不支持的功能：" + request.get("FUNC"));
		}
		for (Member m : members) {
			if (m.loginId.equals(request.get("LOGINID"))) {
				m.sessionName = "SESS" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
				m.sessionId = UUID.randomUUID().toString().replace("-", "");
				m.token = UUID.randomUUID().toString().replace("-", "");
				String user = TradeServer.Json.write(map("LOGINID", m.loginId, "NICKNAME", m.nickname, "UID", m.uid, "SESSIONID",
						m.sessionId, "SESSIONNAME", m.sessionName, "TOKEN", m.token));
				return map("RESPCODE", "0", "RESPMESSAGE", "ok", "USER", user);
			}
		}
		return map("RESPCODE", "1", "RESPMESSAGE", "社区没有这个用户");
	}

	/** A user-centre (慧通号) account: id (the community's login id), phone, MD5 of the password, nickname, bound HT trade accounts. */
	private static final class Account {
		final String id;
		final String phone;
		final String password;
		String nickname;
		final List<String> tradeAccounts = new ArrayList<String>();

		Account(String id, String phone, String password, String nickname) {
			this.id = id;
			this.phone = phone;
			this.password = password;
			this.nickname = nickname;
		}
	}

	private final List<Account> accounts = new ArrayList<Account>();

	/**
	 * The user centre's FUNCs, as network/request/RequestBuilder sends them and parser/user/
	 * UserResponseParser reads the replies: Register {RegisterId, PASSWD (MD5)} → {RESPCODE,
	 * RESPMESSAGE}; LoginE {LOGINID (phone or id), PASSWD (MD5)}, LoginByTradeAccountE {encrypt:
	 * {ACCOUNT}}, UpdateInfoE {LOGINID, NICKNAME} → {RESPCODE, RESPMESSAGE, TKNB, data: {ID,
	 * NICKNAME, PHONE, UNITCODE, TRADEACCOUNTS: [{ACCOUNT, JYSCODE, MARKETCODE}]}}, with the two
	 * logins' COMMUNITYUSER (the community session, as CommunityLogin answers it). TKNB and data
	 * are encrypted with the sender's device key (util/CryptoUtil: AES of its token's two UUIDs).
	 */
	private Object userCentre(Map<?, ?> request) throws Exception {
		if (accounts.isEmpty()) {
			for (String[] user : Settings.USER_CENTRE_ACCOUNTS) {
				accounts.add(new Account(user[0], user[1], md5(user[2]), user[3]));
				accounts.get(accounts.size() - 1).tradeAccounts.add(user[4]);
			}
		}
		Object func = request.get("FUNC");
		Element token = StandInServers.parseXml(String.valueOf(request.get("TKNB")).getBytes("UTF-8"));
		byte[] key = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
				.putLong(UUID.fromString(StandInServers.text(token, "UUID")).getLeastSignificantBits())
				.putLong(UUID.fromString(StandInServers.text(token, "UUID2")).getMostSignificantBits()).array();
		if ("Register".equals(func)) {
			String phone = String.valueOf(request.get("RegisterId"));
			if (!phone.matches("1\\d{10}")) {
				return map("RESPCODE", "1", "RESPMESSAGE", "手机号码格式错误");
			}
			if (account(phone) != null) {
				return map("RESPCODE", "2", "RESPMESSAGE", "该手机号已注册");
			}
			accounts.add(new Account(String.valueOf(300001 + accounts.size()), phone, String.valueOf(request.get("PASSWD")), ""));
			return map("RESPCODE", "0", "RESPMESSAGE", "注册成功");
		}
		Account account;
		if ("LoginE".equals(func) || "UpdateInfoE".equals(func)) {
			account = account(String.valueOf(request.get("LOGINID")));
		} else if ("LoginByTradeAccountE".equals(func)) {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			Map<?, ?> param = (Map<?, ?>) new TradeServer.Json(new String(cipher.doFinal(Base64.getDecoder().decode(
					String.valueOf(request.get("encrypt")))), "UTF-8")).value();
			account = null;
			for (Account a : accounts) {
				account = a.tradeAccounts.contains(param.get("ACCOUNT")) ? a : account;
			}
		} else {
			return login(request);
		}
		if (account == null) {
			return map("RESPCODE", "3", "RESPMESSAGE", "慧通号不存在");
		}
		if ("LoginE".equals(func) && !account.password.equals(request.get("PASSWD"))) {
			return map("RESPCODE", "4", "RESPMESSAGE", "密码错误");
		}
		Map<String, Object> reply = map("RESPCODE", "0", "RESPMESSAGE", "ok");
		if ("UpdateInfoE".equals(func)) {
			account.nickname = request.get("NICKNAME") == null ? account.nickname : String.valueOf(request.get("NICKNAME"));
		} else {
			boolean member = false;
			for (Member m : members) {
				member |= m.loginId.equals(account.id);
			}
			if (!member) {
				members.add(new Member(String.valueOf(members.size() + 1), account.id, account.nickname));
			}
			Map<?, ?> session = (Map<?, ?>) login(map("FUNC", "CommunityLogin", "LOGINID", account.id));
			reply.put("COMMUNITYUSER", new TradeServer.Json(String.valueOf(session.get("USER"))).value());
		}
		List<Object> bound = new ArrayList<Object>();
		for (String trade : account.tradeAccounts) {
			bound.add(map("ACCOUNT", trade, "JYSCODE", Settings.EXCHANGE_NO, "MARKETCODE", Settings.MARKET_ID));
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		reply.put("TKNB", Base64.getEncoder().encodeToString(cipher.doFinal(String.valueOf(request.get("TKNB")).getBytes("UTF-8"))));
		reply.put("data", Base64.getEncoder().encodeToString(cipher.doFinal(TradeServer.Json.write(map("ID", account.id,
				"NICKNAME", account.nickname, "PHONE", account.phone, "UNITCODE", "", "TRADEACCOUNTS", bound)).getBytes("UTF-8"))));
		return reply;
	}

	/** The user-centre account with this phone number or id, or null. */
	private Account account(String phoneOrId) {
		for (Account a : accounts) {
			if (a.phone.equals(phoneOrId) || a.id.equals(phoneOrId)) {
				return a;
			}
		}
		return null;
	}

	private static String md5(String text) throws Exception {
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
	}

	private Object get(String path, Map<String, String> query, Member me) {
		int page = Math.max(parseInt(query.get("page")), 0);
		List<Article> list = new ArrayList<Article>();
		if (path.equals("mobile/new") || path.equals("mobile/hot") || path.equals("mobile/recommend")) {
			for (Article a : articles) {
				if (!path.equals("mobile/recommend") || me == null || (a.author != me && !following(me.uid, a.author.uid))) {
					list.add(0, a);
				}
			}
			if (path.equals("mobile/hot")) {
				list.sort((x, y) -> (y.likes.size() + y.comments.size()) - (x.likes.size() + x.comments.size()));
			}
			return articles(list, page);
		}
		if (path.equals("mobile/person")) {
			for (Article a : articles) {
				if (a.author.uid.equals(query.get("uid"))) {
					list.add(0, a);
				}
			}
			return articles(list, page);
		}
		if (path.equals("mobile/nodecomment")) {
			Article a = article(query.get("nid"));
			if (a == null) {
				return 404;
			}
			List<Object> rows = new ArrayList<Object>();
			for (String[] c : a.comments) {
				Member m = member(c[1]);
				rows.add(map("comment_nid", a.nid, "comment_subject", c[2], "comment_created", c[3], "nikename", m.nickname,
						"users_comment_name", m.loginId));
			}
			return rows;
		}
		if (path.startsWith("mobile/node/")) {
			Article a = article(path.substring("mobile/node/".length()));
			return a == null ? (Object) 404 : map("nid", a.nid, "created", String.valueOf(a.created / 1000), "title", a.title);
		}
		if (path.startsWith("mobile/userrelationship/") || path.startsWith("mobile/activity/")) {
			String uid = path.substring(path.lastIndexOf('/') + 1);
			if (member(uid) == null) {
				return 404;
			}
			List<Object> rows = new ArrayList<Object>();
			for (String[] f : follows) {
				if (f[1].equals(uid) && path.startsWith("mobile/userrelationship/")) {
					Member m = member(f[2]);
					rows.add(map("rid", f[0], "uid", m.uid, "htid", m.loginId, "realname", m.nickname));
				}
			}
			for (int i = articles.size() - 1; i >= 0 && path.startsWith("mobile/activity/"); i--) {
				Article a = articles.get(i);
				if (following(uid, a.author.uid)) {
					rows.add(map("nid", a.nid, "uid", a.author.uid, "uname", a.author.loginId, "urealname", a.author.nickname,
							"body", a.body, "image", "", "flag_count", String.valueOf(a.likes.size()), "comment_count",
							String.valueOf(a.comments.size())));
				}
			}
			return rows;
		}
		return null;
	}

	private Object post(String path, Map<?, ?> json, Member me) throws StandInServers.Status {
		long now = System.currentTimeMillis();
		if (path.equals("mobile/node/")) {
			String title = str(json, "title"), text = str(json, "body");
			if (title.length() == 0 || text.length() == 0) {
				return 406;
			}
			Article a = new Article();
			a.nid = String.valueOf(nextId++);
			a.author = me;
			a.title = title;
			a.body = text;
			a.created = now;
			articles.add(a);
			return map("nid", a.nid, "uri", Settings.url(Settings.SERVICE_PORT, "/community/mobile/node/" + a.nid));
		}
		if (path.equals("mobile/comment/")) {
			Article a = article(str(json, "nid"));
			if (a == null || str(json, "comment").length() == 0) {
				return a == null ? 404 : 406;
			}
			String cid = String.valueOf(nextId++);
			a.comments.add(new String[] { cid, me.uid, str(json, "comment"), String.valueOf(now) });
			return map("cid", cid, "uri", Settings.url(Settings.SERVICE_PORT, "/community/mobile/node/" + a.nid));
		}
		if (path.startsWith("flag/flag/good/")) {
			Article a = article(path.substring("flag/flag/good/".length()));
			if (a != null && !a.likes.add(me.uid)) {
				throw new StandInServers.Status(409, "您已经赞过这篇文章了");
			}
			return a == null ? 404 : 200;
		}
		if (path.equals("mobile/userrelationship/follow/")) {
			String uid = str(json, "uid");
			if (member(uid) == null || uid.equals(me.uid)) {
				return 404;
			}
			if (following(me.uid, uid)) {
				return map("success", "false");
			}
			follows.add(new String[] { String.valueOf(nextRelation++), me.uid, uid });
			return map("success", "true");
		}
		if (path.equals("mobile/userrelationship/unfollow/")) {
			for (String[] f : follows) {
				if (f[0].equals(str(json, "rid")) && f[1].equals(me.uid)) {
					follows.remove(f);
					return map("success", "true");
				}
			}
			return map("success", "false");
		}
		return null;
	}

	private List<Object> articles(List<Article> list, int page) {
		List<Object> rows = new ArrayList<Object>();
		for (int i = page * PAGE; i < list.size() && i < (page + 1) * PAGE; i++) {
			Article a = list.get(i);
			rows.add(map("nid", a.nid, "node_title", a.title, "Body", "<p>" + a.body + "</p>", "Image", "[]", "node_created",
					String.valueOf(a.created), "node_uid", a.author.uid, "users_node_name", a.author.loginId,
					"users_node__realname_realname", a.author.nickname, "node_comment_statistics_comment_count",
					String.valueOf(a.comments.size()), "flag_counts_node_count", String.valueOf(a.likes.size())));
		}
		return rows;
	}

	/** The member whose session the Cookie names. */
	private Member session(Headers headers) {
		String cookie = headers.getFirst("Cookie");
		for (Member m : members) {
			if (m.sessionId != null && cookie != null && cookie.trim().equals(m.sessionName + "=" + m.sessionId)) {
				return m;
			}
		}
		return null;
	}

	private boolean following(String follower, String followed) {
		for (String[] f : follows) {
			if (f[1].equals(follower) && f[2].equals(followed)) {
				return true;
			}
		}
		return false;
	}

	private Member member(String uid) {
		for (Member m : members) {
			if (m.uid.equals(uid)) {
				return m;
			}
		}
		return null;
	}

	private Article article(String nid) {
		for (Article a : articles) {
			if (a.nid.equals(nid)) {
				return a;
			}
		}
		return null;
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> query = new LinkedHashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	private static String str(Map<?, ?> json, String key) {
		Object value = json == null ? null : json.get(key);
		return value == null ? "" : String.valueOf(value).trim();
	}

	private static int parseInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}

	private static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}
}
