/*
 * Stand-in (not app code): starts the local replacements of the servers the app talks to, on
 * 127.0.0.1 at the ports of Settings: the directory server (two ports), the service server (user
 * centre's community login, telemetry, contest statistics, SMS code, news, NY and HT trade, community),
 * the binary quote front-end,
 * and Debian's mosquitto as the MQTT broker when nothing listens on its port yet. Plain HTTP with
 * com.sun.net.httpserver, which answers "Expect: 100-continue" and reads chunked bodies, as the
 * app's legacy Apache client sends them.
 */
package standin.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StandInServers {

	/** Answers one request: its URI and body; null answers 404. */
	interface Answer {
		byte[] answer(URI uri, byte[] body) throws Exception;

		/** The same with the request's headers, for a server that reads them (cookies). */
		default byte[] answer(URI uri, byte[] body, Headers headers) throws Exception {
			return answer(uri, body);
		}
	}

	/** Thrown by an answer to reply with this HTTP status and no body. */
	static final class Status extends Exception {
		final int code;
		/** The reply's plain text, or null for none. */
		final String text;

		Status(int code) {
			this(code, null);
		}

		Status(int code, String text) {
			super("HTTP " + code);
			this.code = code;
			this.text = text;
		}
	}

	private static boolean started;
	private static Process broker;

	/**
	 * Starts every stand-in once; returns when they listen. A port that already listens is left
	 * alone: a stand-in started by another process (or another class loader) serves it.
	 */
	public static synchronized void startAll() throws Exception {
		if (started) {
			return;
		}
		DirectoryServer directory = new DirectoryServer();
		serve(Settings.DIRECTORY_PORT, "application/xml", directory);
		serve(Settings.DIRECTORY_PORT_2, "application/xml", directory);
		QuoteServer quotes = new QuoteServer();
		ServiceServer service = new ServiceServer(directory, quotes);
		serve(Settings.SERVICE_PORT, "application/xml", service);
		serve(Settings.QUOTE_PORT, "binary", quotes);
		startBroker();
		service.listening.await(5, java.util.concurrent.TimeUnit.SECONDS);
		started = true;
	}

	public static void main(String[] args) throws Exception {
		startAll();
		System.out.println("stand-in servers listen on " + Settings.HOST + ": directory " + Settings.DIRECTORY_PORT
				+ "/" + Settings.DIRECTORY_PORT_2 + ", services " + Settings.SERVICE_PORT + ", quotes "
				+ Settings.QUOTE_PORT + ", MQTT " + Settings.MQTT_PORT);
		Thread.currentThread().join();
	}

	private static void serve(int port, final String contentType, final Answer answer) throws Exception {
		if (listens(port)) {
			return;
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(Settings.HOST, port), 50);
		server.createContext("/", exchange -> handle(exchange, contentType, answer));
		server.setExecutor(Executors.newCachedThreadPool(runnable -> {
			Thread thread = new Thread(runnable, "stand-in " + port);
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	private static void handle(HttpExchange exchange, String contentType, Answer answer) {
		try {
			byte[] reply = answer.answer(exchange.getRequestURI(), readAll(exchange.getRequestBody()),
					exchange.getRequestHeaders());
			if (reply == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", contentType);
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
			}
		} catch (Exception e) {
			if (!(e instanceof Status)) {
				e.printStackTrace();
			}
			try {
				byte[] text = e instanceof Status && ((Status) e).text != null ? ((Status) e).text.getBytes("UTF-8") : null;
				if (text != null) {
					exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
				}
				exchange.sendResponseHeaders(e instanceof Status ? ((Status) e).code : 500, text == null ? -1 : text.length);
				if (text != null) {
					exchange.getResponseBody().write(text);
				}
			} catch (Exception ignored) {
			}
		} finally {
			exchange.close();
		}
	}

	/** Starts mosquitto on the MQTT port unless something listens there already. */
	private static void startBroker() throws Exception {
		if (listens(Settings.MQTT_PORT)) {
			return;
		}
		String binary = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
		try {
			broker = new ProcessBuilder(binary, "-p", String.valueOf(Settings.MQTT_PORT))
					.redirectErrorStream(true).redirectOutput(new File(System.getProperty("java.io.tmpdir"), "standin-mosquitto.log"))
					.start();
		} catch (Exception e) {
			System.err.println("stand-in: no MQTT broker (" + e.getMessage() + ")");
			return;
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> broker.destroy()));
		for (int i = 0; i < 50 && !listens(Settings.MQTT_PORT) && broker.isAlive(); i++) {
			Thread.sleep(100);
		}
	}

	private static boolean listens(int port) {
		try (Socket socket = new Socket(Settings.HOST, port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** The request body as an XML root element. */
	static Element parseXml(byte[] body) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body))
				.getDocumentElement();
	}

	/** The text of the first descendant of this name, or "" when there is none. */
	static String text(Element element, String name) {
		Node node = element == null ? null : element.getElementsByTagName(name).item(0);
		return node == null ? "" : node.getTextContent().trim();
	}

	static Element child(Element element, String name) {
		Node node = element.getElementsByTagName(name).item(0);
		return (Element) node;
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private StandInServers() {
	}
}
