/*
 * Result listener: onComplete gets the value, onFailure gets a CoreException.
 */
package com.renrelor.core.task;

import com.renrelor.core.exception.CoreException;

public interface Callback<T> {
    void onComplete(T result);

    void onFailure(CoreException e);

}
