/*
 * Session side of the NY (JSON "MMTS") trade protocol, the twin of data/AccountApi for the HT
 * protocol: server lines of a platform and environment (the rank-1 coupons of the directory tree),
 * version check ("get_version"), captcha (binary message type 4, as AccountApi), logon ("logon"),
 * trade password change, and the member permission and forgotten-password requests that go as XML
 * to the given URLs. A successful logon points AppConfig.tradeServer (the NY trade server) at the line it used.
 */
package com.evnetra.htjy.android.network.protocol;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.htny.Login;
import com.evnetra.htjy.android.data.TokenProvider;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.entity.TradeAccount;
import com.evnetra.htjy.android.service.htny.AutoRefreshService;
import com.evnetra.htjy.android.service.htny.HeartBeatService;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Uses store and the JSON request builders it inherits from BaseRequest; one instance carries the
 * line-probe state, so all probes of one startPolling call share it.
 */
public class ServerProtocol extends BaseRequest {
	Context context;
	MyApplication app;
	/**
	 * Daemon timer that runs the single save task once a probe wins; cancelTasks stops it and
	 * drops a task not yet run.
	 */
	Timer pollTimer;
	/**
	 * Set under this object's monitor by the first probe whose version check succeeds;
	 * startPolling does not clear it, so each instance saves a line at most once.
	 */
	boolean lineFound;

	public ServerProtocol(Context context) {
		super(context);
		// Kept as passed, not as the application context, because handleValidCodeResponse casts it
		// to the Login activity.
		this.context = context;
		app = (MyApplication) context.getApplicationContext();
	}

	/**
	 * 交易所/环境的服务线路（目录树中级别1的地址）
	 */
	List<CouponInfo> findLines(int jyscode, int envircode) {
		// Empty when no group matches. Every matching group adds its coupons, so lines listed
		// under two groups appear twice.
		List<CouponInfo> lines = new ArrayList<CouponInfo>();
		for (CategoryGroup g : app.getMarketData().getContent().getCategoryGroups()) {
			if (g.getTotal() != jyscode)
				continue;
			for (GoodsGroup i : g.getGoods()) {
				if (i.getTotal() != envircode)
					continue;
				for (SpecItem s : i.getItems()) {
					if (s.getOrder() == 1)
						lines.addAll(s.getItems());
				}
			}
		}
		return lines;
	}

	/**
	 * 当前线路：已选线路属于该交易所/环境时用它，否则用第一条
	 */
	String getParamValue(int jyscode, int envircode) {
		List<CouponInfo> lines = findLines(jyscode, envircode);
		CouponInfo current = app.getNyTrade().getMarketData().getAccount();
		// Example: lines [A, B] with saved line B returns B; saved line C or none returns A; no
		// lines returns null, which callers then pass on as the address.
		for (CouponInfo line : lines) {
			if (current != null && line.getCouponCode().equals(current.getCouponCode()))
				return line.getCouponCode();
		}
		return lines.isEmpty() ? null : lines.get(0).getCouponCode();
	}

	/**
	 * 判断是否需要验证码登录
	 */
	public boolean hasPermission(int jyscode, int envirCode) {
		// The last goods group with this environment decides: each match overwrites the flag with
		// count == 1, so a later match with count 0 gives false. No match gives false.
		boolean enabled = false;
		for (CategoryGroup g : app.getMarketData().getContent().getCategoryGroups()) {
			if (g.getTotal() != jyscode)
				continue;
			for (GoodsGroup i : g.getGoods()) {
				if (i.getTotal() == envirCode)
					enabled = i.getCount() == 1;
			}
		}
		return enabled;
	}

	public List<CouponInfo> getCurrentMembers() {
		// Uses the exchange and environment that login writes into the NY config.
		return findLines(app.getNyTrade().getConfig().getJysNum(),
				app.getNyTrade().getConfig().getEnvNum());
	}

	/**
	 * 保存选中的线路（各线路的 available 是测速中的标记，不变）
	 */
	public void applyDefaultItems(List<CouponInfo> items, CouponInfo chosen) {
		// Only chosen is stored; getParamValue prefers it next time, but only while it belongs to
		// the asked exchange and environment.
		app.getNyTrade().getMarketData().setAccount(chosen);
	}

	/**
	 * 测试各线路，第一条应答的线路被保存，然后通知界面（消息100）
	 */
	public void startPolling(Handler handler, int jyscode, int envircode) {
		// Each call replaces pollTimer; a winning probe reads the field when it wins, so it
		// schedules on whichever timer is current then.
		pollTimer = new Timer(true);
		for (CouponInfo line : findLines(jyscode, envircode)) {
			// One thread per line, all started at once; with no lines nothing starts and the
			// handler gets no message.
			new Thread(new LineProbe(this, line, handler)).start();
		}
	}

	public void cancelTasks() {
		// The null check covers a call before any startPolling. A probe that wins after the cancel
		// gets IllegalStateException from schedule in its own thread.
		if (pollTimer != null)
			pollTimer.cancel();
	}

	/**
	 * 探测一条线路：版本接口应答后，由 PollTimerTask 保存线路（只执行一次）
	 */
	static class LineProbe implements Runnable {
		final ServerProtocol owner;
		final CouponInfo line;
		final Handler handler;

		LineProbe(ServerProtocol owner, CouponInfo line, Handler handler) {
			this.owner = owner;
			this.line = line;
			this.handler = handler;
		}

		public void run() {
			HashMap<String, Object> answer = owner.checkVersion(owner.buildVersionRequest(line.getCouponCode()));
			if ((Boolean) answer.get("result")) {
				// The check-and-set runs under the owner's monitor, so among probes answering
				// together only the first schedules; later successes and failures do nothing.
				synchronized (owner) {
					if (!owner.lineFound) {
						owner.lineFound = true;
						// Delay 0 runs the save on the timer thread at once, not on the probe
						// thread.
						owner.pollTimer.schedule(new PollTimerTask(owner, line, handler), 0);
					}
				}
			}
		}
	}

	byte[] buildCaptchaPacket() throws Exception {
		byte[] version = "1.0".getBytes(XmlFieldReader.charset);
		// Little-endian, the same order parseCaptcha reads: short type 4, short length, version
		// bytes. In an ASCII-compatible charset "1.0" is 3 bytes, so the packet is 7 bytes: 04 00
		// 03 00 then the three characters.
		ByteBuffer buf = ByteBuffer.allocate(2 + 2 + version.length);
		buf.order(ByteOrder.LITTLE_ENDIAN);
		buf.putShort((short) 4);
		buf.putShort((short) version.length);
		buf.put(version);
		return buf.array();
	}

	/**
	 * 后台下载验证码图片，结果交给登录界面
	 */
	public void startSession(Context context, int jyscode, int envircode) {
		// A failure to build the packet is only printed, so the login screen gets no message from
		// this call.
		try {
			new HandshakeThread(this, ByteBuffer.wrap(buildCaptchaPacket()),
					getParamValue(jyscode, envircode)).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void handleValidCodeResponse(boolean isSuccess, byte[] data) {
		// The cast needs the constructor's context to be Login; any other context throws
		// ClassCastException.
		Login login = (Login) this.context;
		Handler handler = login.getHandler();
		// A failed transfer skips parsing; that or a parse with result false both send message 1
		// with no object.
		HashMap<String, Object> captcha = isSuccess ? parseCaptcha(data) : null;
		if (captcha != null && (Boolean) captcha.get("result")) {
			// The code text is stored on the screen before message 0 carries the Drawable.
			login.setPendingMessage((String) captcha.get("code"));
			handler.sendMessage(handler.obtainMessage(0, captcha.get("image")));
		} else {
			handler.sendMessage(handler.obtainMessage(1, null));
		}
	}

	/**
	 * 请求验证码
	 */
	public HashMap<String, Object> fetchValidCode(Context context, int jyscode, int envircode) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Starts as result false, so a null reply or any exception returns this map with no image
		// or code.
		map.put("result", false);
		try {
			byte[] reply = store.postBytes(buildCaptchaPacket(), getParamValue(jyscode, envircode));
			if (reply != null)
				map = parseCaptcha(reply);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	HashMap<String, Object> parseCaptcha(byte[] data) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("result", false);
		try {
			// Example layout: bytes 0-1 type, 2-3 user length (say 2), 4-5 user, 6-13 the 8-byte
			// return code, 14-15 description length, then the description; on code 0 an int image
			// length with the image bytes, then a short code length with the code bytes.
			ByteBuffer buf = ByteBuffer.wrap(data);
			buf.order(ByteOrder.LITTLE_ENDIAN);
			buf.getShort(); // 消息类型
			short userLength = buf.getShort();
			buf.position(buf.position() + userLength); // 用户
			long rcode = buf.getLong();
			short describeLength = buf.getShort();
			buf.position(buf.position() + describeLength); // 描述
			// A non-zero code returns result false; the description was skipped, so the caller
			// gets no error text.
			if (rcode == 0) {
				// A length past the buffer's end makes get throw BufferUnderflowException, and a
				// negative one makes the array throw; both are caught below, leaving result false.
				byte[] picture = new byte[buf.getInt()];
				buf.get(picture);
				Drawable image = new BitmapDrawable(context.getResources(), new ByteArrayInputStream(picture));
				byte[] code = new byte[buf.getShort()];
				buf.get(code);
				map.put("image", image);
				map.put("code", new String(code, XmlFieldReader.charset));
				// result turns true only after every field has been read.
				map.put("result", true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	public JSONObject buildVersionRequest(String url) {
		try {
			// Returns what store.postJson answers for the get_version request sent to url; null
			// when building the JSON fails.
			return store.postJson(buildRequest(new JSONObject(), "get_version"), url, "get_version");
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public HashMap<String, Object> checkVersion(JSONObject rep) {
		return parseResponse(rep);
	}

	public HashMap<String, Object> parseResponse(JSONObject rep) {
		HashMap<String, Object> result = super.parseResponse(rep);
		try {
			// optString gives an empty string for a missing retcode, while a missing MMTS or REP
			// or a null reply throws and is swallowed, leaving no rcode key.
			result.put("rcode", rep.getJSONObject("MMTS").getJSONObject("REP").optString("retcode"));
		} catch (Exception e) {
			// 无应答时只有 result 和 message
		}
		return result;
	}

	/**
	 * 登录：版本检测、登录、加载商品/持仓/持仓明细/资金，记下当前账户，然后启动心跳和自动刷新
	 */
	public HashMap<String, Object> login(Boolean useCode, String userId, String password, String code,
			String cid, int envirId, int platformId) {
		String url = getParamValue(platformId, envirId);
		JSONObject version = buildVersionRequest(url);
		HashMap<String, Object> answer = checkVersion(version);
		// A failed version check returns before any service is stopped, so the running session is
		// left alone.
		if (!(Boolean) answer.get("result"))
			return answer;
		app.getNyTrade().getSession().setVersion(version.optJSONObject("MMTS").optJSONObject("REP").optString("VERSION"));
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("USER_ID", userId);
		params.put("PWD", password);
		// Captcha fields go empty unless useCode is set and the value is non-null; useCode is a
		// Boolean, so null throws on unboxing.
		params.put("CHECK_CODE", useCode && code != null ? code : "");
		params.put("CHECK_KEY", useCode && cid != null ? cid : "");
		// "M" is the same value the reply's LAST_MODULE uses for the phone client below.
		params.put("LOGON_TYPE", "M");
		JSONObject rep = store.postJson(buildRequestFromMap(params, "logon"), url, "logon");
		answer = parseResponse(rep);
		if (!(Boolean) answer.get("result"))
			return answer;
		JSONObject body = rep.optJSONObject("MMTS").optJSONObject("REP");
		// Stopped only after a successful logon and started again at the end only when all four
		// loads succeed; if a load fails they stay stopped.
		context.stopService(new Intent(context, AutoRefreshService.class));
		context.stopService(new Intent(context, HeartBeatService.class));
		Intent stop = new Intent("STOPTRADEACTIVITYREFRESH");
		// setPackage keeps the broadcast to this app's own receivers.
		stop.setPackage(context.getPackageName());
		context.sendBroadcast(stop);
		// changePassword posts to this address, so it works only after a successful logon here set
		// it.
		AppConfig.tradeServer = url;
		app.getNyTrade().getSession().setAccountNo(userId);
		app.getNyTrade().getSession().setSessionId(body.optString("SESSION_ID"));
		app.getNyTrade().getConfig().setJysNum(platformId);
		app.getNyTrade().getConfig().setEnvNum(envirId);
		String module = body.optString("LAST_MODULE");
		// "P" maps to PC端, "M" to 手机端, and anything else, empty included, to 首次登录.
		answer.put("module", "P".equals(module) ? "PC端" : "M".equals(module) ? "手机端" : "首次登录");
		answer.put("ip", body.optString("LAST_IP"));
		// The fallback applies only when LAST_TIME is absent.
		answer.put("time", body.optString("LAST_TIME", "首次登录"));
		answer.put("forcechangepw", "1".equals(body.optString("CHG_PWD")));
		TradeRequest trade = new TradeRequest(context);
		// Each load runs only when the previous one succeeded. Example: if positions fail, detail
		// and firm info are skipped and the positions answer is returned.
		HashMap<String, Object> loaded = trade.parseCommodities(trade.queryCommodity(""));
		if ((Boolean) loaded.get("result"))
			loaded = trade.parsePositions(trade.queryHoldings(1, ""));
		if ((Boolean) loaded.get("result")) {
			loaded = trade.parseHoldings(trade.queryHoldingDetail(1, "1000", ""));
			// Runs before this answer's result is checked, so a failed detail load still stores
			// whatever RESOUCE holds.
			app.getNyTrade().getMarketData().setOrders((ArrayList) loaded.get("RESOUCE"));
		}
		if ((Boolean) loaded.get("result"))
			loaded = trade.parseFirmInfo(trade.queryFirmInfo());
		// A load failure returns that load's map, so the caller gets no module, ip or time keys,
		// though the session ids are already written.
		if (!(Boolean) loaded.get("result"))
			return loaded;
		TradeAccount current = new TradeAccount(); // the services read it; LoginHandler keeps its own
		// type takes the platform id and decimals the environment id.
		current.code = userId;
		current.type = platformId;
		current.decimals = envirId;
		app.getNyTrade().getConfig().setCurrent(current);
		// the trade quotes from the price lists, before the trade home reads them
		app.getNyTrade().getMarketData().setQuotes(app.getNyTrade().getMarketData().buildQuoteMap());
		context.startService(new Intent(context, HeartBeatService.class));
		context.startService(new Intent(context, AutoRefreshService.class));
		return answer;
	}

	/**
	 * 修改交易密码：codes = {密码类型, 原密码, 新密码}
	 */
	public JSONObject changePassword(String[] codes) {
		HashMap<String, String> params = new HashMap<String, String>();
		// codes needs at least three entries; fewer throws ArrayIndexOutOfBoundsException.
		params.put("PWD_TYPE", codes[0]);
		params.put("OPWD", codes[1]);
		params.put("NPWD", codes[2]);
		return store.postJson(buildRequestFromMap(params, "change_password"), AppConfig.tradeServer,
				"change_password");
	}

	Element postXml(Map<String, String> fields, int template, String url) {
		// Adds tokenb to the caller's map, so the map passed in is changed.
		fields.put("tokenb", new TokenProvider(context).getToken());
		return store.postXml(new XmlFieldReader(context).buildRequest(fields, template), url);
	}

	public Element buildMemberPermissionRequest(int jyscode, String baseUrl) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("jyscode", String.valueOf(jyscode));
		return postXml(fields, R.raw.memberpermission_ny, baseUrl);
	}

	/**
	 * 可交易的会员编号列表（T_A 为 1 的 M_C）
	 */
	public HashMap<String, Object> parseMemberList(Element response) {
		// Defaults to failure with a message; a null response returns it.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("result", false);
		map.put("message", "服务器返回数据失败");
		if (response == null)
			return map;
		XmlFieldReader reader = new XmlFieldReader(context);
		Element members = (Element) response.getElementsByTagName("MEMBERS").item(0);
		// Only the first MEMBERS element is read, and its CODE must be "0".
		if (!"0".equals(reader.getChildText(members, "CODE")))
			return map;
		List<String> codes = new ArrayList<String>();
		NodeList list = members.getElementsByTagName("MEMBER");
		for (int i = 0; i < list.getLength(); i++) {
			Element member = (Element) list.item(i);
			// Example: members (M_C 01, T_A 1) and (M_C 02, T_A 0) give the list [01].
			if ("1".equals(reader.getChildText(member, "T_A")))
				codes.add(reader.getChildText(member, "M_C"));
		}
		map.put("result", true);
		// On success only result and resource remain.
		map.remove("message");
		map.put("resource", codes);
		return map;
	}

	public Element buildForgetPasswordRequest(String accn, String platformId, String envirId, String baseUrl) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("accn", accn);
		fields.put("platformid", platformId);
		fields.put("envirid", envirId);
		return postXml(fields, R.raw.forgetpasswordcode_ny, baseUrl);
	}

	/**
	 * 找回密码验证码应答：RCD、DESC，成功时 SSID 和 PN
	 */
	public HashMap<String, Object> request(Element response) {
		HashMap<String, Object> map = parseResetPasswordResult(response);
		if (map != null && (Boolean) map.get("result")) {
			// SSID and PN are read only when RCD is "0"; a null response returns null.
			Element rep = (Element) response.getElementsByTagName("REP").item(0);
			XmlFieldReader reader = new XmlFieldReader(context);
			map.put("ssid", reader.getChildText(rep, "SSID"));
			map.put("pn", reader.getChildText(rep, "PN"));
		}
		return map;
	}

	public Element buildResetPasswordRequest(String ssid, String pwd, String code, String baseUrl) {
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("ssid", ssid);
		fields.put("pwd", pwd);
		fields.put("code", code);
		return postXml(fields, R.raw.forgetpasswordreset_ny, baseUrl);
	}

	public HashMap<String, Object> parseResetPasswordResult(Element response) {
		// Returns null, not a failure map, so callers must check for null before reading result.
		if (response == null)
			return null;
		Element rep = (Element) response.getElementsByTagName("REP").item(0);
		XmlFieldReader reader = new XmlFieldReader(context);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String code = reader.getChildText(rep, "RCD");
		map.put("code", code);
		map.put("message", reader.getChildText(rep, "DESC"));
		// result is true only for RCD "0"; message carries DESC either way.
		map.put("result", "0".equals(code));
		return map;
	}
}
