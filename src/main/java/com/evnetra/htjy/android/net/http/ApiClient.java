/*
 * Makes blocking HTTP calls through HttpURLConnection: static GETs that return the body as text,
 * and instance methods that fetch a bitmap or send POSTs. fetchUrl and every POST attach a Cookie
 * header and an X-CSRF-Token header built from the account in LocalUserStore, while fetchText and
 * fetchBitmap send neither. Failures are printed and become null, or a false result for
 * postWithResult, instead of being thrown.
 */
package com.evnetra.htjy.android.net.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.db.LocalUserStore;
import com.evnetra.htjy.android.entity.ReceiverInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * api client
 * 
 */
public class ApiClient {


	private DefaultHttpClient httpClient = null;
	private MyApplication app;
	/**
	 * Static and set only by the constructor, so an ApiClient must exist before the static
	 * fetchUrl runs; each new instance replaces it for every caller.
	 */
	private static Context context;

	public ApiClient (Context c) {
		context = c;
		app = (MyApplication) context.getApplicationContext();
	}

	public static String fetchUrl (String url) {
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(4 * 1000);
			conn.setRequestMethod("GET");
			conn.setReadTimeout(7 * 1000);
			LocalUserStore store = new LocalUserStore(context);
			ReceiverInfo r = store.getAccount();
			// The Cookie value is the stored account's getDistrict value, an equals sign, then its
			// getCity value.
			conn.setRequestProperty("Cookie", r.getDistrict() + "=" + r.getCity());
			conn.setRequestProperty("X-CSRF-Token", r.getDetail());
			InputStream inputStream = conn.getInputStream();

			return readStream(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Joins lines with no separator because readLine drops line breaks, so "a" and "b" on two
	 * lines become "ab"; a null stream gives the empty string, not null.
	 */
	public static String readStream (InputStream inputStream) throws IOException {
		if (inputStream != null) {
			StringBuffer sb1 = new StringBuffer();
			BufferedReader inStream = new BufferedReader(new InputStreamReader(inputStream));
			String data;
			while ((data = inStream.readLine()) != null) {
				sb1.append(data);
			}
			inputStream.close();
			return sb1.toString();
		}
		return "";
	}

	/**
	 * 下载网络文本内容
	 * 
	 * @param url
	 *            目标地址
	 * @return 成功返回文本，失败返回null
	 */
	public static String fetchText (String url) {
		String result = null;
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(2 * 1000);
			conn.setRequestMethod("GET");
			conn.setReadTimeout(4 * 1000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.connect();
			// The inner catch covers read errors after connecting and the outer one covers URL and
			// connect errors; both leave result null, so a partly read body is discarded.
			try {
				InputStream inStream = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
				StringBuffer sb = new StringBuffer();
				String data;
				while ((data = in.readLine()) != null) {
					sb.append(data);
				}
				in.close();
				result = sb.toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 下载网络图片
	 * 
	 * @param url
	 *            目标地址
	 * @return 成功时返回图片bitmap，失败返回null
	 */
	public Bitmap fetchBitmap (String url) {
		Bitmap result = null;
		try {
			URL u = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(2 * 1000);
			conn.setReadTimeout(3 * 1000);
			InputStream inStream = conn.getInputStream();
			// decodeStream returns null for data it cannot decode, so a body that is not an image
			// also ends as null.
			result = BitmapFactory.decodeStream(inStream);
			inStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 发送POST请求，返回是否成功的结果
	 * 
	 * @param url
	 *            目标
	 * @return 包含result，异常时另含message的结果
	 */
	public HashMap<String, Object> postWithResult (String url) {
		HashMap<String, Object> result = new HashMap<String, Object>();

		try {

			// No body is written; connect sends the POST as it is, and result is true only for
			// status 200, while any other status gives false with the refusal's text as the message.
			HttpURLConnection conn = openPostConnection(url);
			conn.connect();

			if (conn.getResponseCode() == 200) {
				result.put("result", true);
			} else {
				result.put("result", false);
				result.put("message", readStream(conn.getErrorStream()));
			}
		} catch (Exception e) {
			result.put("result", false);
			result.put("message", "点赞操作异常");
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 网络请求
	 * 
	 * @param body
	 *            要发送的内容
	 * @param url
	 *            目标
	 * @return 成功返回文本
	 */
	public String postBytes (byte[] body, String url) {
		String result = null;

		try {

			HttpURLConnection conn = openPostConnection(url);

			// Content-Length is the exact array length; a null array throws here and is caught, so
			// the method returns null.
			conn.setRequestProperty("Content-Length", String.valueOf(body.length));
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.getOutputStream().write(body);
			conn.getOutputStream().flush();
			conn.getOutputStream().close();

			// Any status but 200 leaves result null, the same as a failure.
			if (conn.getResponseCode() == 200) {
				InputStream inStream = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(inStream));
				StringBuffer sb = new StringBuffer();
				String data;
				while ((data = in.readLine()) != null) {
					sb.append(data);
				}
				in.close();
				result = sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds, without connecting, a POST with 10 s connect and 20 s read timeouts, a JSON content
	 * type and caching off, plus the same account-derived Cookie and X-CSRF-Token headers as
	 * fetchUrl.
	 */
	private HttpURLConnection openPostConnection (String url) throws Exception {
		HttpURLConnection conn;
		URL u = new URL(url);
		conn = (HttpURLConnection) u.openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setDoInput(true);

		conn.setUseCaches(false);
		conn.setRequestProperty("accept-encoding", "gzip,deflate");
		conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
		conn.setRequestProperty("Connection", "Keep-Alive");

		LocalUserStore store = new LocalUserStore(context);
		ReceiverInfo r = store.getAccount();
		conn.setRequestProperty("Cookie", r.getDistrict() + "=" + r.getCity());
		conn.setRequestProperty("X-CSRF-Token", r.getDetail());

		return conn;
	}
}
