package com.renrelor.core.network;

import com.renrelor.core.exception.CoreException;
import com.renrelor.core.exception.PackagingException;
import com.renrelor.core.exception.ParseException;
import com.renrelor.core.exception.RequestException;
import com.renrelor.core.task.Callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * One HTTP call for an HttpEngine: where it goes, the stream it posts (none: a GET), how its
 * 200 answer is parsed, and the Callback that hears how it ended. The call id keys the engine's
 * pending tasks; the priority orders them in a priority queue (PriorityTask's levels).
 */
public class Request<T> implements Callback<T> {

    /** Turns a 200 answer's entity into the result; parseGzip for a gzip-encoded body. */
    public interface Parser<T> {
        T parse(HttpEntity entity, Callback<T> statusCallback)
                throws IOException, ParseException, RequestException;

        T parseGzip(HttpEntity entity, Callback<T> statusCallback)
                throws IOException, ParseException, RequestException;

        /** The body as text, in the entity's charset (UTF-8 when it names none). */
        Parser<String> TEXT = new Parser<String>() {
            @Override
            public String parse(HttpEntity entity, Callback<String> statusCallback)
                    throws IOException, ParseException {
                try {
                    return EntityUtils.toString(entity, HTTP.UTF_8);
                } catch (org.apache.http.ParseException e) {
                    throw new ParseException(e);
                }
            }

            @Override
            public String parseGzip(HttpEntity entity, Callback<String> statusCallback)
                    throws IOException {
                String charset = EntityUtils.getContentCharSet(entity);
                InputStream in = new GZIPInputStream(entity.getContent());
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1;) {
                        out.write(buffer, 0, n);
                    }
                    return out.toString(charset != null ? charset : HTTP.UTF_8);
                } finally {
                    in.close();
                }
            }
        };
    }

    private final int callId;
    private final int priority;
    private URI uri;
    private final InputStream resStream;
    private final Parser<T> parser;
    private final Callback<T> callback;

    /**
     * resStream is the body to POST, sent as it is read; null makes the request a GET.
     */
    public Request(int callId, int priority, URI uri, InputStream resStream, Parser<T> parser,
            Callback<T> callback) {
        this.callId = callId;
        this.priority = priority;
        this.uri = uri;
        this.resStream = resStream;
        this.parser = parser;
        this.callback = callback;
    }

    /** A new HttpUriRequest for the current URI, each time it is called. */
    public HttpUriRequest obtainRequest() throws RequestException, PackagingException {
        if (resStream == null) {
            return new HttpGet(uri);
        }
        HttpPost post = new HttpPost(uri);
        post.setEntity(new InputStreamEntity(resStream, -1));
        return post;
    }

    /** Points the request elsewhere, as a redirect does. */
    public void setUri(URI uri) {
        this.uri = uri;
    }

    public int getCallId() {
        return callId;
    }

    public int getPriority() {
        return priority;
    }

    public InputStream getResStream() {
        return resStream;
    }

    public Parser<T> getParser() {
        return parser;
    }

    public Callback<T> getStatusCallback() {
        return callback;
    }

    @Override
    public void onComplete(T result) {
        callback.onComplete(result);
    }

    @Override
    public void onFailure(CoreException e) {
        callback.onFailure(e);
    }

    /** The request will not run (its task was dropped): its callback hears why. */
    public void cancelRequest(CoreException reason) {
        callback.onFailure(reason);
    }
}
