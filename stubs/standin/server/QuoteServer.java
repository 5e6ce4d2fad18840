/*
 * Stand-in (not app code) for the binary quote front-end (zone QuoteServer.ZONE), at
 * Settings.QUOTE_PORT, path /quote: big-endian messages posted as Content-Type "binary", in the
 * layouts that data/ProtocolRequest, data/CommodityCodec, data/WelcomeDialog and data/PriceCodec
 * write and read. 0x01 opens a session (its id is the "protocol" the app then sends as merchant id),
 * 0x0F logs the session in (AES/ECB key exchange, the member's password checked) and hands it a
 * 16-byte key; every other request carries both, else it gets status 2003. Served: 34 market info,
 * 35 commodities, 36 trade time, 11 cycles, 24 cycle keys, 0x25 all prices, 0x26 one commodity's order book and
 * ticks, 26 time share, 32 time line, 30 K-lines, 33 the recent K-lines of a cycle. The market
 * is a few commodities whose price the server moves itself, one step a second, keeping minute
 * bars from which it answers.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class QuoteServer implements StandInServers.Answer {

	/** The zone (rank-1 item order of the directory reply) this front-end serves. */
	static final int ZONE = 1;

	/** The member account the app logs in with: its terminal, app, member id and password. */
	private static final String MEMBER = "memberAndroid";
	private static final String PASSWORD = "123456";

	/** Cycles (reply 11): period byte, name, minutes. */
	private static final Object[][] CYCLES = { { 1, "1分钟", 1 }, { 2, "5分钟", 5 }, { 3, "15分钟", 15 },
			{ 4, "30分钟", 30 }, { 5, "60分钟", 60 }, { 6, "日线", 1440 } };

	private static final int MINUTE = 60 * 1000;
	private static final int OPEN_MINUTE = 0;
	private static final int CLOSE_MINUTE = 24 * 60;

	/** Sessions: id → login key (null until logged in). */
	private final Map<String, byte[]> sessions = new ConcurrentHashMap<String, byte[]>();
	private final Map<Integer, String> cycleKeys = new ConcurrentHashMap<Integer, String>();
	private final SecureRandom random = new SecureRandom();
	private final List<Commodity> market = new ArrayList<Commodity>();
	private final long createTime = System.currentTimeMillis();

	QuoteServer() {
		market.add(new Commodity(1, "1001", "白银", 1000, 560000));
		market.add(new Commodity(2, "1002", "铜", 5, 6800000));
		market.add(new Commodity(3, "1003", "原油", 100, 48000));
		for (Object[] cycle : CYCLES) {
			byte[] key = new byte[16];
			random.nextBytes(key);
			cycleKeys.put((Integer) cycle[0], Base64.getEncoder().encodeToString(key));
		}
	}

	/** One commodity: prices in hundredths, minute bars {open, high, low, close, volume} by minute. */
	private final class Commodity {
		final int no;
		final String code;
		final String name;
		final int lot;
		final int prevClose;
		final List<long[]> bars = new ArrayList<long[]>();
		final Random walk;
		long lastStep;

		Commodity(int no, String code, String name, int lot, int price) {
			this.no = no;
			this.code = code;
			this.name = name;
			this.lot = lot;
			this.walk = new Random(no);
			long now = System.currentTimeMillis();
			// Two days of history, one step a minute, then one step a second from now on.
			long start = now / MINUTE * MINUTE - 2L * 24 * 60 * MINUTE;
			int last = price;
			for (long t = start; t < now / MINUTE * MINUTE; t += MINUTE) {
				last = step(last, 4);
				bars.add(new long[] { t, last, last, last, last, 1 + walk.nextInt(50) });
			}
			this.prevClose = (int) bars.get(bars.size() - 1 - minutesToday(now))[4];
			this.lastStep = now;
		}

		int step(int price, int scale) {
			return Math.max(1, price + (int) Math.round(walk.nextGaussian() * price / 10000.0 * scale));
		}

		/** Moves the price one step for every second since the last request. */
		synchronized void advance(long now) {
			long steps = Math.min((now - lastStep) / 1000, 3600);
			for (long i = 1; i <= steps; i++) {
				long t = lastStep + i * 1000;
				long minute = t / MINUTE * MINUTE;
				long[] bar = bars.get(bars.size() - 1);
				int price = step((int) bar[4], 1);
				if (bar[0] != minute) {
					bars.add(new long[] { minute, price, price, price, price, 0 });
					bar = bars.get(bars.size() - 1);
				}
				bar[2] = Math.max(bar[2], price);
				bar[3] = Math.min(bar[3], price);
				bar[4] = price;
				bar[5] += 1 + walk.nextInt(5);
			}
			lastStep += steps * 1000;
		}

		synchronized List<long[]> today() {
			List<long[]> all = bars;
			return new ArrayList<long[]>(all.subList(all.size() - 1 - minutesToday(lastStep), all.size()));
		}

		/** Bars of a cycle, oldest first: minute bars merged by cycle length. */
		synchronized List<long[]> cycleBars(int minutes) {
			List<long[]> result = new ArrayList<long[]>();
			for (long[] bar : bars) {
				long start = minutes >= 1440 ? dayStart(bar[0]) : bar[0] / (minutes * (long) MINUTE) * minutes * MINUTE;
				long[] last = result.isEmpty() ? null : result.get(result.size() - 1);
				if (last == null || last[0] != start) {
					result.add(new long[] { start, bar[1], bar[2], bar[3], bar[4], bar[5] });
				} else {
					last[2] = Math.max(last[2], bar[2]);
					last[3] = Math.min(last[3], bar[3]);
					last[4] = bar[4];
					last[5] += bar[5];
				}
			}
			return result;
		}
	}

	@Override
	public byte[] answer(URI uri, byte[] body) throws Exception {
		if (!uri.getPath().startsWith("/quote") || body.length == 0) {
			return null;
		}
		int code = body[0] & 0xff;
		if (code == 0x01) {
			String session = UUID.randomUUID().toString().substring(0, 8);
			sessions.put(session, new byte[0]);
			Writer out = new Writer();
			out.b(0x01).str8("1.0").s(0).str16("ok").str8(session);
			return out.bytes();
		}
		ByteBuffer in = ByteBuffer.wrap(body);
		in.get();
		if (code == 0x0F) {
			return login(in);
		}
		if (code == 0x25 && body.length == 5) {
			// The bare price request (PriceCodec.getAllCommodityPriceSimple): no session header.
			Writer out = header(code, "", 0, "ok");
			prices(in, out);
			return out.bytes();
		}
		String session = str8(in);
		int groups = in.get();
		byte[] key = null;
		for (int i = 0; i < groups; i++) {
			bytes8(in);
			key = bytes8(in);
		}
		for (int i = in.get(); i > 0; i--) {
			bytes8(in);
		}
		byte[] known = sessions.get(session);
		if (known == null || known.length == 0 || !Arrays.equals(known, key)) {
			return header(code, session, 2003, "会话已失效，请重新登录").bytes();
		}
		Writer out = header(code, session, 0, "ok");
		switch (code) {
		case 34:
			out.s(1).s(Settings.MARKET_ID).str8("本地交易中心").s(1);
			// id, main environment, name (none: the app adds a named environment's name to its
			// commodities' names), type (4: traded on an order book; the quote detail shows its five
			// levels and ticks), sort order, state (0: open; the list editor leaves out environments
			// of another state), shown
			out.s(Settings.ENV_ID).s(0).str8("").b(4).b(1).b(0).b(1);
			break;
		case 35: {
			int layer = in.getShort();
			int env = in.getShort();
			if (layer != Settings.MARKET_ID || env != Settings.ENV_ID) {
				return header(code, session, 1, "没有这个交易环境").bytes();
			}
			out.s(layer).s(env).s(market.size());
			for (Commodity c : market) {
				out.s(c.no).str8(c.code).str8(c.name).b(0).i(2).b(c.no);
			}
			break;
		}
		case 36: {
			Calendar day = Calendar.getInstance();
			long start = dayStart(System.currentTimeMillis());
			out.s(day.get(Calendar.YEAR)).s(day.get(Calendar.MONTH) + 1).l(System.currentTimeMillis())
					.l(start + OPEN_MINUTE * (long) MINUTE).l(start + CLOSE_MINUTE * (long) MINUTE - 1).l(createTime);
			break;
		}
		case 11:
			out.b(CYCLES.length);
			for (Object[] cycle : CYCLES) {
				out.b((Integer) cycle[0]).str8((String) cycle[1]).str8(String.valueOf(cycle[2]));
			}
			break;
		case 24:
			out.b(CYCLES.length);
			for (Object[] cycle : CYCLES) {
				out.str8(String.format("K%02d", cycle[0])).str8(cycleKeys.get(cycle[0]));
			}
			break;
		case 0x25:
			prices(in, out);
			break;
		case 0x26: {
			in.getShort();
			in.getShort();
			Commodity c = find(in.getShort());
			if (c == null) {
				return header(code, session, 1, "没有这个商品").bytes();
			}
			// record type 4 (the order-book tail follows the price block), price base, precision
			out.s(Settings.MARKET_ID).s(Settings.ENV_ID).s(c.no).b(4).i(c.prevClose).b(2);
			List<long[]> bars = c.today();
			List<long[]> last = bars.subList(Math.max(0, bars.size() - 20), bars.size());
			out.s(last.size());
			long previous = c.prevClose;
			for (long[] bar : last) {
				// The app scales a tick's volume like a price: (prevClose + value) / 100.
				// a tick's price is a whole number of price units (the app reads an int)
				out.i((int) (bar[4] / 100)).l(bar[0]).x((int) bar[5] * 100 - c.prevClose).i(bar[4] >= previous ? 1 : 2).b(0);
				previous = bar[4];
			}
			priceBlock(out, c, true);
			break;
		}
		case 26:
		case 32: {
			int a = in.getShort();
			int b = in.getShort();
			int no = in.getShort();
			Commodity c = find(no);
			if (c == null) {
				return header(code, session, 1, "没有这个商品").bytes();
			}
			timeShare(out, c, code == 26);
			break;
		}
		case 30: {
			in.getShort();
			in.getShort();
			Commodity c = find(in.getShort());
			int cycle = in.getShort();
			in.getLong();
			in.get();
			int count = in.getInt();
			Integer minutes = null;
			for (Object[] row : CYCLES) {
				if ((Integer) row[0] == cycle) {
					minutes = (Integer) row[2];
				}
			}
			if (c == null || minutes == null) {
				return header(code, session, 1, "没有这个商品或周期").bytes();
			}
			kLines(out, c, cycle, minutes, count);
			break;
		}
		case 33: {
			// [short env type][short env][short commodity][short cycle][byte]: the recent bars of a
			// cycle, then the count of zipped history archives (none here)
			in.getShort();
			in.getShort();
			Commodity c = find(in.getShort());
			int cycle = in.getShort();
			Integer minutes = null;
			for (Object[] row : CYCLES) {
				if ((Integer) row[0] == cycle) {
					minutes = (Integer) row[2];
				}
			}
			if (c == null || minutes == null) {
				return header(code, session, 1, "没有这个商品或周期").bytes();
			}
			kLines(out, c, cycle, minutes, 300);
			out.b(0);
			break;
		}
		default:
			return header(code, session, 1, "不支持的请求：" + code).bytes();
		}
		return out.bytes();
	}

	/** 0x0F: [len+session][1][len+key][len+code][len+AES(key, code)][int+AES(key, login info)]. */
	private byte[] login(ByteBuffer in) throws Exception {
		String session = str8(in);
		in.get();
		byte[] key = bytes8(in);
		byte[] loginCode = bytes8(in);
		byte[] check = bytes8(in);
		byte[] info = new byte[in.getInt()];
		in.get(info);
		if (!sessions.containsKey(session)) {
			return header(0x0F, session, 2003, "会话不存在").bytes();
		}
		ByteBuffer login = ByteBuffer.wrap(aes(Cipher.DECRYPT_MODE, key, info));
		byte[][] fields = new byte[4][];
		for (int i = 0; i < 4; i++) {
			fields[i] = new byte[login.getInt()];
			login.get(fields[i]);
		}
		byte[] password = MessageDigest.getInstance("MD5").digest(PASSWORD.getBytes("UTF-8"));
		if (!Arrays.equals(aes(Cipher.DECRYPT_MODE, key, check), loginCode)
				|| !MEMBER.equals(new String(fields[3], "UTF-8")) || !Arrays.equals(password, fields[2])) {
			return header(0x0F, session, 1, "登录失败").bytes();
		}
		byte[] sessionKey = new byte[16];
		random.nextBytes(sessionKey);
		sessions.put(session, sessionKey);
		Writer out = header(0x0F, session, 0, "ok");
		out.raw(sessionKey);
		return out.bytes();
	}

	/** 0x25 after the header: [short group][short env] → every commodity's price block. */
	private void prices(ByteBuffer in, Writer out) throws Exception {
		int group = in.getShort();
		int env = in.getShort();
		out.s(group).s(env).b(0);
		if (group != Settings.MARKET_ID || env != Settings.ENV_ID) {
			out.s(0);
			return;
		}
		out.s(market.size());
		for (Commodity c : market) {
			out.s(c.no).b(2).i(c.prevClose).b(2);
			priceBlock(out, c, false);
		}
	}

	/**
	 * [short 1][int lot][8 prices relative to prevClose][long time][int code][int no][int state]:
	 * state 0, or with book state 1 and the order-book tail of a type-4 record.
	 */
	private void priceBlock(Writer out, Commodity c, boolean book) throws Exception {
		c.advance(System.currentTimeMillis());
		List<long[]> today = c.today();
		long open = today.get(0)[1], high = open, low = open, close = today.get(today.size() - 1)[4];
		for (long[] bar : today) {
			high = Math.max(high, bar[2]);
			low = Math.min(low, bar[3]);
		}
		int base = c.prevClose;
		out.s(1).i(c.lot).x(0).x((int) (high - base)).x((int) (low - base)).x((int) (close - base)).x((int) (open - base))
				.x(0).x(base / 10).x(-base / 10).l(c.lastStep).i(Integer.parseInt(c.code)).i(c.no).i(book ? 1 : 0);
		if (book) {
			// precision, ratio (a float), trade mode, sequence, order count, depth, market status,
			// time, amount; then the five levels a side around the last price (valid: the bids
			// below it, invalid: the asks above), each its price, volume and count, the volume
			// shrinking away from the price
			long volume = today.get(today.size() - 1)[5];
			int tick = Math.max(1, base / 2000);
			out.x(2).i(Float.floatToIntBits(1f)).i(0).i(0).i(10).i(5).i(0).i((int) (c.lastStep / 1000)).i(0).s(1).i(c.no);
			for (int side = -1; side <= 1; side += 2) {
				out.b(5);
				for (int level = 1; level <= 5; level++) {
					out.x((int) (close - base) + side * level * tick).i((int) (volume / level + 1)).i(0);
				}
			}
		}
	}

	/**
	 * The time-share summary of today; 26 adds the addresses of the zipped earlier time-line
	 * archives that ZipTimeLineTask downloads (none here). Prices relative to a base in whole units.
	 */
	private void timeShare(Writer out, Commodity c, boolean labels) throws Exception {
		c.advance(System.currentTimeMillis());
		List<long[]> today = c.today();
		int base = c.prevClose / 100;
		long volume = 0, amount = 0, high = 0;
		for (long[] bar : today) {
			volume += bar[5];
			amount += bar[5] * bar[4];
			high = Math.max(high, bar[2]);
		}
		long last = today.get(today.size() - 1)[4];
		long average = volume == 0 ? last : amount / volume;
		Calendar now = Calendar.getInstance();
		out.s(hhmm(dayStart(c.lastStep) + OPEN_MINUTE * (long) MINUTE)).s(hhmm(dayStart(c.lastStep) + (CLOSE_MINUTE - 1) * (long) MINUTE)).s((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH))
				.i(base).b(2).s(hhmm(c.lastStep)).x((int) (last - base * 100)).x((int) (average - base * 100))
				.x((int) (high - base * 100)).l(volume).x(0).l(today.get(today.size() - 1)[5]).x(0).i(0).s(1);
		out.i(now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)).s(today.size());
		long sumVolume = 0, sumAmount = 0;
		for (int i = 0; i < today.size(); i++) {
			long[] bar = today.get(i);
			sumVolume += bar[5];
			sumAmount += bar[5] * bar[4];
			long avg = sumVolume == 0 ? bar[4] : sumAmount / sumVolume;
			out.s(hhmm(bar[0])).x((int) (bar[4] - base * 100)).x((int) (avg - base * 100)).i((int) bar[5]).i(i);
		}
		if (labels) {
			out.i(0);
		}
	}

	/**
	 * The latest count bars of a cycle, oldest first, under the commodity and cycle asked for;
	 * prices relative to a base in whole units.
	 */
	private void kLines(Writer out, Commodity c, int cycle, int minutes, int count) throws Exception {
		c.advance(System.currentTimeMillis());
		List<long[]> bars = c.cycleBars(minutes);
		List<long[]> last = bars.subList(Math.max(0, bars.size() - Math.max(count, 1)), bars.size());
		int base = c.prevClose / 100;
		out.s(0).s(last.size() - 1).s(c.no).i(base).b(2).s(cycle).i(last.size());
		for (long[] bar : last) {
			out.l(bar[0]).x((int) (bar[1] - base * 100)).x((int) (bar[2] - base * 100)).x((int) (bar[3] - base * 100))
					.x((int) (bar[4] - base * 100)).i((int) bar[5]).i((int) (bar[5] * bar[4] / 100));
		}
	}

	/** The commodities: code, name, lot. */
	List<String[]> commodities() {
		List<String[]> list = new ArrayList<String[]>();
		for (Commodity c : market) {
			list.add(new String[] { c.code, c.name, String.valueOf(c.lot) });
		}
		return list;
	}

	/** A commodity's last price, or null for an unknown code. */
	Double lastPrice(String code) {
		for (Commodity c : market) {
			if (c.code.equals(code)) {
				c.advance(System.currentTimeMillis());
				List<long[]> today = c.today();
				return today.get(today.size() - 1)[4] / 100.0;
			}
		}
		return null;
	}

	/** A commodity's price today: {high, low, last}; null for an unknown code. */
	double[] dayRange(String code) {
		for (Commodity c : market) {
			if (c.code.equals(code)) {
				c.advance(System.currentTimeMillis());
				double high = 0, low = Double.MAX_VALUE;
				List<long[]> today = c.today();
				for (long[] bar : today) {
					high = Math.max(high, bar[2] / 100.0);
					low = Math.min(low, bar[3] / 100.0);
				}
				return new double[] { high, low, today.get(today.size() - 1)[4] / 100.0 };
			}
		}
		return null;
	}

	/** The market now, for the news server's report: each commodity's last price and change. */
	/** The market's prices at the given time (the last price at or before it): name, price, change. */
	String marketSummary(long time) {
		StringBuilder text = new StringBuilder();
		for (Commodity c : market) {
			c.advance(System.currentTimeMillis());
			long last = c.bars.get(0)[4];
			synchronized (c) {
				for (long[] bar : c.bars) {
					last = bar[0] <= time ? bar[4] : last;
				}
			}
			text.append(String.format("%s%s %.2f（%+.2f%%）", text.length() == 0 ? "" : "；", c.name, last / 100.0,
					(last - c.prevClose) * 100.0 / c.prevClose));
		}
		return text.toString();
	}

	private Commodity find(int no) {
		for (Commodity c : market) {
			if (c.no == no) {
				return c;
			}
		}
		return null;
	}

	private static Writer header(int code, String session, int status, String message) throws Exception {
		return new Writer().b(code).str8(session).s(status).str16(message);
	}

	private static int minutesToday(long time) {
		return (int) ((time - dayStart(time)) / MINUTE);
	}

	private static long dayStart(long time) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time);
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	private static int hhmm(long time) {
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(time);
		return day.get(Calendar.HOUR_OF_DAY) * 100 + day.get(Calendar.MINUTE);
	}

	private static byte[] aes(int mode, byte[] key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"));
		return cipher.doFinal(data);
	}

	private static byte[] bytes8(ByteBuffer in) {
		byte[] value = new byte[in.get()];
		in.get(value);
		return value;
	}

	private static String str8(ByteBuffer in) throws Exception {
		return new String(bytes8(in), "UTF-8");
	}

	/** Big-endian writer with the length-prefixed strings and compact ints of the protocol. */
	private static final class Writer {
		private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		private final DataOutputStream out = new DataOutputStream(bytes);

		Writer b(int v) throws Exception { out.writeByte(v); return this; }
		Writer s(int v) throws Exception { out.writeShort(v); return this; }
		Writer i(int v) throws Exception { out.writeInt(v); return this; }
		Writer l(long v) throws Exception { out.writeLong(v); return this; }
		Writer raw(byte[] v) throws Exception { out.write(v); return this; }

		/** A compact int: a short, or 0x7fff and the int when it does not fit. */
		Writer x(int v) throws Exception {
			if (v >= Short.MIN_VALUE && v < Short.MAX_VALUE) {
				return s(v);
			}
			return s(Short.MAX_VALUE).i(v);
		}

		Writer str8(String v) throws Exception {
			byte[] data = v.getBytes("UTF-8");
			return b(data.length).raw(data);
		}

		Writer str16(String v) throws Exception {
			byte[] data = v.getBytes("UTF-8");
			return s(data.length).raw(data);
		}

		byte[] bytes() {
			return bytes.toByteArray();
		}
	}
}
