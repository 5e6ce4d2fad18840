package com.renrelor.core.network;

import com.renrelor.core.exception.CoreException;

/**
 * Runs Requests: submit queues one and reports through its callbacks, execute runs one on the
 * caller's thread and returns the parsed answer.
 */
public interface HttpEngine {
    /** Queues the request and returns its call id. */
    <T> int submit(Request<T> request);

    <T> T execute(Request<T> request) throws CoreException;
}
