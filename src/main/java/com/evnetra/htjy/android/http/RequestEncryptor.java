/*
 * Posts a raw byte array to a URL and hands back the response body as an open InputStream, or null
 * on any failure. postBinary picks the transport by API level: level 8 and below go through a
 * lazily built, pooled Apache DefaultHttpClient whose body comes from a StreamBodyProducer, and
 * newer levels go through HttpURLConnection. Both paths return the stream only for status 200.
 * Other codes are logged and exceptions are printed, so callers must check for null and close any
 * stream they get.
 */
package com.evnetra.htjy.android.http;

import android.util.Log;

import com.evnetra.htjy.android.AppLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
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
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class RequestEncryptor {
	
	/**
	 * The caller receives the live response stream, so reading and closing it is the caller's job
	 * on either path.
	 */
	public InputStream postBinary(byte[] data, String url){
		if(android.os.Build.VERSION.SDK_INT<=8){
			return postBinaryHttpClient(data, url);
		}else{
			return postBinaryUrlConnection(data, url);
		}
	}
	
	private InputStream postBinaryUrlConnection(byte[] data, String url) {
		InputStream in = null;
		HttpURLConnection conn = null;
		try {
			URL urls = new URL(url);
			conn = (HttpURLConnection) urls.openConnection();
			// Times out after 10 s when connecting and 20 s per read, the same limits the
			// HttpClient path sets.
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setRequestProperty("Content-Length", String.valueOf(data.length));
			conn.setRequestProperty("Content-Type", "binary");
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			// Output must be enabled before getOutputStream is called, otherwise the body cannot
			// be written.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// The whole array is written and the stream closed before getResponseCode, which then
			// waits for the server's reply.
			conn.getOutputStream().write(data);
			conn.getOutputStream().flush();
			conn.getOutputStream().close();
			// Only exactly 200 counts as success; any other code, even another 2xx, leaves in as
			// null.
			if (conn.getResponseCode() == 200) {
				in = conn.getInputStream();
			} else {
				AppLog.error("requestBinary faild, ResponseCode:" + conn.getResponseCode());
				conn.disconnect();
			}

		} catch (Exception e) {
			// Any failure, such as a malformed URL or a timeout, is printed and swallowed, and the
			// method returns null.
			e.printStackTrace();
			if (conn != null) {
				conn.disconnect();
			}
		}
		return in;
	}
	private InputStream postBinaryHttpClient(byte[] data, String url) {
		InputStream result = null;
		try {
			HttpPost post = new HttpPost(url);
			post.setHeader("Content-Type", "binary");
			HttpEntity entity = this.buildEntity(data);
			post.setEntity(entity);
			// The shared client from getClient is used, so all calls on this instance draw from
			// one connection pool.
			HttpResponse response = getClient().execute(post);
			int resultCode = response.getStatusLine().getStatusCode();
			// Redirects are disabled in the client, so a 3xx reply is logged here rather than
			// followed.
			if (resultCode == 200) {
				result = response.getEntity().getContent();
			} else {
				Log.i("requestBinaryShort", "" + response.getStatusLine().getStatusCode());
				HttpEntity body = response.getEntity();
				if (body != null) {
					body.consumeContent();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private EntityTemplate buildEntity(byte[] data) {
		return new EntityTemplate(new StreamBodyProducer(this, data));
	}

	/**
	 * Created once on first use by getClient and reused for every later request from this
	 * instance.
	 */
	private DefaultHttpClient client = null;

	private DefaultHttpClient getClient() {
		if (client == null) {
			HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
			// With Expect: 100-continue the client sends the headers first and waits for the
			// server before sending the body.
			HttpProtocolParams.setUseExpectContinue(httpParams, true);

			// 和服务器交互 很多请求是并发进行的，所以这些连接要在一个连接池中管理起来
			ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(12));
			// Both caps are replaced below: the later call sets the total to 200, and the
			// per-route bean replaces 12 with a default of 20.
			ConnManagerParams.setMaxTotalConnections(httpParams, 20);

			// With stale checking off, a pooled connection is reused without first probing whether
			// the server closed it.
			HttpConnectionParams.setStaleCheckingEnabled(httpParams, false);
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 20000); // 读数据的超时
			HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
			HttpClientParams.setRedirecting(httpParams, false); // 禁用重定向
			HttpConnectionParams.setTcpNoDelay(httpParams, true); // 禁用Negale算法
			ConnManagerParams.setMaxTotalConnections(httpParams, 200); // 设置最大的总连接数
			int maxConnectionPerRoute = 20;
			ConnPerRouteBean connPerRouteBean = new ConnPerRouteBean(maxConnectionPerRoute);
			HttpHost httpHost = new HttpHost("locahost", 80);
			// Only this one route is held to 5 connections; every other route gets the bean's
			// default of 20.
			connPerRouteBean.setMaxForRoute(new HttpRoute(httpHost), 5);
			ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRouteBean);
			SchemeRegistry rs = new SchemeRegistry();
			rs.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			rs.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// The thread-safe manager lets requests on several threads share pooled connections
			// for http on port 80 and https on port 443.
			ClientConnectionManager mgr = new ThreadSafeClientConnManager(httpParams, rs);
			client = new DefaultHttpClient(mgr, httpParams);
		}
		return client;
	}
}
