/*
 * Sends one prepared HTTP POST (NetworkClient's sender path) and hands back the reply, whose
 * status and body the caller reads. Timeouts are the app's usual 10 s to connect and 20 s to read.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

import java.io.IOException;

public class RequestSender {

    public HttpResponse send(HttpPost post, Context context) throws IOException {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        return new DefaultHttpClient(params).execute(post);
    }
}
