/*
 * Runs the HTTP calls that Request objects describe, through one shared Apache DefaultHttpClient.
 * Calls go either asynchronously on the supplied ThreadPoolExecutor via submit, or on the caller's
 * thread via execute. Both paths take the same steps: build the HttpUriRequest, stop when no
 * network is connected, choose per-request timeouts (with a proxy only on mobile), ask for gzip,
 * execute with a fresh context that carries the client's cookie and auth registries, and on 200
 * stretch the read timeout by Content-Length before the Request's parser reads the entity.
 * RequestTask reports through onComplete/onFailure while execute returns or throws. pendingTasks
 * is shared state, guarded by synchronizing on the map itself.
 */
package com.renrelor.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import com.renrelor.core.task.PriorityTask;
import com.renrelor.core.exception.CoreException;
import com.renrelor.core.exception.NetworkException;
import com.renrelor.core.exception.PackagingException;
import com.renrelor.core.exception.ParseException;
import com.renrelor.core.exception.RequestException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.BasicPooledConnAdapter;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpExecutor implements HttpEngine {
    /**
     * Pool that runs the RequestTasks from submit; once its queue holds 25 or more, submit calls
     * its rejection handler directly instead of queuing.
     */
    ThreadPoolExecutor executor;
    /**
     * One client for every request, so cookies saved from one response go out on later ones
     * through the COOKIE_STORE attribute set in each run.
     */
    DefaultHttpClient httpClient;
    /**
     * Keyed by Request.getCallId(); a second submit with the same id replaces the earlier entry.
     * Every access synchronizes on this map.
     */
    Map<Integer, RequestTask<?>> pendingTasks;

    /**
     * Used only to look up ConnectivityManager before each request.
     */
    Context context;

    /**
     * Registers http on port 80 and https on port 443, and pools connections in a
     * ThreadSafeClientConnManager capped at 5 in total and 5 per route, so at most five requests
     * hold a connection at once and the rest wait for a free one.
     */
    public HttpExecutor(Context appContext, ThreadPoolExecutor executor) {
        pendingTasks = new HashMap<Integer, RequestTask<?>>();
        this.executor = executor;
        context = appContext;
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80)); 
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        
        HttpParams params = new BasicHttpParams();
        // The later setRedirecting(params, true) on this same params object overrides this call,
        // so the client built below is created with redirecting on.
        HttpClientParams.setRedirecting(params, false);
        //禁止StaleCheck
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        //连接池设置
        ConnManagerParams.setMaxTotalConnections(params, 5);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(5));
        //设置缓冲大小
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        //禁止Nagle's算法
        HttpConnectionParams.setTcpNoDelay(params, true);
        
        HttpClientParams.setRedirecting(params, true);
        // A thread-safe manager is needed because RequestTasks run on several executor threads at
        // once while sharing httpClient.
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        httpClient = new DefaultHttpClient(cm, params);
    }
    /**
     * Builds a fresh params object with 20000 ms connect and read timeouts; all three branches set
     * the same values. The caller installs it with setParams on the request.
     */
    protected final HttpParams createParams(int networkType) {
        HttpParams mHttpParams = new BasicHttpParams();
        switch (networkType) {
        case ConnectivityManager.TYPE_WIFI:
            HttpConnectionParams.setConnectionTimeout(mHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(mHttpParams,
                    20000);
            break;
        case ConnectivityManager.TYPE_MOBILE:
            HttpConnectionParams.setConnectionTimeout(mHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(mHttpParams,
                    20000);
            break;
        default:
            HttpConnectionParams.setConnectionTimeout(mHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(mHttpParams,
                    20000);
            break;
        }
        return mHttpParams;
    }

    /**
     * Same timeouts as createParams, plus DEFAULT_PROXY set to proxyAddress:port so the client
     * routes the request through that host; the callers use it only on mobile networks with a
     * resolved proxy.
     */
    protected final HttpParams createProxyParams(int networkType,
            String proxyAddress, int port) {
        HttpParams mHttpParams = new BasicHttpParams();
        mHttpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY,
                new HttpHost(proxyAddress, port));
        switch (networkType) {
        case ConnectivityManager.TYPE_WIFI:
            HttpConnectionParams.setConnectionTimeout(mHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(mHttpParams,
                    20000);
            break;
        case ConnectivityManager.TYPE_MOBILE:
            HttpConnectionParams.setConnectionTimeout(mHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(mHttpParams,
                    20000);
            break;
        default:
            HttpConnectionParams.setConnectionTimeout(mHttpParams,
                    20000);
            HttpConnectionParams.setSoTimeout(mHttpParams,
                    20000);
            break;
        }
        return mHttpParams;
    }

    /**
     * Runnable queued by submit, which passes the Request's priority to PriorityTask's
     * constructor; outcomes reach the Request's callbacks instead of being returned.
     */
    public class RequestTask<T> extends PriorityTask {

        private Request<T> callback;
        /**
         * Rebuilt from callback at the start of every run, including the nested run that follows a
         * redirect.
         */
        private HttpUriRequest httpRequest;

        public RequestTask(Request<T> callback) {
            super(callback.getPriority());
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                // Failures while building the request go straight to the callback, before
                // connectivity is checked or any connection is taken.
                httpRequest = callback.obtainRequest();
            } catch (RequestException requestException) {
                callback.onFailure(requestException);
                return;
            } catch (PackagingException e) {
                callback.onFailure(e);
                return;
            }
            // BEGIN 检查网络
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo gives null when no network is active; both null and any state
            // other than CONNECTED fail with RequestException 3001 carrying the request's string
            // form.
            NetworkInfo activeInfo = manager.getActiveNetworkInfo();
            if (activeInfo == null
                    || activeInfo.getState() != State.CONNECTED) {
                callback.onFailure(new RequestException(
                        3001,
                        httpRequest.toString()));
                return;
            }
            // The first proxy with an InetSocketAddress wins; Proxy.NO_PROXY has a null address
            // and is skipped, leaving proxyAddress null and port 0.
            List<java.net.Proxy> proxyList = ProxySelector.getDefault()
                    .select(httpRequest.getURI());
            String proxyAddress = null;
            int port = 0;
            if (proxyList != null && proxyList.size() > 0) {
                for (java.net.Proxy proxy : proxyList) {
                    if (proxy.address() != null
                            && proxy.address() instanceof InetSocketAddress) {
                        InetSocketAddress iAddress = (InetSocketAddress) proxy
                                .address();
                        proxyAddress = iAddress.getHostName();
                        port = iAddress.getPort();
                        break;
                    }
                }
            }
            int networkType = activeInfo.getType();
            // A proxy is applied only on TYPE_MOBILE with a non-empty host and a positive port.
            // For example, a proxy on port 8080 gives createProxyParams on mobile, but the same
            // proxy on wifi falls to createParams and a direct connection.
            if (networkType == ConnectivityManager.TYPE_MOBILE
                    && proxyAddress != null && proxyAddress.length() > 0
                    && port > 0) {
                httpRequest.setParams(createProxyParams(networkType,
                        proxyAddress, port));
            } else {
                httpRequest.setParams(createParams(networkType));
            }
            // A Request with a response stream on mobile gets a 40000 ms read timeout (20*1000*2);
            // the connect timeout stays at 20000.
            if (callback.getResStream() != null
                    && networkType == ConnectivityManager.TYPE_MOBILE) {
                httpRequest.getParams().setIntParameter(
                        CoreConnectionPNames.SO_TIMEOUT, 20*1000*2);
            }
            // 告诉服务端，允许压缩
            httpRequest.addHeader("Accept-Encoding", "gzip");
            // A new context per run keeps per-execution state apart, while the attributes set
            // below point it at the shared client's registries and cookie store.
            HttpContext httpContext = new BasicHttpContext();
            BasicPooledConnAdapter basicPooledConnAdapter = null;
            try {
                T result = null;
                // BEGIN 携带cookie策略
                // Need to reset all the context on every invocation.
                httpContext.setAttribute(ClientContext.AUTHSCHEME_REGISTRY,
                        httpClient.getAuthSchemes());
                httpContext.setAttribute(ClientContext.COOKIESPEC_REGISTRY,
                        httpClient.getCookieSpecs());
                httpContext.setAttribute(ClientContext.COOKIE_STORE,
                        httpClient.getCookieStore());
                httpContext.setAttribute(
                        ClientContext.CREDS_PROVIDER,
                        httpClient.getCredentialsProvider());
                HttpResponse response = httpClient.execute(httpRequest,
                        httpContext);
                // After execute, the context's HTTP_CONNECTION attribute holds the pooled
                // connection; it is kept so the finally block can release it and so its timeout
                // can be raised.
                basicPooledConnAdapter = (BasicPooledConnAdapter) httpContext
                        .getAttribute(ExecutionContext.HTTP_CONNECTION);
                // END

                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 如果状态码为200,就是正常返回
                    Header header = response
                            .getFirstHeader(HTTP.CONTENT_LEN);
                    if (header != null) {
                        long contentLen = Long.parseLong(header.getValue());
                        // Bodies over 20000 bytes get a read timeout scaled to their length:
                        // length/10 ms on wifi, length/2 ms otherwise, never below 20000. For
                        // example, 500000 bytes gives 50000 ms on wifi and 250000 ms on mobile,
                        // while 150000 bytes on wifi gives 15000, which is raised to 20000. The
                        // instanceof test is false for null, so a missing connection skips this.
                        if (contentLen > 20000
                                && basicPooledConnAdapter instanceof BasicPooledConnAdapter) {
                            int socketTimeout = 20000;
                            if (networkType == ConnectivityManager.TYPE_WIFI) {
                                socketTimeout = (int) (contentLen / 10);
                                if (socketTimeout <= 20000) {
                                    socketTimeout = 20000;
                                }
                            } else {
                                socketTimeout = (int) (contentLen / 2);
                                if (socketTimeout <= 20000) {
                                    socketTimeout = 20000;
                                }
                            }
                            basicPooledConnAdapter
                                    .setSocketTimeout(socketTimeout);
                        }
                    }
                    // A gzip Content-Encoding, matched in any case, selects parseGzip; anything
                    // else, or no header, uses parse. Both receive the Request's status callback.
                    Header contentEncoding = response.getFirstHeader(HTTP.CONTENT_ENCODING);  
                    if (contentEncoding != null&&contentEncoding.getValue().equalsIgnoreCase("gzip")) {  
                    	 result = callback.getParser().parseGzip(response.getEntity(), callback.getStatusCallback());
                    }
                    else{
                    	 result = callback.getParser().parse(response.getEntity(), callback.getStatusCallback());
                    }
                    // The only place onComplete is called.
                    callback.onComplete(result);
                    
                    
                } 
                else if(response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_PERMANENTLY
                    		|| response.getStatusLine().getStatusCode() == HttpStatus.SC_MOVED_TEMPORARILY){
                    // HttpClient header lookup ignores case, so "location" matches Location. A
                    // redirect is followed by pointing the Request at the new URI and calling run
                    // again on this thread. The nested run rebuilds the request with obtainRequest
                    // and runs its own finally; after the return, this run's finally still
                    // executes.
                    Header locationHeader = response.getFirstHeader("location");
                    if (locationHeader != null) {
                    	String url = locationHeader.getValue();
                		// 打印输出
                		System.out.println("The page was redirected to:" + url);
                		// 进行重定向
                		try {
                			callback.setUri(new URI(url));
                			if (basicPooledConnAdapter != null) {
                				basicPooledConnAdapter.releaseConnection();
                				basicPooledConnAdapter = null;
                			}
                			this.run();
                			return;
                		}catch(URISyntaxException urisyntaxexception){
                			// A Location value that is not a valid URI is reported as a
                			// NetworkException instead of being followed.
                			callback.onFailure(new NetworkException(urisyntaxexception));
                			return ;
                		}
                    }else {
                    		System.err.println("Location field value is null.");
                    }
                    // Reached only for 301/302 without a Location header: the body is logged, then
                    // reported with the status code and the request line.
                    if (response.getEntity() != null) {
                        String respstr =  EntityUtils.toString(response.getEntity());
                        Log.e("HTTP",  respstr);
                        response.getEntity().consumeContent();
                    }
                    callback.onFailure(new RequestException(
                            response.getStatusLine().getStatusCode(),
                            httpRequest
                                    .getRequestLine().toString()));
                    response.getStatusLine().getStatusCode();
                	
                }
                else {// 返回错误
                	// Any other status: the body is logged under tag "HTTP", then reported as
                	// RequestException with the status code and the request line.
                	if (response.getEntity() != null) {
                		String respstr =  EntityUtils.toString(response.getEntity());
                		Log.e("HTTP",  respstr);
                		response.getEntity().consumeContent();
                	}
                    callback.onFailure(new RequestException(
                            response.getStatusLine().getStatusCode(),
                            httpRequest
                                    .getRequestLine().toString()));
                    response.getStatusLine().getStatusCode();
                }
            } catch (ClientProtocolException e) {
                // The specific IOException subclasses must come before the IOException catch, or
                // Java rejects them as unreachable; all are wrapped in NetworkException.
                callback.onFailure(new NetworkException(e));
            } catch (ConnectTimeoutException e) {
                callback.onFailure(new NetworkException(e));
            } catch (ConnectException e) {
                callback.onFailure(new NetworkException(e));
            } catch (SocketTimeoutException e) {
                callback.onFailure(new NetworkException(e));
            } catch (SocketException e) {// socket connection reset
                callback.onFailure(new NetworkException(e));
            } catch (IOException e) {
                callback.onFailure(new NetworkException(e));
            } catch (ParseException e) {// result parsing exception
                // Parse errors and request errors reach the callback unchanged; RequestException
                // is logged first.
                callback.onFailure(e);
            } catch (RequestException e) {// some request prepared error.
                e.logError();
                callback.onFailure(e);
            } catch(java.lang.NullPointerException e){
            	e.printStackTrace();
            	// A NullPointerException anywhere in the exchange or parsing is turned into
            	// RequestException 3001 with the message "NullPointerException".
            	callback.onFailure(new RequestException(
                        3001,
                       "NullPointerException"));
            } catch(java.lang.IllegalStateException e){
            	callback.onFailure(new NetworkException(e));
            } finally {
                // This finally runs for every outcome once the try has started, the redirect
                // return included. It drops the task's entry, returns the connection to the
                // five-slot pool, and then closes every connection idle for more than zero
                // seconds, so pooled connections are closed once they go idle.
                synchronized (pendingTasks) {
                    pendingTasks.remove(callback.getCallId());
                }
                if (basicPooledConnAdapter != null) {
                    basicPooledConnAdapter.releaseConnection();
                }
                httpClient.getConnectionManager().closeIdleConnections(0,
                        TimeUnit.SECONDS);
            }
        }

        /**
         * Gives access to the Request this task reports to.
         */
        public Request<T> getCallback() {
            return callback;
        }
    }

    @Override
    public <T> int submit(Request<T> httpRequest) {
        RequestTask<T> requestTask = new RequestTask<T>(httpRequest);
        synchronized (pendingTasks) {
            pendingTasks.put(httpRequest.getCallId(), requestTask);
        }
        if (executor.getQueue().size() >= 25) {
            executor.getRejectedExecutionHandler().rejectedExecution(
                    requestTask, executor);
        } else {
            executor.execute(requestTask);
        }
        return httpRequest.getCallId();
    }

    /** 同步执行请求．如果出错，会抛出异常 */
    @Override
    public <T> T execute(Request<T> httpRequest) throws CoreException {
        HttpUriRequest httpRequest2;
        try {
            // Build failures are rethrown unchanged, before any connectivity check.
            httpRequest2 = httpRequest.obtainRequest();
        } catch (RequestException e1) {
            throw e1;
        } catch (PackagingException e) {
            throw e;
        }
        // BEGIN 检查网络
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = manager.getActiveNetworkInfo();
        // With no connected network this throws RequestException 3001 carrying the request's
        // string form.
        if (activeInfo == null
                || activeInfo.getState() != State.CONNECTED) {
            throw new RequestException(
                    3001,
                    httpRequest2.toString());
        }
        // Same proxy choice as in run: the first InetSocketAddress proxy, applied only on mobile.
        List<java.net.Proxy> proxyList = ProxySelector.getDefault().select(
                httpRequest2.getURI());
        String proxyAddress = null;
        int port = 0;
        if (proxyList != null && proxyList.size() > 0) {
            for (java.net.Proxy proxy : proxyList) {
                if (proxy.address() != null
                        && proxy.address() instanceof InetSocketAddress) {
                    InetSocketAddress iAddress = (InetSocketAddress) proxy
                            .address();
                    proxyAddress = iAddress.getHostName();
                    port = iAddress.getPort();
                    break;
                }
            }
        }

        int networkType = activeInfo.getType();
        if (networkType == ConnectivityManager.TYPE_MOBILE
                && proxyAddress != null && proxyAddress.length() > 0
                && port > 0) {
            httpRequest2.setParams(createProxyParams(networkType,
                    proxyAddress, port));
        } else {
            httpRequest2.setParams(createParams(networkType));
        }
        // Streamed responses on mobile get a 40000 ms read timeout, as in run.
        if (httpRequest.getResStream() != null
                && networkType == ConnectivityManager.TYPE_MOBILE) {
            httpRequest2.getParams().setIntParameter(
                    CoreConnectionPNames.SO_TIMEOUT, 20*1000*2);
        }
        // 告诉服务端，允许压缩
        httpRequest2.addHeader("Accept-Encoding", "gzip");
        // A fresh context is built each call, filled from the shared client so cookies carry
        // across both paths.
        HttpContext httpContext = new BasicHttpContext();
        BasicPooledConnAdapter basicPooledConnAdapter = null;
        try {
            T result = null;
            // BEGIN 携带cookie策略
            // Need to reset all the context on every invocation.
            httpContext.setAttribute(ClientContext.AUTHSCHEME_REGISTRY,
                    httpClient.getAuthSchemes());
            httpContext.setAttribute(ClientContext.COOKIESPEC_REGISTRY,
                    httpClient.getCookieSpecs());
            httpContext.setAttribute(ClientContext.COOKIE_STORE,
                    httpClient.getCookieStore());
            httpContext.setAttribute(
                    ClientContext.CREDS_PROVIDER,
                    httpClient.getCredentialsProvider());
            HttpResponse response = httpClient.execute(httpRequest2,
                    httpContext);
            basicPooledConnAdapter = (BasicPooledConnAdapter) httpContext
                    .getAttribute(ExecutionContext.HTTP_CONNECTION);
            // END
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 如果状态码为200,就是正常返回
                Header header = response
                        .getFirstHeader(HTTP.CONTENT_LEN);
                if (header != null) {
                    long contentLen = Long.parseLong(header.getValue());
                    // Same scaling as in run: for example, 300000 bytes gives 30000 ms on wifi and
                    // 150000 ms on mobile, with a floor of 20000.
                    if (contentLen > 20000
                            && basicPooledConnAdapter instanceof BasicPooledConnAdapter) {
                        int socketTimeout = 20000;
                        if (networkType == ConnectivityManager.TYPE_WIFI) {
                            socketTimeout = (int) (contentLen / 10);
                            if (socketTimeout <= 20000) {
                                socketTimeout = 20000;
                            }
                        } else {
                            socketTimeout = (int) (contentLen / 2);
                            if (socketTimeout <= 20000) {
                                socketTimeout = 20000;
                            }
                        }
                        basicPooledConnAdapter.setSocketTimeout(socketTimeout);
                    }
                }

                Header contentEncoding = response.getFirstHeader(HTTP.CONTENT_ENCODING);  
                // Gzip-encoded bodies go to parseGzip, all others to parse.
                if (contentEncoding != null&&contentEncoding.getValue().equalsIgnoreCase("gzip")) {  
                	 result = httpRequest.getParser().parseGzip(response.getEntity(), httpRequest.getStatusCallback());
                }
                else{
                	 result = httpRequest.getParser().parse(response.getEntity(), httpRequest.getStatusCallback());
                } 
                return result;
            } else {// 返回错误
            	// The body is consumed before throwing so the connection can be released in
            	// finally; the exception carries the status code and the request line.
            	if (response.getEntity() != null) {
            		response.getEntity().consumeContent();
            	}
                RequestException requestException = new RequestException(response.getStatusLine()
                        .getStatusCode(), httpRequest2.getRequestLine().toString());
                response.getStatusLine().getStatusCode();
                throw requestException;
            }
        } catch (ClientProtocolException e) {
            // Transport failures are rethrown wrapped in NetworkException; CoreException
            // subclasses pass through unchanged.
            throw new NetworkException(e);
        } catch (ConnectTimeoutException e) {
            throw new NetworkException(e);
        } catch (ConnectException e) {
            throw new NetworkException(e);
        } catch (SocketTimeoutException e) {
            throw new NetworkException(e);
        } catch (SocketException e) {// socket connection reset
            throw new NetworkException(e);
        } catch (IOException e) {
            throw new NetworkException(e);
        } catch (ParseException e) {// result parsing exception
            throw e;
        } catch (RequestException e) {// some request prepared error.
            throw e;
        } catch(java.lang.NullPointerException e){
        	e.printStackTrace();
        	// A NullPointerException becomes RequestException 3001, as in run.
        	throw new RequestException(
                    3001,
                   "NullPointerException");
        } catch(java.lang.IllegalStateException e){
        	// Unlike the other failures, this one also goes to the Request's onFailure before
        	// the same exception is thrown.
        	NetworkException failure = new NetworkException(e);
        	httpRequest.onFailure(failure);
        	throw failure;
        } finally {
            // execute never adds to pendingTasks; this removes any entry under the same call id.
            // The connection is then released and idle connections are closed, as in run.
            synchronized (pendingTasks) {
                pendingTasks.remove(httpRequest.getCallId());
            }
            if (basicPooledConnAdapter != null) {
            	basicPooledConnAdapter.releaseConnection();
            }
            httpClient.getConnectionManager().closeIdleConnections(0, TimeUnit.SECONDS);
        }
    }

}
