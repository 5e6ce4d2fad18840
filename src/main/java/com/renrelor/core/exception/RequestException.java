package com.renrelor.core.exception;

import android.util.Log;

/**
 * A request that could not be built, sent or answered: the code is the HTTP status of a non-200
 * reply, or the executor's own code (2001 discarded from a full queue, 3001 no network). The
 * message starts with the code, so "500 POST http://host/path HTTP/1.1".
 */
public class RequestException extends CoreException {
    public RequestException(int code, String description) {
        super(code + " " + description);
    }

    public void logError() {
        Log.e("RequestException", getMessage());
    }
}
