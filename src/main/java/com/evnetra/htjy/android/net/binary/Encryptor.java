/*
 * POSTs a byte array to a URL with Content-Type "binary" and returns the response body as an
 * InputStream, or null on any non-200 status or exception. requestBinary picks the path by SDK
 * level. Level 8 or below uses a lazily built Apache DefaultHttpClient with a thread-safe pooled
 * connection manager. Newer levels use HttpURLConnection with 10 s connect and 20 s read timeouts.
 * The caller owns the returned stream and must read and close it.
 */
package com.evnetra.htjy.android.net.binary;

import android.os.Build;
import android.util.Log;

import com.evnetra.htjy.android.AppLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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

/**
 * 用于请求文件之类的二进制流
 * 
 */
public class Encryptor {

	/**
	 * Built on first use by getClient and reused by every later request from this instance.
	 */
	private DefaultHttpClient httpClient = null;

	public Encryptor () {
	}

	public InputStream requestBinary (byte[] body, String url) {

		if (android.os.Build.VERSION.SDK_INT <= 8) {
			return postBinaryShort(body, url);
		}
		return postBinary(body, url);
	}

	/**
	 * 网络请求，返回流
	 * 
	 * @param body
	 *            要发送的内容
	 * @param url
	 *            目标
	 * @return 成功返回流
	 */
	private InputStream postBinary (byte[] body, String url) {
		InputStream inStream = null;
		HttpURLConnection conn = null;

		try {

			URL u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestProperty("Content-Length", String.valueOf(body.length));
			conn.setRequestProperty("Content-Type", "binary");
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.getOutputStream().write(body);
			conn.getOutputStream().flush();
			conn.getOutputStream().close();

			// For any status other than 200 the code is logged and null is returned without
			// reading the body.
			if (conn.getResponseCode() == 200) {
				inStream = conn.getInputStream();
			} else {
				AppLog.error("requestBinary faild, ResponseCode:" + conn.getResponseCode());
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (conn != null) {
				conn.disconnect();
			}
		}
		return inStream;
	}

	/**
	 * 网络请求，返回流
	 * 
	 * @param body
	 *            要发送的内容
	 * @param url
	 *            目标
	 * @return 成功返回流
	 */
	private InputStream postBinaryShort (byte[] body, String url) {
		InputStream inStream = null;

		try {

			HttpPost post = new HttpPost(url);
			post.setHeader("Content-Type", "binary");

			// The entity's producer writes the whole array when the client sends the request.
			post.setEntity(buildEntity(body));

			HttpResponse response = getClient().execute(post);
			// Only status 200 returns the entity's content stream; other statuses are only logged.
			if (response.getStatusLine().getStatusCode() == 200) {
				inStream = response.getEntity().getContent();

			} else {
				Log.i("requestBinaryShort", "" + response.getStatusLine().getStatusCode());
				if (response.getEntity() != null) {
					response.getEntity().consumeContent();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inStream;
	}

	private EntityTemplate buildEntity (byte[] body) {
		return new EntityTemplate(new BytesContentProducer(this, body));
	}

	private DefaultHttpClient getClient () {
		if (httpClient != null) {
			return httpClient;
		}
		// Later settings overwrite earlier ones in params, so the pool ends with at most 200
		// connections in total and 20 per route, except 5 for the route to the HttpHost built
		// below.
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, true);

		// 每个路由的最大连接数
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(12));

		ConnManagerParams.setMaxTotalConnections(params, 20);
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Stale checking is off, connecting times out after 10 s and socket reads after 20 s,
		// buffers are 8192 bytes, redirects are not followed and TCP no-delay turns off Nagle's
		// algorithm.
		HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, false);
		HttpConnectionParams.setTcpNoDelay(params, true);
		// 连接池上限
		ConnManagerParams.setMaxTotalConnections(params, 200);
		ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
		HttpHost localhost = new HttpHost("locahost", 80);
		connPerRoute.setMaxForRoute(new HttpRoute(localhost), 5);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);

		// 设置 httpclient 支持 http 和 https 两种模式
		SchemeRegistry schReg = new SchemeRegistry();
		// Registers plain sockets on port 80 for http and the library's default SSL socket factory
		// on port 443 for https.
		schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);

		// The client and the connection manager share one params object, so both see the same
		// timeouts and limits.
		httpClient = new DefaultHttpClient(conMgr, params);
		return httpClient;
	}

}
