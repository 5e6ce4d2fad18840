/*
 * Core exception that wraps a network failure; toString returns a fixed message instead of the
 * cause.
 */
package com.renrelor.core.exception;

public class NetworkException extends CoreException {
    public NetworkException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        return "网络连接出现异常";
    }
}
