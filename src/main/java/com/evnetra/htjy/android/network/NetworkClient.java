/*
 * Sends POST request bodies to a server and turns the reply into a DOM element, a field map,
 * decrypted bytes or raw bytes. Each public entry point checks the SDK level and picks one of two
 * paths: an Apache HttpClient that is shared and reused, or a new HttpURLConnection for every
 * call. Both paths take the content type from the application's encryption flag and treat any
 * status other than 200 as failure. Failures are printed and returned as null, never thrown.
 * XmlFieldReader does the decryption and parsing, and BodyProducer streams the body on the
 * HttpClient path.
 */
package com.evnetra.htjy.android.network;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.RequestSender;
import com.evnetra.htjy.android.util.XmlFieldReader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Element;

public class NetworkClient {

	/**
	 * Kept so that each request can build an XmlFieldReader with it.
	 */
	private Context context;
	private MyApplication app;
	/**
	 * Stays null until getHttpClient first runs; after that one client and its connection pool
	 * serve every HttpClient-path call on this instance.
	 */
	private DefaultHttpClient httpClient = null;

	/**
	 * Only sendBytesViaSender assigns this, with a new RequestSender on each call; sendViaSender
	 * uses a local one instead.
	 */
	private RequestSender sender;

	public NetworkClient(Context context) {
		this.context = context;
		// The cast throws ClassCastException if the application object is not a MyApplication.
		// Every request reads the encryption flag through this reference, so the flag is checked
		// again on each call rather than once.
		app = (MyApplication) context.getApplicationContext();
	}

	// API 8 及以下使用 HttpClient，更高版本使用 HttpURLConnection
	public Element postXml(byte[] params, String u) {
		if (Build.VERSION.SDK_INT <= 8) {
			return postXmlPlainViaClient(params, u);
		} else {
			return postXmlPlainViaConnection(params, u);
		}
	}

	/**
	 * Dispatches the same way as postXml, but both target paths look at the encryption flag. The
	 * connection path also writes progress markers to the log.
	 */
	public Element postXmlLogged(byte[] params, String u) {
		if (Build.VERSION.SDK_INT <= 8) {
			return postXmlViaClient(params, u);
		} else {
			return postXmlViaConnection(params, u);
		}
	}

	/**
	 * ascendCommand is passed unchanged to XmlFieldReader.parseResponse or parseResponseStream.
	 */
	public HashMap<String, Object> postForMap(byte[] params, String u, int ascendCommand) {
		if (Build.VERSION.SDK_INT <= 8) {
			return postMapViaClient(params, u, ascendCommand);
		} else {
			return postMapViaConnection(params, u, ascendCommand);
		}
	}

	/**
	 * The request is always sent as "binary" and the reply is always decrypted, whatever the
	 * encryption flag says.
	 */
	public byte[] postBytes(byte[] params, String u) {
		if (Build.VERSION.SDK_INT <= 8) {
			return postBytesViaClient(params, u);
		} else {
			return postBytesViaConnection(params, u);
		}
	}

	/**
	 * Same request as postBytes, but the reply body is returned exactly as received, with no
	 * decryption.
	 */
	public byte[] postRaw(byte[] params, String u) {
		if (Build.VERSION.SDK_INT <= 8) {
			return postRawViaClient(params, u);
		} else {
			return postRawViaConnection(params, u);
		}
	}

	// ===== 内部实现 =====

	private HashMap<String, Object> postMapViaConnection(byte[] params, String u, int ascendCommand) {
		// Stays null unless the status is 200 and parsing succeeds.
		HashMap<String, Object> map = null;
		try {
			URL url = new URL(u);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Timeouts are in milliseconds: 10 s to connect and 20 s for each read.
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setReadTimeout(20000);
			// The length comes from params. A null params throws here; the catch below handles it
			// and the method returns null.
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			// When the flag is set, the body is labelled "binary"; otherwise it is labelled
			// form-urlencoded.
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				connection.setRequestProperty("Content-Type", "binary");
			} else {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			// The body must be fully written and closed before getResponseCode, which sends the
			// request and blocks until the status arrives.
			connection.getOutputStream().write(params);
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				// An encrypted reply is read completely into memory before it is decrypted; a
				// plain reply is parsed directly from the stream.
				if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
					byte[] result = readAll(connection.getInputStream());
					byte[] decrypted = parser.decryptResponse(result);
					map = parser.parseResponse(decrypted, ascendCommand);
				} else {
					map = parser.parseResponseStream(connection.getInputStream(), ascendCommand);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return map;
	}

	private HashMap<String, Object> postMapViaClient(byte[] params, String u, int ascendCommand) {
		HashMap<String, Object> map = null;
		try {
			HttpPost httpPost = new HttpPost(u);
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				httpPost.setHeader("Content-Type", "binary");
			} else {
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			}
			httpPost.setEntity(createEntity(params));
			HttpResponse response = getHttpClient().execute(httpPost);
			// HTTP_OK serves only as the constant 200 for comparing against the Apache status
			// code.
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				// On this path the reply always goes through decryptResponse, even when the
				// encryption flag is off, unlike postMapViaConnection.
				byte[] decrypted = parser.decryptResponse(EntityUtils.toByteArray(response.getEntity()));
				map = parser.parseResponse(decrypted, ascendCommand);
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	private Element postXmlViaConnection(byte[] params, String u) {
		Element element = null;
		try {
			URL url = new URL(u);
			// The log tags below trace each stage, so a failed call can be placed as non-200,
			// exception, encrypted or plain.
			Log.i("doitURL", u.toString());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				connection.setRequestProperty("Content-Type", "binary");
			} else {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.getOutputStream().write(params);
			connection.getOutputStream().flush();
			connection.getOutputStream().close();

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				Log.i("doit200", "1");
				XmlFieldReader parser = new XmlFieldReader(context);
				if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
					Log.i("doit200aes", "1");
					// The encrypted reply has to be complete before it is decrypted; its length is
					// logged so an empty body can be spotted.
					byte[] bt = readAll(connection.getInputStream());
					Log.i("doitresultlength", "" + bt.length);
					byte[] result = parser.decryptResponse(bt);
					element = parser.getRootElement(result);
				} else {
					Log.i("doitno200aes", "1");
					element = parser.parseXmlStream(connection.getInputStream());
				}
			} else {
				Log.i("doitreturnnull", "1");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.i("doitException", "1");
		}
		return element;
	}

	private Element postXmlViaClient(byte[] params, String u) {
		Element element = null;
		try {
			HttpPost httpPost = new HttpPost(u);
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				httpPost.setHeader("Content-Type", "binary");
			} else {
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			}
			httpPost.setEntity(createEntity(params));
			HttpResponse response = getHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				// As in postMapViaClient, the reply is decrypted whether or not the flag is set.
				byte[] xml = parser.decryptResponse(EntityUtils.toByteArray(response.getEntity()));
				element = parser.getRootElement(xml);
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return element;
	}

	private byte[] postBytesViaConnection(byte[] params, String u) {
		byte[] content = null;
		try {
			URL url = new URL(u);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			// The content type is fixed at "binary" and does not depend on the encryption flag.
			connection.setRequestProperty("Content-Type", "binary");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.getOutputStream().write(params);
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();
				XmlFieldReader parser = new XmlFieldReader(context);
				// The reply is always decrypted here, so a plain server reply would go through
				// decryptResponse too.
				content = parser.decryptResponse(readAll(inputStream));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private byte[] postBytesViaClient(byte[] params, String u) {
		byte[] content = null;
		try {
			HttpPost httpPost = new HttpPost(u);
			httpPost.setHeader("Content-Type", "binary");
			httpPost.setEntity(createEntity(params));
			HttpResponse response = getHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				content = parser.decryptResponse(EntityUtils.toByteArray(response.getEntity()));
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	private byte[] postRawViaConnection(byte[] params, String u) {
		byte[] content = null;
		try {
			URL url = new URL(u);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			connection.setRequestProperty("Content-Type", "binary");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.getOutputStream().write(params);
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// No XmlFieldReader is used; the caller gets the undecoded bytes.
				content = readAll(connection.getInputStream());
			}
		} catch (Exception e) {
			e.printStackTrace();
			content = null;
		}
		return content;
	}

	private byte[] postRawViaClient(byte[] params, String u) {
		byte[] content = null;
		try {
			HttpPost httpPost = new HttpPost(u);
			httpPost.setHeader("Content-Type", "binary");
			httpPost.setEntity(createEntity(params));
			HttpResponse response = getHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				content = EntityUtils.toByteArray(response.getEntity());
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return content;
	}

	private Element postXmlPlainViaConnection(byte[] params, String u) {
		Element element = null;
		try {
			URL url = new URL(u);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			// The content type is always form-urlencoded and the reply is parsed as plain XML, so
			// the encryption flag is never consulted.
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.getOutputStream().write(params);
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = connection.getInputStream();
				XmlFieldReader parser = new XmlFieldReader(context);
				element = parser.parseXmlStream(inputStream);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return element;
	}

	private Element postXmlPlainViaClient(byte[] params, String u) {
		Element element = null;
		try {
			HttpPost httpPost = new HttpPost(u);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httpPost.setEntity(createEntity(params));
			HttpResponse response = getHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				// The entity stream goes straight to the parser without being buffered.
				InputStream inputStream = response.getEntity().getContent();
				XmlFieldReader parser = new XmlFieldReader(context);
				element = parser.parseXmlStream(inputStream);
			} else if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return element;
	}

	// ===== 辅助方法 =====

	private byte[] readAll(InputStream stream) {
		// Copies the stream in chunks of at most 1024 bytes; for example, a 2500-byte body needs
		// at least three reads (1024, 1024, 452). If an IOException occurs, it is rethrown
		// unchecked so no partial body is returned, and the stream is closed only after a
		// successful read to the end.
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			byte[] bytes = new byte[1024];
			int read = 0;
			while ((read = stream.read(bytes)) != -1) {
				baos.write(bytes, 0, read);
			}
			stream.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		return baos.toByteArray();
	}

	private EntityTemplate createEntity(byte[] params) {
		// EntityTemplate reports an unknown length, so over HTTP/1.1 HttpClient sends this body
		// chunked rather than with a Content-Length.
		return new EntityTemplate(new BodyProducer(this, params));
	}

	/**
	 * Builds the client on first use and returns the same one afterwards, so these settings apply
	 * to every HttpClient-path request from this instance.
	 */
	private synchronized DefaultHttpClient getHttpClient() {
		if (httpClient != null) {
			return httpClient;
		}
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		// With expect-continue on, the body is held back until the server answers 100 Continue or
		// the wait runs out.
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(12));
		ConnManagerParams.setMaxTotalConnections(httpParams, 20);
		// Pooled connections are reused without a liveness check first.
		HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 20000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		// Redirects are not followed, so a 3xx reply fails the status check and the caller gets
		// null.
		HttpClientParams.setRedirecting(httpParams, false);
		HttpConnectionParams.setTcpNoDelay(httpParams, true);

		// These calls replace the pool limits set above. The values in force are 200 connections
		// in total, 20 per route by default, and 5 for the route to the HttpHost built here.
		ConnManagerParams.setMaxTotalConnections(httpParams, 200);
		ConnPerRouteBean connPerRouteBean = new ConnPerRouteBean(20);
		HttpHost localhost = new HttpHost("locahost", 80);
		connPerRouteBean.setMaxForRoute(new HttpRoute(localhost), 5);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRouteBean);

		// Plain sockets are used on port 80 and the default SSL socket factory on port 443.
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		// A thread-safe manager lets the shared client serve requests from AsyncSendThread and
		// from callers at the same time.
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		httpClient = new DefaultHttpClient(cm, httpParams);
		return httpClient;
	}

	/**
	 * Returns straight away. The thread discards whatever the send produces, and any failure only
	 * shows in the log.
	 */
	public void sendAsync(byte[] paramPackage) {
		AsyncSendThread asyncSendThread = new AsyncSendThread(this, paramPackage);
		asyncSendThread.start();
	}

	public void sendViaSender(byte[] paramPackage) {
		try {
			// Always posts to AppConfig.tradeUrl, ignoring any per-call URL. RequestSender.send
			// receives the request and its result is thrown away.
			HttpPost httpPost = new HttpPost(AppConfig.tradeUrl);
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				httpPost.setHeader("Content-Type", "binary");
			} else {
				httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			}
			httpPost.setEntity(createEntity(paramPackage));

			RequestSender requestSender=new RequestSender();

			requestSender.send(httpPost, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses 30 s timeouts and sets no Keep-Alive header. It writes the body, waits for the status
	 * and returns without reading the reply.
	 */
	public void sendFireAndForget(byte[] params) {
		try {
			OutputStream out;
			URL url = new URL(AppConfig.tradeUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				connection.setRequestProperty("Content-Type", "binary");
			} else {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			out = connection.getOutputStream();
			out.write(params);
			out.flush();
			out.close();
			connection.getResponseCode();
			connection.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only devices above SDK 8 get the long read timeout. Older devices fall back to
	 * postXmlViaClient, which has the shared client's 20 s socket timeout.
	 */
	public Element postXmlWithTimeout(byte[] params, String u) {
		if (Build.VERSION.SDK_INT <= 8) {
			return postXmlViaClient(params, u);
		} else {
			return postXmlViaConnectionWithTimeout(params, u);
		}
	}

	private Element postXmlViaConnectionWithTimeout(byte[] params, String u) {
		Element element = null;
		try {
			URL url = new URL(u);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setRequestMethod("POST");
			// The read timeout is 120000 ms, two minutes, compared with 20 s in
			// postXmlViaConnection.
			connection.setReadTimeout(120000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
				connection.setRequestProperty("Content-Type", "binary");
			} else {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			}
			Log.i("crossbank", "-------发送报文：开始----------");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.getOutputStream().write(params);
			connection.getOutputStream().flush();
			connection.getOutputStream().close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				if (app.getCommonTrade().getRequestInfo().isEncrypted()) {
					byte[] result = parser.decryptResponse(readAll(connection.getInputStream()));
					element = parser.getRootElement(result);
				} else {
					element = parser.parseXmlStream(connection.getInputStream());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return element;
	}

	/**
	 * Unlike postRaw(params, u), this overload always targets AppConfig.tradeUrl and returns
	 * decrypted bytes rather than the raw body.
	 */
	public byte[] postRaw(byte[] params) {
		if (Build.VERSION.SDK_INT <= 8) {
			return sendBytesViaSender(params);
		} else {
			return sendBytesViaConnection(params);
		}
	}

	public byte[] sendBytesViaSender(byte[] params) {
		byte[] content = null;
		try {
			HttpPost httpPost = new HttpPost(AppConfig.tradeUrl);
			httpPost.setHeader("Content-Type", "binary");
			httpPost.setEntity(createEntity(params));

			// The new sender is stored in the field, replacing any earlier one.
			sender = new RequestSender();

			HttpResponse response = sender.send(httpPost, context);

			// The response is dereferenced without a check. If it is null, or decryption fails,
			// the catch below returns null.
			if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				content = parser.decryptResponse(EntityUtils.toByteArray(response.getEntity()));
			}
		} catch (Exception ex) {
			// 出错时静默返回 null
		}
		return content;
	}

	public byte[] sendBytesViaConnection(byte[] params) {
		byte[] content = null;
		try {
			OutputStream out;
			URL url = new URL(AppConfig.tradeUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// The 30 s timeouts match sendFireAndForget rather than the 10 s and 20 s used on the
			// other connection paths.
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setRequestProperty("Content-Length", String.valueOf(params.length));
			connection.setRequestProperty("Content-Type", "binary");
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			out = connection.getOutputStream();
			out.write(params);
			out.flush();
			out.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				XmlFieldReader parser = new XmlFieldReader(context);
				// The reply is always decrypted, in keeping with the fixed "binary" request type.
				content = parser.decryptResponse(readAll(connection.getInputStream()));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return content;
	}
}
