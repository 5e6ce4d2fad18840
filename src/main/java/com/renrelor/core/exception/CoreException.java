/*
 * Base checked exception for the core library, built from either a cause or a message.
 */
package com.renrelor.core.exception;

public class CoreException extends Exception {

    public CoreException(Throwable cause) {
        super(cause);
    }

    public CoreException(String description) {
        super(description);
    }

}
