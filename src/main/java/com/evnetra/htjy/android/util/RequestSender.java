/*
 * Sends one prepared HTTP POST and waits for its status (NetworkClient.sendViaSender, whose
 * caller ignores the reply). Timeouts are the app's usual 10 s to connect and 20 s to read.
 */
package com.evnetra.htjy.android.util;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

public class RequestSender {

    /** Posts the request, reads the reply body to its end and returns the HTTP status. */
    public int send(HttpPost post, Context context) throws IOException {
        BasicHttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, 10000);
        HttpConnectionParams.setSoTimeout(params, 20000);
        DefaultHttpClient client = new DefaultHttpClient(params);
        try {
            HttpResponse response = client.execute(post);
            EntityUtils.consume(response.getEntity());
            return response.getStatusLine().getStatusCode();
        } finally {
            client.getConnectionManager().shutdown();
        }
    }
}
