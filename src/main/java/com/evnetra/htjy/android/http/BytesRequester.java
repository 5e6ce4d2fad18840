/*
 * Posts a byte array to a URL and returns the whole response body as a new byte array, choosing
 * the transport by API level as RequestEncryptor does. Failures are not swallowed. A non-200
 * status raises NetworkErrorException carrying the code, and URL or I/O errors propagate as
 * thrown. readAll drains the response into memory and closes the stream, so callers get no open
 * resources back. The HttpClient path keeps one lazily built pooled client, and BytesBodyProducer
 * writes its body.
 */
package com.evnetra.htjy.android.http;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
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

public class BytesRequester {
	/**
	 * Throws instead of returning null, so callers must catch both network errors and non-200
	 * replies.
	 */
	public byte[] postBinary(byte[] data, String url) throws Exception {
		if (android.os.Build.VERSION.SDK_INT <= 8) {
			return postBinaryHttpClient(data, url);
		} else {
			return postBinaryUrlConnection(data, url);
		}
	}

	private byte[] postBinaryUrlConnection(byte[] data, String url) throws Exception {
		URL urls = new URL(url);
		HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(20 * 1000);
		// Content-Length comes from the array, so a 512-byte payload sends 512, and it is set
		// before the output stream is opened.
		conn.setRequestProperty("Content-Length", String.valueOf(data.length));
		conn.setRequestProperty("Content-Type", "binary");
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Connection", "Keep-Alive");
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.getOutputStream().write(data);
		conn.getOutputStream().flush();
		conn.getOutputStream().close();
		// Any status other than 200, such as 204 or 302, goes to the throw branch.
		if (conn.getResponseCode() == 200) {
			InputStream in = conn.getInputStream();
			byte[] buffer = readAll(in);
			in.close();
			return buffer;
		}else{
			throw new NetworkErrorException("requestBinaryApi9请求服务器失败, ResponseCode:"+conn.getResponseCode());
		}
	}

	private byte[] postBinaryHttpClient(byte[] data, String url) throws Exception {
		HttpPost post = new HttpPost(url);
		post.setHeader("Content-Type", "binary");
		HttpEntity entity = this.buildEntity(data);
		post.setEntity(entity);
		// Redirects are disabled in the client, so a 3xx reply reaches the status check and is
		// thrown as an error.
		HttpResponse response = getClient().execute(post);
		int resultCode = response.getStatusLine().getStatusCode();
		if (resultCode == 200) {
			InputStream in = response.getEntity().getContent();
			return readAll(in);
		} else {
			if (response.getEntity() != null) {
				response.getEntity().consumeContent();
			}
			throw new NetworkErrorException("requestBinaryApi8请求服务器失败, ResponseCode:"+response.getStatusLine().getStatusCode());
		}
	}

	/**
	 * Reads at most 1024 bytes per call until read returns -1. A 2500-byte body therefore needs at
	 * least three reads, for example 1024, 1024 and 452 bytes, before the end marker.
	 */
	private byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = in.read(buffer)) != -1) {
			baos.write(buffer, 0, len);
		}
		// Closes the stream for the caller, which on the HttpClient path releases the response
		// content.
		in.close();
		return baos.toByteArray();
	}

	private EntityTemplate buildEntity(byte[] data) {
		return new EntityTemplate(new BytesBodyProducer(this, data));
	}

	/**
	 * Built once by getClient and reused, so every request from this instance shares one
	 * connection pool.
	 */
	private DefaultHttpClient client = null;

	private DefaultHttpClient getClient() {
		if (client == null) {
			HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
			// The headers go first, and the body waits for the server's 100-continue.
			HttpProtocolParams.setUseExpectContinue(httpParams, true);

			// 和服务器交互 很多请求是并发进行的，所以这些连接要在一个连接池中管理起来
			ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(12));
			// Both values are overwritten below: the total becomes 200, and any route not listed
			// gets 20.
			ConnManagerParams.setMaxTotalConnections(httpParams, 20);

			// A pooled connection is reused without first checking whether the server closed it.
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
			// Only this route is capped at 5 connections.
			connPerRouteBean.setMaxForRoute(new HttpRoute(httpHost), 5);
			ConnManagerParams.setMaxConnectionsPerRoute(httpParams, connPerRouteBean);
			SchemeRegistry rs = new SchemeRegistry();
			rs.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			rs.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// The thread-safe manager lets concurrent callers share pooled http and https
			// connections.
			ClientConnectionManager mgr = new ThreadSafeClientConnManager(httpParams, rs);
			client = new DefaultHttpClient(mgr, httpParams);
		}
		return client;
	}
}
