/*
 * Wraps the cause of a parse failure; toString returns a fixed message without that cause.
 */
package com.renrelor.core.exception;

public class ParseException extends CoreException {
    public ParseException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        return "解析出错！";
    }
}
