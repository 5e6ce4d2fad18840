/*
 * Client-side account and login calls: each build method fills a field map and renders it through
 * fieldReader with a raw XML template, or packs a little-endian binary body, then sends it through
 * the inherited requester. The matching parse method turns the reply into a HashMap whose "result"
 * Boolean and "message" carry the outcome. login() drives the whole sequence: version check, login
 * by XML or binary packet, trade data queries, service restarts and a wait for server time.
 * Session state in MyApplication (user info, keys, encryption flag, logged-in flag) and the static
 * URLs in AppConfig are written here and read by later calls. The key field set by makeToken must
 * be set before either login parser runs, because both decrypt the server's client key with it.
 */
package com.evnetra.htjy.android.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.R;
import com.evnetra.htjy.android.activity.trade.Login;
import com.evnetra.htjy.android.entity.CategoryGroup;
import com.evnetra.htjy.android.entity.CouponInfo;
import com.evnetra.htjy.android.entity.GoodsGroup;
import com.evnetra.htjy.android.entity.SpecGroup;
import com.evnetra.htjy.android.entity.SpecItem;
import com.evnetra.htjy.android.service.AutoRefreshService;
import com.evnetra.htjy.android.service.HeartBeatService;
import com.evnetra.htjy.android.util.CipherUtil;
import com.evnetra.htjy.android.util.Md5CipherUtil;
import com.evnetra.htjy.android.util.CodecUtil;
import com.evnetra.htjy.android.util.XmlFieldReader;
import com.evnetra.htjy.android.AppConfig;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AccountApi extends BaseRequest {
    /**
     * MD5 of the login id and password joined together, set by makeToken. parseLoginPacket and
     * parseLoginXml decrypt the returned client key with it, so a login request must be built on
     * this same instance before its reply is parsed.
     */
    byte key[];
	/**
	 * Used to build XmlFieldReader instances and to start and stop services; in the image path it
	 * must be a Login activity.
	 */
	Context context;
	MyApplication app;

	public AccountApi(Context context) {
		super(context);
		this.context = context;
		// The application object must be a MyApplication or this cast throws; the session and
		// market data are reached through it.
		app = (MyApplication) context.getApplicationContext();
	}

	/**
	 * info must hold at least three entries: password type, old password and new password, in that
	 * order. The request is built by buildEncryptedRequest with the updateapppwd template and sent
	 * to the current AppConfig.tradeUrl, which loadTradeParams sets during login.
	 */
	public Element buildChangePasswordRequest(String[] info) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();

		fieldArrayList.put("pwd_type", info[0]);
		fieldArrayList.put("oldpwd", info[1]);
		fieldArrayList.put("newpwd", info[2]);

		byte[] xml = fieldReader.buildEncryptedRequest(fieldArrayList, R.raw.updateapppwd);

		return requester.postXmlLogged(xml, AppConfig.tradeUrl);
	}

	/**
	 * 判断业务是否开通
	 */
	public boolean isEnabled(int jyscode, int envirCode) {
		// Scans the market data for a category whose total equals jyscode and, inside it, goods
		// whose total equals envirCode. A count of 1 sets true and 2 sets false; other counts
		// leave the value alone, and the last match wins. For example, goods matches with counts 1
		// then 3 give true, 1 then 2 give false, and no match gives false.
		boolean sb = false;
		List<CategoryGroup> ls = app.getMarketData().getContent().getCategoryGroups();
		for (CategoryGroup g : ls) {
			if (g.getTotal() == jyscode) {
				List<GoodsGroup> glist = g.getGoods();
				for (GoodsGroup i : glist) {
					if (i.getTotal() == envirCode) {
						if (i.getCount() == 1) {
							sb = true;
						}

						if (i.getCount() == 2) {
							sb = false;
						}
					}
				}

			}
		}
		return sb;
	}

	/**
	 * 根据 jyscode和envircode 加载动态参数
	 * 
	 * @param jyscode
	 * @param envircode
	 */
	public void loadTradeParams(int jyscode, int envircode) {
		// For each matching goods group, spec items with order 1, 2 and 3 overwrite the static
		// AppConfig.tradeUrl, secondaryUrl and tertiaryUrl with the coupon code of their first
		// item; other orders are ignored. An order whose item list is empty throws
		// IndexOutOfBoundsException from get(0). These fields are static, so every later call in
		// this class that reads AppConfig.tradeUrl targets the last environment loaded.
		List<CategoryGroup> ls = app.getMarketData().getContent().getCategoryGroups();
		for (CategoryGroup g : ls) {
			if (g.getTotal() == jyscode) {
				List<GoodsGroup> glist = g.getGoods();
				for (GoodsGroup i : glist) {
					if (i.getTotal() == envircode) {
						List<SpecItem> specItems = i.getItems();
						for (SpecItem sa : specItems) {
							if (sa.getOrder() == 1) {
								AppConfig.tradeUrl = sa.getItems().get(0).getCouponCode();
							}
							if (sa.getOrder() == 2) {
								AppConfig.secondaryUrl = sa.getItems().get(0).getCouponCode();
							}
							if (sa.getOrder() == 3) {
								AppConfig.tertiaryUrl = sa.getItems().get(0).getCouponCode();
							}
						}

					}
				}
			}
		}
	}

	/**
	 * 获取参数值
	 * 
	 * @param jyscode
	 * @param envircode
	 * @return
	 */
	public String getParamValue(int jyscode, int envircode) {
		// Same lookup as loadTradeParams but for order 1 only. It returns the first item's coupon
		// code from the last matching spec item, or null when nothing matches; login,
		// startImageDownload and requestCaptcha use it as the request URL.
		String data = null;
		List<CategoryGroup> ls = app.getMarketData().getContent().getCategoryGroups();
		for (CategoryGroup g : ls) {
			if (g.getTotal() == jyscode) {
				List<GoodsGroup> glist = g.getGoods();
				for (GoodsGroup i : glist) {
					if (i.getTotal() == envircode) {
						List<SpecItem> specItems = i.getItems();
						for (SpecItem sa : specItems) {
							if (sa.getOrder() == 1) {
								data = sa.getItems().get(0).getCouponCode();
							}
						}
					}
				}
			}
		}
		return data;
	}

	/**
	 * A null response gives result false with a fixed failure message; otherwise the first REP
	 * element's status is read by fieldReader.parseResultStatus and returned unchanged.
	 */
	public HashMap<String, Object> parseResponse(Element response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (response == null) {
			map.put("result", false);
			map.put("message", "服务器返回数据失败");
		} else {
			NodeList nodeList1 = response.getElementsByTagName("REP");
			Element rep = (Element) nodeList1.item(0);
			map = fieldReader.parseResultStatus(rep);
			if ((Boolean) map.get("result")) {

			}
		}
		return map;
	}

	/**
	 * Sends an empty field map through a fresh XmlFieldReader with the firmquery template to
	 * AppConfig.tradeUrl; login pairs it with parseBindResult to fetch the member id.
	 */
	public Element buildFirmQueryRequest() {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		XmlFieldReader reader = new XmlFieldReader(context);
		byte[] xml = reader.buildEncryptedRequest(fieldArrayList, R.raw.firmquery);
		return requester.postXmlLogged(xml, AppConfig.tradeUrl);
	}

	/**
	 * Starts from result true and flips it on a null response or on a retcode attribute other than
	 * "0". On success it reads E_M_ID from the first REC in the first RESULTLIST and stores it as
	 * the session member id; on failure the REP message attribute becomes the message.
	 */
	public HashMap<String, Object> parseBindResult(Element response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("result", true);
		if (response == null) {
			map.put("result", false);
			map.put("message", "服务器返回数据失败");
		} else {
			NodeList nodeList1 = response.getElementsByTagName("REP");
			Element rep = (Element) nodeList1.item(0);
			String rcode = rep.getAttribute("retcode");
			if (rcode.equals("0")) {
				Element rec = (Element) ((Element) rep.getElementsByTagName("RESULTLIST").item(0))
						.getElementsByTagName("REC").item(0);

				String accn = new XmlFieldReader(context).getChildText(rec, "E_M_ID");
				MyApplication app = (MyApplication) context.getApplicationContext();
				app.getSession().getUserInfo().setMemberId(accn);
			} else {
				map.put("result", false);
				map.put("message", rep.getAttribute("message"));
			}
		}
		return map;
	}

	/**
	 * ImageThread gets this object, the body and the order-1 URL from getParamValue. The progress
	 * indicator is shown only when context is a Login activity, and any exception while building
	 * the body is printed and swallowed.
	 */
	public void startImageDownload(Context context, int jyscode, int envircode) {
		String url = null;
		String version = "1.0";
		url = getParamValue(jyscode, envircode);
		try {
			byte[] verionbytes = version.getBytes(XmlFieldReader.charset);
			// Two shorts plus the version bytes. With a charset that writes "1.0" in three bytes,
			// the buffer is 2 + 2 + 3 = 7 bytes, filled exactly, so the whole backing array is the
			// body.
			ByteBuffer bodybuf = ByteBuffer.allocate(2 + 2 + verionbytes.length);
			// Little-endian order must be set before the puts; the replies below are read in the
			// same order.
			bodybuf.order(ByteOrder.LITTLE_ENDIAN);
			bodybuf.putShort((short) 4);
			bodybuf.putShort((short) verionbytes.length);
			bodybuf.put(verionbytes);

			ImageThread t = new ImageThread(this, bodybuf, url);
			t.start();

			if (this.context instanceof Login) {
				((Login) this.context).showProgress();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * context must be a Login activity or the cast throws ClassCastException. Results go to its
	 * handler as message what 0 with the captcha Drawable, or what 1 with null for a failed
	 * request, a non-zero return code or any parse error. The decoded image code is stored on the
	 * Login through setSessionId.
	 */
	public void handleImageResponse(boolean isSuccess, byte[] data) {
		Login l = (Login) this.context;
		Handler handler = l.getHandler();
		Log.i("doitcode", "??");
		if (isSuccess) {
			Log.i("doitcode", data.length + "--");
			try {
				// Reply layout, little-endian: short type, short-length user id, long return code,
				// short-length description, then on success an int-length picture and a
				// short-length code. Lengths here are shorts, unlike the one-byte prefixes in the
				// login reply.
				ByteBuffer buf = ByteBuffer.wrap(data);
				buf.order(ByteOrder.LITTLE_ENDIAN);
				// 获取msgtype2
				short msgtype2 = buf.getShort();
				// 获取userid
				byte[] userid = new byte[buf.getShort()];
				buf.get(userid);
				// 获取报错码
				long rcode = buf.getLong();
				// 获取描述
				byte[] decribe = new byte[buf.getShort()];
				buf.get(decribe);
				// A non-zero code stops before the picture fields are read.
				if (rcode != 0) {
					handler.sendMessage(handler.obtainMessage(1, null));
				} else {
					// 获取验证码图片
					byte[] picture = new byte[buf.getInt()];
					buf.get(picture);
					Drawable imageDrawable = new BitmapDrawable(new ByteArrayInputStream(picture));

					byte[] m_imageCode = new byte[buf.getShort()];
					buf.get(m_imageCode);
					String code = null;
					try {
						code = new String(m_imageCode, XmlFieldReader.charset);
						l.setSessionId(code);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// The Drawable is still sent if the code string failed to decode, because that
					// exception is caught on its own.
					handler.sendMessage(handler.obtainMessage(0, imageDrawable));
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(1, null));
			}
		} else {
			Log.i("doitcode", "null");
			handler.sendMessage(handler.obtainMessage(1, null));
		}
	}

	/**
	 * 请求验证码
	 */
	public HashMap<String, Object> requestCaptcha(Context context, int jyscode, int envircode) {
		// Synchronous form of startImageDownload: the same version body is posted raw to the
		// order-1 URL and parsed by parseCaptcha. A null reply gives result false. An exception
		// leaves the map empty, so callers must handle a missing "result" key.
		String url = null;
		byte[] msg = null;
		String version = "1.0";
		url = getParamValue(jyscode, envircode);
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			byte[] verionbytes = version.getBytes(XmlFieldReader.charset);
			ByteBuffer bodybuf = ByteBuffer.allocate(2 + 2 + verionbytes.length);
			bodybuf.order(ByteOrder.LITTLE_ENDIAN);
			bodybuf.putShort((short) 4);
			bodybuf.putShort((short) verionbytes.length);
			bodybuf.put(verionbytes);
			msg = bodybuf.array();

			byte[] result = requester.postRaw(msg, url);
			if (result != null) {
				map = parseCaptcha(result);
			} else {
				map.put("result", false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Reads the layout described for handleImageResponse into a map: result false on a non-zero
	 * return code, otherwise result true with "image" and "code". Only the string decoding is
	 * caught here, so truncated data throws BufferUnderflowException to the caller.
	 */
	public HashMap<String, Object> parseCaptcha(byte[] data) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		ByteBuffer buf = ByteBuffer.wrap(data);
		buf.order(ByteOrder.LITTLE_ENDIAN);

		// 获取msgtype2
		short msgtype2 = buf.getShort();
		// 获取userid
		byte[] userid = new byte[buf.getShort()];
		buf.get(userid);
		// 获取报错码
		long rcode = buf.getLong();
		// 获取描述
		byte[] decribe = new byte[buf.getShort()];
		buf.get(decribe);
		if (rcode != 0) {
			map.put("result", false);
		} else {
			map.put("result", true);

			// 获取验证码图片
			byte[] picture = new byte[buf.getInt()];
			buf.get(picture);
			Drawable imageDrawable = new BitmapDrawable(new ByteArrayInputStream(picture));
			map.put("image", imageDrawable);

			byte[] m_imageCode = new byte[buf.getShort()];
			buf.get(m_imageCode);
			String code = null;
			try {
				code = new String(m_imageCode, XmlFieldReader.charset);
				map.put("code", code);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	/**
	 * Builds the binary login body and posts it with requester.postBytes to cid, which login
	 * passes as the order-1 URL. makeToken runs first and also sets the key field the reply parser
	 * needs. clientid is the session version chosen by parseVersion.
	 */
	public byte[] buildLoginPacket(String psd, String loginid, String cid) {
		CodecUtil.toHex(CodecUtil.randomUuidBytes());
		long currentTime = System.currentTimeMillis();

		String token = makeToken(currentTime, loginid, psd);
		ByteBuffer bodybuf = null;

		try {
			byte[] clientid = app.getSession().getUserInfo().getVersion().getBytes(XmlFieldReader.charset);
			byte[] userid = loginid.getBytes(XmlFieldReader.charset);
			byte[] showpassword = psd.getBytes(XmlFieldReader.charset);
			byte[] pw = null;
			try {
				// The login id bytes are encrypted by CipherUtil under a constant key; if that
				// throws, pw stays null.
				pw = CipherUtil.encrypt(userid, "REPLACE_WITH_KEY".getBytes(XmlFieldReader.charset));
			} catch (Exception e) {
				e.printStackTrace();
			}

			byte[] opertype = "0".getBytes(XmlFieldReader.charset);
			byte[] servertoken = token.getBytes(XmlFieldReader.charset);

			// The fixed fields take 33 bytes: the two-byte message code, seven one-byte length or
			// flag bytes, the 16-byte constant block and the eight-byte time. Of the 35 added
			// here, the last two bytes stay zero in array(). For example, a 3-byte version, 6-byte
			// id, 6-byte password, 16-byte pw, 1-byte opertype and 44-byte token give 76 + 35 =
			// 111.
			int len = totalLength(new byte[][] { clientid, userid, showpassword, pw, opertype, servertoken }) + 35;
			bodybuf = ByteBuffer.allocate(len);
			int msgcode = 7;
			bodybuf.order(ByteOrder.LITTLE_ENDIAN);
			bodybuf.putShort((short) msgcode);
			// Each length is cast to one byte, so a field must stay under 256 bytes; a 200-byte
			// field is written as the byte 0xC8.
			bodybuf.put((byte) clientid.length);
			bodybuf.put(clientid);

			bodybuf.put((byte) userid.length);
			bodybuf.put(userid);

			bodybuf.put((byte) 48);
			bodybuf.put((byte) showpassword.length);
			bodybuf.put(showpassword);

			bodybuf.put("0123456789abcdef".getBytes(XmlFieldReader.charset));

			bodybuf.put((byte) pw.length);
			bodybuf.put(pw);

			// The same currentTime was used to build the token.
			bodybuf.putLong(currentTime);

			bodybuf.put((byte) opertype.length);
			bodybuf.put(opertype);

			bodybuf.put((byte) servertoken.length);
			bodybuf.put(servertoken);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return requester.postBytes(bodybuf.array(), cid);
	}

	/**
	 * XML form of the login. The fields, including time, version and the makeToken result, are
	 * rendered with the login template by buildRequest, not the encrypted builder, and posted to
	 * url. Calling makeToken here also sets the key field that parseLoginXml later needs.
	 */
	public Element buildLoginRequest(String psd, String loginid, String code, String cid, String url) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("psd", psd);
		map.put("loginid", loginid);
		map.put("code", code);
		map.put("cid", cid);
		long currentTime = System.currentTimeMillis();
		map.put("time", currentTime + "");
		map.put("key", "");
		map.put("version", app.getSession().getUserInfo().getVersion());
		map.put("token", makeToken(currentTime, loginid, psd));
		byte[] xml = fieldReader.buildRequest(map, R.raw.login);
		return requester.postXml(xml, url);
	}

	/**
	 * Runs the full login. Each step's map replaces answer, and the first step with result false
	 * ends the call with that map. The order is: version check, login (XML when isXml is true,
	 * else binary), loading trade URLs, stopping the refresh and heartbeat services, saving ids,
	 * commodity list, metal info, hold positions, account info, firm query, restarting both
	 * services, position query and the wait for server time. isXml must be non-null because it is
	 * unboxed. The XML path returns null when no reply arrives.
	 */
	public HashMap<String, Object> login(Boolean isXml, String loginid, String psd, String code, String cid,
			int jyscode, int envircode) {
		// The order-1 URL lookup takes envircode as the category code and jyscode as the goods
		// code, the same pairing used by loadTradeParams and the session fields below.
		String v = getParamValue(envircode, jyscode);
		HashMap<String, Object> answer = new HashMap<String, Object>();
		// a new login is sent and answered in plain: the last session's keys no longer hold
		app.getSession().getUserInfo().setEncrypt(false);
		// 版本检测
		Element versionEle = buildVersionRequest(v);
		// parseVersion never returns null; on success it has set the session version, which
		// makeToken and both login builders read next.
		answer = parseVersion(versionEle);
		if (answer != null && (Boolean) answer.get("result")) {
			if (isXml) {
				answer = parseLoginXml(buildLoginRequest(psd, loginid, code, cid, v));
			} else {
				answer = parseLoginPacket(buildLoginPacket(psd, loginid, v));
			}
			if (answer != null && (Boolean) answer.get("result")) {
				/*
				 * 想业务参数表加载交易参数
				 */
				loadTradeParams(envircode, jyscode);
				// 停止自动刷新服务
				Intent i = new Intent(context, AutoRefreshService.class);
				// Both services are stopped before the data queries and restarted only after the
				// firm query succeeds; if a step fails before then, they stay stopped.
				context.stopService(i);
				// 停止心跳包
				Intent i3 = new Intent(context, HeartBeatService.class);
				context.stopService(i3);

				Intent intent = new Intent();
				intent.setAction("STOPTRADEACTIVITYREFRESH");
				intent.setPackage(context.getPackageName());
				// Setting the package limits delivery of the broadcast to receivers in this
				// application's package.
				context.sendBroadcast(intent);
				app.getSession().getUserInfo().setLoginId(loginid);
				// The login screens hand the environment first (jyscode) and the exchange second.
				app.getSession().getUserInfo().setJysCode(envircode);
				app.getSession().getUserInfo().setEnvirCode(jyscode);
				
				// 获取返回信息
				String module = (String) answer.get("module");
				String time = (String) answer.get("time");
				String ip = (String) answer.get("ip");
				TradeService tradeService = new TradeService(context);
				// 获取品种列表
				Element responseElement = tradeService.buildStuffInfo("");
				answer = tradeService.parseCommList(responseElement);
				if ((Boolean) answer.get("result")) {
					// A false here comes with no map of its own, so a generic failure map is
					// built.
					if (tradeService.requestMetalInfo(10)) {
						// 获取持仓
						Element imlPosElement = tradeService.buildHoldPos(1,
								"1000", "");
						answer = tradeService.parseHoldPositions(imlPosElement);
						if ((Boolean) answer.get("result")) {
							// 获取最新保证金账户信息
							Element accountEl = tradeService
									.buildAccountInfo();
							answer = tradeService.parseAccountInfo(accountEl);
							if ((Boolean) answer.get("result")) {
								// 查询会员编号
								answer = parseBindResult(buildFirmQueryRequest());
								if ((Boolean) answer.get("result")) {
									// 启动心跳包
									Intent i2 = new Intent(context,
											HeartBeatService.class);
									context.startService(i2);
									// 启动自动刷新服务
									Intent i1 = new Intent(context,
											AutoRefreshService.class);
									context.startService(i1);
									// 请求持仓的查询信息
									Element holdElement = tradeService
											.buildHoldQuery(1,
													"1000");
									answer = tradeService
											.parsePositions(holdElement);
									if ((Boolean) answer.get("result")) {
										app.getSession()
												.setLoggedIn(true);
										answer.put("module", module);
										answer.put("ip", ip);
										answer.put("time", time);
										// Polls once a second while the session server time is 0.
										// count grows only after a completed sleep, so
										// interruptions do not count; the call fails after the
										// 22nd completed sleep, about 22 seconds. loggedIn has
										// already been set to true by then.
										int count = 0;
										// 服务器时间
										while (app.getSession()
												.getServerTime() == 0) {
											try {
												Thread.sleep(1000);
												count++;
												if (count > 21) {
													answer.clear();
													answer.put("result", false);
													answer.put("message",
															"无法获取服务器时间");
													return answer;
												}
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									} else {
										return answer;
									}
								} else {
									return answer;
								}
							} else {
								return answer;
							}
						} else {
							return answer;
						}
					} else {
						answer.put("result", false);
						answer.put("message", "服务器返回数据失败");
						return answer;
					}

				} else {
					return answer;
				}

			} else {
				return answer;
			}
		}

		// Reached with the position query map plus module, ip and time on success, or with the
		// failed version-check map.
		return answer;
	}

	/**
	 * 生成token
	 * 
	 * @param myTime
	 * @param loginId
	 * @param password
	 * @return
	 */
	protected String makeToken(long myTime, String loginId, String password) {
		// key is the MD5 of loginId + password encoded with the platform default charset, whereas
		// the name bytes below use XmlFieldReader.charset.
		key = Md5CipherUtil.md5((loginId + password).getBytes());
		byte[] clientToken;
		String strToken = "";
		try {
			byte[] name = loginId.getBytes(XmlFieldReader.charset);
			double curVersion = Double
					.valueOf(app.getSession().getUserInfo().getVersion());
			// Versions above 1.5 double the layout: short 0, time and the length-prefixed name,
			// followed by the base layout of length-prefixed name then time. For a 5-byte name,
			// version 1.0 gives 2 + 8 + 5 = 15 bytes and version 2.0 gives 30. A version that does
			// not parse as a double goes to the exception path, and the initial empty string is
			// returned.
			ByteBuffer bb = ByteBuffer.allocate((curVersion > 1.5 ? 2 : 1) * (2 + 8 + (name.length)));
			bb.order(ByteOrder.LITTLE_ENDIAN);
			if (curVersion > 1.5) {
				bb.putShort((short) 0);
				bb.putLong(myTime);
				bb.putShort((short) (name.length));
				bb.put(name);
			}
			bb.putShort((short) (name.length));
			bb.put(name);
			bb.putLong(myTime);

			// The buffer is filled exactly, so array() is encrypted whole under the MD5 key and
			// Base64-encoded without line breaks.
			clientToken = CipherUtil.encrypt(bb.array(), key);
			strToken = Base64.encodeToString(clientToken, Base64.NO_WRAP);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return strToken;
	}

	/**
	 * Starts as a failure map, so any exception ends as result false with that message. Length
	 * prefixes in this reply are single signed bytes: a declared length of 128 or more reads as
	 * negative and throws NegativeArraySizeException, which is caught below.
	 */
	public HashMap<String, Object> parseLoginPacket(byte[] data) {
		HashMap<String, Object> loginResponse = new HashMap<String, Object>();
		loginResponse.put("result", false);
		loginResponse.put("message", "服务器返回数据失败");
		try {
			ByteBuffer buf = ByteBuffer.wrap(data);
			buf.order(ByteOrder.LITTLE_ENDIAN);

			// 获取msgtype2
			short msgtype2 = buf.getShort();
			// 获取userid
			byte[] userid = new byte[buf.get()];
			buf.get(userid);

			// 获取报错码
			long rcode = buf.getLong();
			// 获取描述
			byte[] decribe = new byte[buf.get()];
			buf.get(decribe);
			// result is set true before the code check, so a zero code ends as success.
			loginResponse.put("result", true);
			if (rcode != 0) {
				String message = new String(decribe, XmlFieldReader.charset);
				loginResponse.put("result", false);
				loginResponse.put("rcode", String.valueOf(rcode));
				loginResponse.put("message", message);
			} else {
				// An existing session is logged out before this reply overwrites its keys.
				if (app.getSession().isLoggedIn()) {
					new ForceLogout(context).logout();
				}
				// 登录时间
				byte time_num = buf.get();
				// 长度
				byte[] time_len = new byte[buf.get()];
				buf.get(time_len);
				long submit_time = buf.getLong();
				String submited_time = "" + new Date(submit_time);
				if (submited_time.equals("首次登录")) {
					submited_time = "首次登录";
				}

				// ip
				byte[] clientip_len = new byte[buf.get()];
				buf.get(clientip_len);
				String clientip = new String(clientip_len, XmlFieldReader.charset);
				// 客户端类型
				char clienttype = (char) buf.get();
				String submited_type = clienttype + "";
				if (submited_type.equals("P")) {
					submited_type = "PC端";
				} else if (submited_type.equals("M")) {
					submited_type = "手机端";
				} else {
					submited_type = "首次登录";
				}

				// 是否强制修改密码
				Boolean init = false;
				// Only a byte value of 1 sets forcechangepw.
				byte init_num = buf.get();
				String inittype = init_num + "";
				if (inittype.equals("1")) {
					init = true;
				}
				loginResponse.put("forcechangepw", init);
				loginResponse.put("ip", clientip);
				loginResponse.put("module", submited_type);
				loginResponse.put("time", submited_time);

				// 密钥截止日期
				byte expdate_len = buf.get();
				byte[] expdate = new byte[expdate_len];
				buf.get(expdate);
				byte srvetime_len = buf.get();
				byte[] srvetime = new byte[srvetime_len];
				buf.get(srvetime);

				// 服务端密钥
				byte key_len3 = buf.get();
				byte[] key_byte3 = new byte[key_len3];
				buf.get(key_byte3);

				// The server key is stored both as bytes and as the sid string.
				app.getSession().getUserInfo().setServerKey(key_byte3);
				app.getSession().getUserInfo().setSid(new String(key_byte3, XmlFieldReader.charset));

				// 客户端加密秘钥
				byte clientID_len = buf.get();
				byte[] clientKey_byte = new byte[clientID_len];
				buf.get(clientKey_byte);
				String clientIDa = new String(clientKey_byte, XmlFieldReader.charset);
				// 是否服务器需要加密
				char isencode = (char) buf.get();
				byte isencodebyte = (byte) isencode;
				app.getSession().getUserInfo().setEncrypt(isencodebyte == 0x31);

				// The client key field is Base64 text. Decrypted with the MD5 key from makeToken,
				// it holds a short-length client key and a short-length account id.
				byte[] token_byte = Base64.decode(clientIDa, Base64.DEFAULT);

				ByteBuffer newBuf = ByteBuffer.wrap(CipherUtil.decrypt(token_byte, key));

				newBuf.order(ByteOrder.LITTLE_ENDIAN);

				byte[] nb = new byte[newBuf.getShort()];
				// 解析加密秘钥
				newBuf.get(nb);
				app.getSession().getUserInfo().setClientKey(nb);
				// 账户id
				byte[] nb1 = new byte[newBuf.getShort()];

				newBuf.get(nb1);
				app.getSession().getUserInfo().setAccountId(new String(nb1, XmlFieldReader.charset));

			}
		} catch (Exception e) {
			e.printStackTrace();
			loginResponse.put("result", false);
			loginResponse.put("message", "服务器返回数据失败");
		}
		return loginResponse;
	}

	/**
	 * Returns null for a null response. Otherwise the first REP status from parseResultStatus is
	 * the base map; only on success are session keys, the encryption flag and the client key
	 * updated and the last-login fields added.
	 */
	public HashMap<String, Object> parseLoginXml(Element response) {
		if (response == null) {
			return null;
		}
		HashMap<String, Object> loginResponse = new HashMap<String, Object>();
		NodeList nodeList1 = response.getElementsByTagName("REP");
		Element rep = (Element) nodeList1.item(0);
		loginResponse = fieldReader.parseResultStatus(rep);
		if ((Boolean) loginResponse.get("result")) {
			if (app.getSession().isLoggedIn()) {
				new ForceLogout(context).logout();
			}
			try {

				app.getSession().getUserInfo().setServerKey(fieldReader.getChildText(rep, "SRV_KEY")
						.getBytes(XmlFieldReader.charset));// 服务端标识
				app.getSession().getUserInfo().setSid(fieldReader.getChildText(rep, "SRV_KEY"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Encryption is on only when IS_ENCRYPT equals "1".
			app.getSession().getUserInfo().setEncrypt(
					fieldReader.getChildText(rep, "IS_ENCRYPT").equals("1")); // 是否加密
			// 获取客户端的clientkey
			try {
				String seckey = fieldReader.getChildText(rep, "CLT_KEY");
				// CLT_KEY is decoded like the binary reply's client key field, a short-length
				// client key and then a short-length account id, using the key field from
				// makeToken; any failure returns result false.
				ByteBuffer newBuf = ByteBuffer.wrap(CipherUtil.decrypt(Base64.decode(seckey, Base64.DEFAULT), key));
				newBuf.order(ByteOrder.LITTLE_ENDIAN);

				byte[] bytekey = new byte[newBuf.getShort()];
				// 解析加密秘钥
				newBuf.get(bytekey);

				app.getSession().getUserInfo().setClientKey(bytekey);
				// 登录账号
				byte[] companyNo = new byte[newBuf.getShort()];

				newBuf.get(companyNo);
				app.getSession().getUserInfo().setAccountId(new String(companyNo, XmlFieldReader.charset));
			} catch (Exception e) {
				e.printStackTrace();
				loginResponse.put("result", false);
				loginResponse.put("message", "服务器返回数据失败");
				return loginResponse;
			}

			String ip = fieldReader.getChildText(rep, "LAST_IP");
			String time;
			// LAST_TIME is either the first-login literal, kept as is, or a number passed through
			// Long.parseLong to formatTime.
			if (fieldReader.getChildText(rep, "LAST_TIME").equals("首次登录")) {
				time = "首次登录";
			} else {
				time = fieldReader.formatTime(Long.parseLong(fieldReader.getChildText(
						rep, "LAST_TIME")));
			}
			String module = fieldReader.getChildText(rep, "LAST_MODULE");
			if (module.equals("P")) {
				module = "PC端";
			} else if (module.equals("M")) {
				module = "手机端";
			} else {
				module = "首次登录";
			}
			Boolean init = false;
			// 是否强制修改密码
			String inittype = fieldReader.getChildText(rep, "CHG_PWD");
			if (inittype.equals("1")) {
				init = true;
			}
			loginResponse.put("forcechangepw", init);
			loginResponse.put("ip", ip);
			loginResponse.put("module", module);
			loginResponse.put("time", time);
		}
		return loginResponse;
	}

	/**
	 * Sends the phone number and the TokenProvider token to the base URL plus /reqcode;
	 * parseSmsRequest reads the reply, and its ssid feeds buildSmsVerifyRequest.
	 */
	public Element buildSmsCodeRequest(String phonenumber) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		fieldArrayList.put("phonenumber", phonenumber);
		app.getMarketData();
		TokenProvider tp = new TokenProvider(context);
		fieldArrayList.put("tokenb", tp.getToken());
		StringBuffer url = getBaseUrl().append("/reqcode");

		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.messagerequest);
		return requester.postXml(xml, url.toString());
	}

	/**
	 * 获取服务地址
	 * 
	 * @return StringBuffer
	 */
	private StringBuffer getBaseUrl() {
		// Uses the last spec group of rank 2 and the first coupon code of its first item, and
		// returns null when no group has rank 2. A new StringBuffer is built on each call, so
		// callers may append a path to it.
		StringBuffer url = null;
		List<SpecGroup> specList = app.getMarketData().getContent().getSpecGroups();
		for (SpecGroup i : specList) {
			if (i.getRank() == 2) {
				List<SpecItem> specItems = i.getSpecItems();
				List<CouponInfo> cis = specItems.get(0).getItems();
				url = new StringBuffer(cis.get(0).getCouponCode());
			}
		}
		return url;
	}

	/**
	 * RCOD "0" means success and adds SSID; any other code gives result false with DESC as the
	 * message. A null response returns null instead of a map.
	 */
	public HashMap<String, Object> parseSmsRequest(Element response) {
		if (response == null) {
			return null;
		}
		NodeList nodeList1 = response.getElementsByTagName("REP");
		Element rep = (Element) nodeList1.item(0);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String code = fieldReader.getChildText(rep, "RCOD");
		map.put("result", true);
		map.put("code", code);
		map.put("message", fieldReader.getChildText(rep, "DESC"));
		if (!(code.equals("0"))) {
			map.put("result", false);
		} else {
			map.put("ssid", fieldReader.getChildText(rep, "SSID"));
		}
		return map;
	}

	/**
	 * ssid comes from parseSmsRequest and code from the user; both are posted to the base URL plus
	 * /verifycode.
	 */
	public Element buildSmsVerifyRequest(String ssid, String code) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();

		fieldArrayList.put("ssid", ssid);
		fieldArrayList.put("code", code);
		StringBuffer url = getBaseUrl().append("/verifycode");
		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.messageverify);

		return requester.postXml(xml, url.toString());
	}

	/**
	 * On RCOD "0", the TKNB element is passed to TokenProvider.saveToken; the tokenb field of the
	 * other requests here comes from TokenProvider.getToken.
	 */
	public HashMap<String, Object> parseSmsVerify(Element response) {
		if (response == null) {
			return null;
		}
		NodeList nodeList1 = response.getElementsByTagName("REP");
		Element rep = (Element) nodeList1.item(0);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String code = fieldReader.getChildText(rep, "RCOD");
		map.put("result", true);
		map.put("code", code);
		map.put("message", fieldReader.getChildText(rep, "DESC"));
		if (!(code.equals("0"))) {
			map.put("result", false);
		} else {
			// 返回token并存储
			NodeList tknbList = rep.getElementsByTagName("TKNB");
			Element tknb = (Element) tknbList.item(0);
			TokenProvider tp = new TokenProvider(context);
			tp.saveToken(tknb);
		}
		return map;
	}

	/**
	 * Sums the array lengths; for example, arrays of 3, 6 and 16 bytes give 25.
	 */
	public int totalLength(byte[][] datalist) {
		int datalenth = 0;
		for (int i = 0; i < datalist.length; i++) {
			datalenth += datalist[i].length;
		}
		return datalenth;
	}

	/**
	 * Sends jyscode and the stored token to baseUrl with the memberpermission template;
	 * parseMembers reads the reply.
	 */
	public Element buildPermissionRequest(int jyscode, String baseUrl) {

		Map<String, String> fieldArrayList = new HashMap<String, String>();
		fieldArrayList.put("jyscode", String.valueOf(jyscode));
		app.getMarketData();
		TokenProvider tp = new TokenProvider(context);
		fieldArrayList.put("tokenb", tp.getToken());

		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.memberpermission);

		return requester.postXml(xml, baseUrl);
	}

	/**
	 * Status is CODE under the first MEMBERS element. On "0", each MEMBER whose T_A equals "1"
	 * adds its M_C to the list. "resource" is put on both paths and is empty on failure; the
	 * failure message appends the CODE text.
	 */
	public HashMap<String, Object> parseMembers(Element response) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (response == null) {
			map.put("result", false);
			map.put("message", "服务器返回数据失败");
		} else {
			List<String> macc = new ArrayList<String>();

			map.put("result", true);
			NodeList nodeList1 = response.getElementsByTagName("MEMBERS");
			Element rep = (Element) nodeList1.item(0);
			String codes = new XmlFieldReader(context).getChildText(rep, "CODE");
			if (codes.equals("0")) {
				NodeList nodeList = response.getElementsByTagName("MEMBERS");
				int len = ((Element) nodeList.item(0)).getElementsByTagName("MEMBER").getLength();

				for (int i = 0; i < len; i++) {
					Element member = (Element) ((Element) response.getElementsByTagName("MEMBERS").item(0))
							.getElementsByTagName("MEMBER").item(i);
					String mc = new XmlFieldReader(context).getChildText(member, "M_C");
					String ta = new XmlFieldReader(context).getChildText(member, "T_A");
					if (ta.equals("1")) {
						macc.add(mc);
					}
				}

			} else {
				map.put("result", false);
				map.put("message", "服务器返回数据失败" + new XmlFieldReader(context).getChildText(rep, "CODE"));
			}
			map.put("resource", macc);
		}

		return map;
	}

	/**
	 * Open and reopen requests differ only in their template; both carry only tokenb and are
	 * posted to the given baseUrl.
	 */
	public Element buildOpenAccountRequest(String baseUrl) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		TokenProvider tp = new TokenProvider(context);

		fieldArrayList.put("tokenb", tp.getToken());
		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.openaccount);
		return requester.postXml(xml, baseUrl);
	}

	public Element buildReopenAccountRequest(String baseUrl) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		TokenProvider tp = new TokenProvider(context);

		fieldArrayList.put("tokenb", tp.getToken());
		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.reopenaccount);
		return requester.postXml(xml, baseUrl);
	}

	/**
	 * RCD "0" means success and fills id, tpwd and ppwd from the first INFO element; otherwise
	 * result is false with DESC as the message.
	 */
	public HashMap<String, Object> parseAccountInfo(Element response) {
		if (response == null) {
			return null;
		}
		NodeList nodeList1 = response.getElementsByTagName("REP");
		Element rep = (Element) nodeList1.item(0);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String code = fieldReader.getChildText(rep, "RCD");
		map.put("result", true);
		map.put("code", code);
		map.put("message", fieldReader.getChildText(rep, "DESC"));
		if (!(code.equals("0"))) {
			map.put("result", false);
		} else {
			// 开户信息
			NodeList infoList = rep.getElementsByTagName("INFO");
			Element info = (Element) infoList.item(0);
			map.put("id", fieldReader.getChildText(info, "ACCN"));
			map.put("tpwd", fieldReader.getChildText(info, "TPWD"));
			map.put("ppwd", fieldReader.getChildText(info, "PPWD"));
		}
		return map;
	}

	/**
	 * Posts to AppConfig.openAccountUrl and, only if that call throws, rebuilds the same request
	 * and posts it to openAccountBackupUrl; an exception there reaches the caller.
	 */
	public Element buildQueryOpenAccountRequest() {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		TokenProvider tp = new TokenProvider(context);

		fieldArrayList.put("tokenb", tp.getToken());
		getBaseUrl().append("/reqcode");
		Element element = null;
		try {
			byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.queryopenaccount);
			element = requester.postXml(xml, AppConfig.openAccountUrl);
		} catch (Exception e) {
			e.printStackTrace();
			byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.queryopenaccount);
			element = requester.postXml(xml, AppConfig.openAccountBackupUrl);
		}
		
		return element;
	}

	/**
	 * Status is CODE under the first RESP. On "0", each SERVICE under the first SERVICES becomes a
	 * map of JYSCODE, ENVCODE and URL, and the list replaces the session services. The returned
	 * map holds only result, plus MSG as message on failure.
	 */
	public HashMap<String, Object> parseServices(Element response) {

		HashMap<String, Object> map = new HashMap<String, Object>();
		if (response == null) {
			map.put("result", false);
			map.put("message", "服务器返回数据失败");
		} else {
			NodeList nodeList1 = response.getElementsByTagName("RESP");
			Element rep = (Element) nodeList1.item(0);
			String status = fieldReader.getChildText(rep, "CODE");
			if (!status.equals("0")) {
				map.put("result", false);
				map.put("message", fieldReader.getChildText(rep, "MSG"));
			} else {
				List<String> macc = new ArrayList<String>();

				map.put("result", true);
				NodeList info = response.getElementsByTagName("SERVICES");
				int len = ((Element) info.item(0)).getElementsByTagName("SERVICE").getLength();
				List<HashMap<String, String>> resources = new ArrayList<HashMap<String, String>>();
				for (int i = 0; i < len; i++) {
					HashMap<String, String> resource = new HashMap<String, String>();
					Element member = (Element) ((Element) response.getElementsByTagName("SERVICES").item(0))
							.getElementsByTagName("SERVICE").item(i);
					String JYSCODE = new XmlFieldReader(context).getChildText(member, "JYSCODE");
					String ENVCODE = new XmlFieldReader(context).getChildText(member, "ENVCODE");
					String URL = new XmlFieldReader(context).getChildText(member, "URL");
					resource.put("JYSCODE", JYSCODE);
					resource.put("ENVCODE", ENVCODE);
					resource.put("URL", URL);
					resources.add(resource);
				}
				app.getSession()
						.setServices(resources);
			}
		}
		return map;
	}

	/**
	 * Posts an empty field map with the version template to baseUrl; login passes the order-1 URL.
	 */
	public Element buildVersionRequest(String baseUrl) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.version);
		return requester.postXml(xml, baseUrl);
	}

	/**
	 * On retcode "0" the session version is chosen. VERSION alone is used when VERSION2 is missing
	 * or blank; otherwise VERSION2 when the app version is at least VERSION2, VERSION when it is
	 * at most VERSION, and the app version itself in between. With VERSION 1.5 and VERSION2 2.0,
	 * app versions 2.1, 1.2 and 1.8 give "2.0", "1.5" and "1.8"; makeToken then compares this
	 * value with 1.5.
	 */
	public HashMap<String, Object> parseVersion(Element response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (response == null) {
			map.put("result", false);
			map.put("message", "服务器返回数据失败");
		} else {
			NodeList nodeList1 = response.getElementsByTagName("REP");
			Element rep = (Element) nodeList1.item(0);
			String rcode = rep.getAttribute("retcode");
			if (!rcode.equals("0")) {
				map.put("result", false);
				map.put("message", rep.getAttribute("message"));
			} else {
				map.put("result", true);
				String newestVersion = new XmlFieldReader(context).getChildText(rep, "VERSION");
				if (rep.getElementsByTagName("VERSION2").item(0) == null
						|| "".equals(new XmlFieldReader(context).getChildText(rep, "VERSION2"))) {
					app.getSession().getUserInfo().setVersion(newestVersion);
				} else {
					String newestVersion2 = new XmlFieldReader(context).getChildText(rep, "VERSION2");
					if (AppConfig.appVersion >= Double.valueOf(newestVersion2)) {
						app.getSession().getUserInfo().setVersion(newestVersion2);
					} else if (AppConfig.appVersion <= Double.valueOf(newestVersion)) {
						app.getSession().getUserInfo().setVersion(newestVersion);
					} else if (AppConfig.appVersion > Double.valueOf(newestVersion)
							&& AppConfig.appVersion < Double.valueOf(newestVersion2)) {
						app.getSession().getUserInfo().setVersion(String.valueOf(AppConfig.appVersion));
					}
				}
			}
		}
		return map;
	}

	/**
	 * First step of password recovery: parseForgetCode returns ssid and pn on RCD "0", and that
	 * ssid goes with the new password and code into buildForgetResetRequest.
	 */
	public Element buildForgetCodeRequest(String accn, String platformid, String envirid, String baseUrl) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		TokenProvider tp = new TokenProvider(context);
		fieldArrayList.put("tokenb", tp.getToken());
		fieldArrayList.put("accn", accn);
		fieldArrayList.put("platformid", platformid);
		fieldArrayList.put("envirid", envirid);
		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.forgetpasswordcode);
		return requester.postXml(xml, baseUrl);
	}

	public HashMap<String, Object> parseForgetCode(Element response) {
		if (response == null) {
			return null;
		}
		NodeList nodeList1 = response.getElementsByTagName("REP");
		Element rep = (Element) nodeList1.item(0);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String code = fieldReader.getChildText(rep, "RCD");
		map.put("result", true);
		map.put("code", code);
		map.put("message", fieldReader.getChildText(rep, "DESC"));
		if (!(code.equals("0"))) {
			map.put("result", false);
		} else {
			map.put("ssid", fieldReader.getChildText(rep, "SSID"));
			map.put("pn", fieldReader.getChildText(rep, "PN"));
		}
		return map;
	}

	public Element buildForgetResetRequest(String ssid, String pwd, String code, String baseUrl) {
		Map<String, String> fieldArrayList = new HashMap<String, String>();
		TokenProvider tp = new TokenProvider(context);
		fieldArrayList.put("tokenb", tp.getToken());
		fieldArrayList.put("ssid", ssid);
		fieldArrayList.put("pwd", pwd);
		fieldArrayList.put("code", code);
		byte[] xml = fieldReader.buildRequest(fieldArrayList, R.raw.forgetpasswordreset);
		return requester.postXml(xml, baseUrl);
	}

	/**
	 * Only RCD and DESC are read; no session state changes here.
	 */
	public HashMap<String, Object> parseForgetReset(Element response) {
		if (response == null) {
			return null;
		}
		NodeList nodeList1 = response.getElementsByTagName("REP");
		Element rep = (Element) nodeList1.item(0);
		HashMap<String, Object> map = new HashMap<String, Object>();
		String code = fieldReader.getChildText(rep, "RCD");
		map.put("result", true);
		map.put("code", code);
		map.put("message", fieldReader.getChildText(rep, "DESC"));
		if (!(code.equals("0"))) {
			map.put("result", false);
		}
		return map;
	}
}
