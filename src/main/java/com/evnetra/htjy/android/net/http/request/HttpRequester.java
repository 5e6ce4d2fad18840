/*
 * Sends POST requests to a server and returns the reply as raw bytes, a parsed XML Element, or a
 * parsed JSONObject. postXml and postBytes choose Apache HttpClient on API level 8 and below and
 * HttpURLConnection above it, while postJson always uses HttpURLConnection. The HttpClient path
 * builds one DefaultHttpClient when it is first needed and keeps it in a field, so later calls on
 * the same instance share its connection pool. Every path catches its exceptions, prints them and
 * returns null, and a status other than 200 also gives null, so callers must treat null as
 * failure.
 */
package com.evnetra.htjy.android.net.http.request;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.util.XmlFieldReader;
import com.evnetra.htjy.android.util.parser.PreferenceStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.w3c.dom.Element;

/**
 * 请求和接收数据类
 */
public class HttpRequester {;
    /**
     * Passed to each new XmlFieldReader that parses a response body.
     */
    private Context context;//上下文
    private MyApplication application;
    /**
     * Null until getHttpClient first runs; after that every HttpClient request from this instance
     * reuses it.
     */
    private DefaultHttpClient httpClient = null;

    /**
     * The cast throws ClassCastException if the application object is not a MyApplication.
     */
    public HttpRequester(Context context) {
        this.context = context;
        application = (MyApplication) context.getApplicationContext();
    }

    //根据系统版本选择调用方法
    public Element postXml(byte[] textforsend, String requestURL) {
        Element root;
        // API level 8 and older take the HttpClient branch; both branches return null on any
        // failure.
        if (Build.VERSION.SDK_INT <= 8) {
            root = postXmlHttpClient(textforsend, requestURL);
        } else {
            root = postXmlUrlConnection(textforsend, requestURL);
        }
        return root;
    }

    /**
     * Same version split as postXml, but the reply body is returned unparsed.
     */
    public byte[] postBytes(byte[] bytes, String requestURL) {
        if (Build.VERSION.SDK_INT <= 8) {
            return postBytesHttpClient(bytes, requestURL);
        } else {
            return postBytesUrlConnection(bytes, requestURL);
        }
    }

    /**
     * Returns the whole reply body when the status is 200; on any other status or exception it
     * returns null.
     */
    private byte[] postBytesUrlConnection(byte[] bytes, String requestURL) {
        byte[] result = null;
        try {
            URL url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Waits 10 seconds to connect and 20 seconds for each read.
            conn.setConnectTimeout(1000 * 10);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(1000 * 20);

            //传递数据
            conn.setRequestProperty("Content-Length", String.valueOf(bytes.length));
            // The content type is sent as the literal text binary.
            conn.setRequestProperty("Content-Type",    "binary");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.getOutputStream().write(bytes);

            // Closing the output stream ends the request body before getResponseCode waits for the
            // reply.
            conn.getOutputStream().flush();
            conn.getOutputStream().close();

            if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
                //读取服务器返回的数据
                InputStream responseStream=conn.getInputStream();
                result = readStream(responseStream);
            }else
            {
                // A non-200 status is only logged, so result stays null.
                Log.i("doitcode", "getcode" + conn.getResponseCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the shared client; on a non-200 status the reply entity is discarded and null is
     * returned.
     */
    private byte[] postBytesHttpClient(byte[] bytes, String requestURL) {
        byte[] result = null;
        try {
            HttpPost post = new HttpPost(requestURL);

            //headers
            post.setHeader("Content-Type", "binary");

            //body
            post.setEntity(buildEntity(bytes));

            //send
            HttpResponse resposne = getHttpClient().execute(post);
            // Because getHttpClient turns off redirects, a redirect status lands here as not 200
            // and gives null.
            if (resposne.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                //read
                 result = EntityUtils.toByteArray(resposne.getEntity());
            } else if (resposne.getEntity() != null) {
                resposne.getEntity().consumeContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same steps as postBytesUrlConnection but with a form content type, and the body goes through
     * XmlFieldReader.parseXmlStream instead of being returned as bytes.
     */
    private Element postXmlUrlConnection(byte[] textforsend, String requestURL) {
        Element root = null;
        try {
            URL url = new URL(requestURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(1000 * 10);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(1000 * 20);
            //传递数据
            conn.setRequestProperty("Content-Length",String.valueOf(textforsend.length));
            conn.setRequestProperty("Content-Type",    "application/x-www-form-urlencoded");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.getOutputStream().write(textforsend);

            conn.getOutputStream().flush();
            conn.getOutputStream().close();

            if(conn.getResponseCode()==200){
                //读取服务器返回的数据
                InputStream responseStream=conn.getInputStream();
                // Whatever parseXml returns is passed straight back to the caller.
                root = new XmlFieldReader(context).parseXmlStream(responseStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * HttpClient form of postXmlUrlConnection; it parses the reply entity's content stream with
     * XmlFieldReader.parseXmlStream.
     */
    private Element postXmlHttpClient(byte[] textforsend, String requestURL) {
        Element root = null;
        try {
            HttpPost post = new HttpPost(requestURL);

            //headers
            post.setHeader("Content-Type", "application/x-www-form-urlencoded");

            //body
            post.setEntity(buildEntity(textforsend));

            //send
            HttpResponse resposne = getHttpClient().execute(post);
            if (resposne.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                //read
                InputStream stream = resposne.getEntity().getContent();
                root = new XmlFieldReader(context).parseXmlStream(stream);
            } else if (resposne.getEntity() != null) {
                resposne.getEntity().consumeContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root;
    }

    /**
     * Copies the stream in chunks of 1024 bytes until read returns -1, then closes it; after an
     * IOException it returns null, as a non-200 reply does.
     */
    private byte[] readStream(InputStream is){
        ByteArrayOutputStream stream =null;
        try {
             stream=new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len=-1;
            while((len=is.read(buffer))!=-1){
                stream.write(buffer,0,len);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return stream.toByteArray();
    }

    /**
     * The entity has no fixed length; RequestBodyProducer writes the bytes when the request runs.
     */
    private EntityTemplate buildEntity(final byte[] textforsend) {
        return new EntityTemplate(new RequestBodyProducer(textforsend));
    }

    /**
     * Builds the client on the first call and returns the same instance every time after that.
     */
    private DefaultHttpClient getHttpClient() {
        if(httpClient!=null){
            return httpClient;
        }
        else{
             HttpParams params = new BasicHttpParams();
             HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
             HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
             // With expect-continue on, the client sends Expect: 100-continue and waits for the
             // server before it sends the body.
             HttpProtocolParams.setUseExpectContinue(params, true);
             ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(12));
             ConnManagerParams.setMaxTotalConnections(params, 20);
             HttpConnectionParams.setStaleCheckingEnabled(params, false);
             HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
             HttpConnectionParams.setSoTimeout(params,  20 * 1000);
             HttpConnectionParams.setSocketBufferSize(params, 8192);
             // Redirects are not followed, so a 3xx reply reaches the callers unchanged.
             HttpClientParams.setRedirecting(params, false);
             HttpConnectionParams.setTcpNoDelay(params, true);
             // set the maximum number of total open connections.
     		 ConnManagerParams.setMaxTotalConnections(params, 200);
     		// set the maximum number of concurrent connections per host.
     		 ConnPerRouteBean connPerRoute = new ConnPerRouteBean(20);
     		 HttpHost connectionHost = new HttpHost("locahost", 80);
     		 connPerRoute.setMaxForRoute(new HttpRoute(connectionHost), 5); //localhost maximum 5 connections allow at a time.
     		 // This replaces the ConnPerRouteBean(12) set earlier, so each route defaults to 20
     		 // connections, with a limit of 5 on the route built from connectionHost.
     		 ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
             SchemeRegistry schemeRegistry = new SchemeRegistry();
             // Plain sockets on port 80 for http and the default SSL socket factory on port 443
             // for https.
             schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
             schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
             // A thread-safe manager lets several requests share this single client and its pool.
             ThreadSafeClientConnManager threadSafeConnManager = new ThreadSafeClientConnManager(params, schemeRegistry);
             httpClient = new DefaultHttpClient(threadSafeConnManager, params);
             return httpClient;
        }
    }

    /**
     * Appends req to the URL as given and posts a JSON body; it returns the parsed reply or null.
     */
    public JSONObject postJson(byte[] textforsend, String requestURL,String req) {
        try {
            URL url=new URL(requestURL+"?req="+req);
            Log.i("requestUrl", requestURL+"?req="+req);
            HttpURLConnection conn= (HttpURLConnection)url.openConnection();
            // The same 10-second connect and 20-second read limits as the other HttpURLConnection
            // paths.
            conn.setConnectTimeout(1000*10);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(1000*20);

            //传递数据
            conn.setRequestProperty("Content-Length",String.valueOf(textforsend.length));
            conn.setRequestProperty("Content-Type",    "application/json");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive"); // 维持长连接
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.getOutputStream().write(textforsend);

            conn.getOutputStream().flush();
            conn.getOutputStream().close();
            // The status is not checked here; HttpURLConnection.getInputStream throws an
            // IOException for error statuses, which this catch handles before falling through to
            // return null.
            try{
                //读取服务器返回的数据
                InputStream responseStream=conn.getInputStream();
                return  new PreferenceStore(context).parseJson(responseStream);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;//根据是否有返回值做判断
    }


}
