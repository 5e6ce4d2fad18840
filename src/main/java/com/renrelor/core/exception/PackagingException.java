/*
 * Core exception that wraps a packaging failure; toString returns a fixed message instead of the
 * cause.
 */
package com.renrelor.core.exception;

public class PackagingException extends CoreException {
    public PackagingException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        return "包装出错！";
    }
}
