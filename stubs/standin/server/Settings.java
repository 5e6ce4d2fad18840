/*
 * Stand-in settings (not app code): where the local stand-in servers listen, all on 127.0.0.1, and
 * the app keys the stand-in directory server knows. The manifest's HTJY_CONTENTSERVER_URL_1/_2 point
 * at the two directory ports; every other address reaches the app through the directory's replies.
 */
package standin.server;

public final class Settings {

	public static final String HOST = "127.0.0.1";

	/** The first and second directory server (manifest HTJY_CONTENTSERVER_URL_1 and _2), path /content. */
	public static final int DIRECTORY_PORT = 18801;
	public static final int DIRECTORY_PORT_2 = 18802;

	/** User centre, telemetry, contest statistics, SMS code, news, HT and NY trade, community: one server, routed by path. */
	public static final int SERVICE_PORT = 18803;

	/** The binary quote front-end of zone 1. */
	public static final int QUOTE_PORT = 18804;

	/** The MQTT broker (Debian's mosquitto). */
	public static final int MQTT_PORT = 18883;

	/** The app keys the directory server answers (manifest HTJY_APP_KEY); any other key is refused. */
	static final String[] APP_KEYS = { "htjy-local" };

	/** The NY trade server's accounts: user id, password, initial funds, phone (forgotten password), phone password. */
	static final String[][] TRADE_USERS = { { "100001", "111111", "1000000", "13800000001", "111111" },
			{ "100100000000002", "222222", "500000", "13800000002", "222222" } };

	/** The code the stand-in trade server's captcha pictures show (the walks type it, as a user reads it). */
	public static final String CAPTCHA_CODE = "2468";

	/**
	 * The HT trade server's accounts: login id, password, initial funds, account id, member id,
	 * bank balance, funds password, phone password.
	 */
	static final String[][] HT_USERS = { { "200001", "222222", "10000000", "200001", "9001", "500000", "333333", "444444" },
			{ "200003", "222222", "1000000", "200003", "9001", "500000", "333333", "444444" } };
	/** The funds of an account opened by SMS code (开户): the 十万模拟资金 the 开户 screens promise. */
	static final String HT_OPENED_FUNDS = "100000";
	/** A second HT account (the same fields), to switch accounts. */
	static final String[][] HT_MORE_USERS = { { "200002", "262626", "1000000", "200002", "9001", "200000", "363636", "464646" } };

	/** The bank of the HT accounts: id, name, account number. */
	static final String[] HT_BANK = { "001", "本地银行", "6222000000000001" };

	/** The HT server's versions (reply VERSION, VERSION2), whether it encrypts frames, its trade state. */
	static final String HT_VERSION = "1.3";
	static final String HT_VERSION2 = "2.0";
	static final boolean HT_ENCRYPT = true;
	static final int HT_TRADE_STATE = 2;
	/** The trade state the HT heartbeat reports: the stand-in's market trades all day (the app's 5, 交易中). */
	static final int HT_TRADING_STATE = 5;

	/** The community's members: login id (the HT account's user-centre id), nickname. */
	static final String[][] COMMUNITY_USERS = { { "200001", "本地交易员" }, { "100001", "本地会员" } };

	/** The community's articles at the start, oldest first: author's login id, title, body. */
	static final String[][] COMMUNITY_ARTICLES = { { "100001", "白银早评", "白银昨日小幅收涨，今日关注上方阻力。" },
			{ "100001", "原油周报", "本周原油震荡偏强，库存数据是下周看点。" }, { "100001", "交易心得", "控制仓位，设好止损，顺势而为。" } };
	/** The user centre's (慧通号) accounts: id (a community login id), phone, password, nickname, bound HT trade account. */
	static final String[][] USER_CENTRE_ACCOUNTS = { { "200001", "13800000001", "123456", "本地交易员", "200001" } };

	/** The exchange the known app keys belong to: code sent back as EXCHANGECODE, and its number. */
	static final String EXCHANGE_CODE = "HTJY";
	static final int EXCHANGE_NO = 1;

	/** The quote market of the exchange (reply 34's market id = the directory's EXCHANGE CODE). */
	static final int MARKET_ID = 1;

	/** The trade environment (reply 34's environment id = the directory's ENV NO). */
	static final int ENV_ID = 1;

	static String url(int port, String path) {
		return "http://" + HOST + ":" + port + path;
	}

	static boolean knownAppKey(String key) {
		for (String known : APP_KEYS) {
			if (known.equals(key)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The bank of the NY trade accounts (银期转账): id, name, account number, each account's bank
	 * balance at start, its funds password at start.
	 */
	static final String[] TRADE_BANK = { "002", "本地银行", "6222000000000002", "500000", "666666" };

	/** The NY trade server's notices (公告): title, text. */
	static final String[][] TRADE_NOTICES = { { "交易时间调整通知", "自下周一起，夜盘交易时间调整为21:00至次日02:30。" },
			{ "关于风险提示的公告", "市场波动加大，请投资者控制仓位，注意风险。" } };

	private Settings() {
	}
}
